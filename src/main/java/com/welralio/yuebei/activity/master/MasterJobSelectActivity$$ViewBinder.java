/*
 * Generated ButterKnife binder for MasterJobSelectActivity. bind looks up each annotated view by
 * id and assigns it to the matching field: the root layout, the tips banner and its close icon,
 * the selected-count and selected-names texts, the next button and the bottom selection bar.
 * unbind sets all seven fields back to null.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterJobSelectActivity$$ViewBinder<T extends MasterJobSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted field description if the id is missing from
    // the layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = (RelativeLayout) finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.iv_tips_close, "field 'ivTipsClose'");
    target.ivTipsClose = (ImageView) finder.castView(view, R.id.iv_tips_close, "field 'ivTipsClose'");
    view = finder.findRequiredView(source, R.id.rl_tips, "field 'rlTips'");
    target.rlTips = (RelativeLayout) finder.castView(view, R.id.rl_tips, "field 'rlTips'");
    view = finder.findRequiredView(source, R.id.tv_selected_number, "field 'tvSelectedNumber'");
    target.tvSelectedNumber = (TextView) finder.castView(view, R.id.tv_selected_number, "field 'tvSelectedNumber'");
    view = finder.findRequiredView(source, R.id.tv_selected_job_names, "field 'tvSelectedJobNames'");
    target.tvSelectedJobNames = (TextView) finder.castView(view, R.id.tv_selected_job_names, "field 'tvSelectedJobNames'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.rl_bottom_line, "field 'rlBottomLine'");
    target.rlBottomLine = (RelativeLayout) finder.castView(view, R.id.rl_bottom_line, "field 'rlBottomLine'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views after unbind.
    target.layoutRoot = null;
    target.ivTipsClose = null;
    target.rlTips = null;
    target.tvSelectedNumber = null;
    target.tvSelectedJobNames = null;
    target.tvNext = null;
    target.rlBottomLine = null;
  }
}
