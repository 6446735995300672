/*
 * Binds the expandable list with id elv into the activity's elv field on bind, and sets that field
 * back to null on unbind.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class SelectSkillActivity$$ViewBinder<T extends SelectSkillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv, "field 'elv'");
    // castView throws, quoting the field, if the view found under elv is not an
    // ExpandableListView.
    target.elv = (ExpandableListView) finder.castView(view, R.id.elv, "field 'elv'");
  }

  @Override
  public void unbind(T target) {
    target.elv = null;
  }
}
