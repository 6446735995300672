/*
 * Binds a MasterJobQueryListRenderer to its row: bind finds the job name and child-name text views
 * by id and stores them on the renderer, unbind clears both, and no click listener is attached.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterJobQueryListRenderer$$ViewBinder<T extends MasterJobQueryListRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_job_name, "field 'tvJobName'");
    target.tvJobName = finder.castView(view, R.id.tv_job_name, "field 'tvJobName'");
    view = finder.findRequiredView(source, R.id.tv_job_child_name, "field 'tvJobChildName'");
    target.tvJobChildName = finder.castView(view, R.id.tv_job_child_name, "field 'tvJobChildName'");
  }

  @Override public void unbind(T target) {
    target.tvJobName = null;
    target.tvJobChildName = null;
  }
}
