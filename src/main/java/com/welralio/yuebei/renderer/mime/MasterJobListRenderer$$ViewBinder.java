/*
 * Binds a MasterJobListRenderer to its row view: bind finds the cover image, job name, child-name
 * and check-status views by id and stores each on the renderer. unbind sets all four back to null,
 * and this binder attaches no click listener.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MasterJobListRenderer$$ViewBinder<T extends MasterJobListRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the target field's type, so in the layout iv_cover must be a
    // SimpleDraweeView and iv_checkstatus an ImageView.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_job_name, "field 'tvJobName'");
    target.tvJobName = finder.castView(view, R.id.tv_job_name, "field 'tvJobName'");
    view = finder.findRequiredView(source, R.id.tv_job_child_name, "field 'tvJobChildName'");
    target.tvJobChildName = finder.castView(view, R.id.tv_job_child_name, "field 'tvJobChildName'");
    view = finder.findRequiredView(source, R.id.iv_checkstatus, "field 'ivCheckstatus'");
    target.ivCheckstatus = finder.castView(view, R.id.iv_checkstatus, "field 'ivCheckstatus'");
  }

  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvJobName = null;
    target.tvJobChildName = null;
    target.ivCheckstatus = null;
  }
}
