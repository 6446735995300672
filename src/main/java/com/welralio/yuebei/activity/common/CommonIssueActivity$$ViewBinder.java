/*
 * Binds the vp_issue view from the given source into the activity's vpIssue field, and unbind
 * clears that field again so the target no longer holds the view.
 */
package com.welralio.yuebei.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class CommonIssueActivity$$ViewBinder<T extends com.welralio.yuebei.activity.common.CommonIssueActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_issue, "field 'vpIssue'");
    target.vpIssue = finder.castView(view, R.id.vp_issue, "field 'vpIssue'");
  }

  @Override public void unbind(T target) {
    target.vpIssue = null;
  }
}
