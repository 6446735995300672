/*
 * Connects the activity's six view fields to views found by id in the inflated layout, using
 * ButterKnife's finder, and clears them again on unbind. bind must run after the content layout
 * exists, because every lookup is required. After unbind the fields are null, so activity code
 * that touches them later would hit null.
 */
package com.welralio.yuebei.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class TimeAreaSelectActivity$$ViewBinder<T extends TimeAreaSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, failing with the quoted field name if the id is absent, and
    // then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.layout_time_area, "field 'layoutTimeArea'");
    target.layoutTimeArea = finder.castView(view, R.id.layout_time_area, "field 'layoutTimeArea'");
    view = finder.findRequiredView(source, R.id.layout_chart, "field 'layout_chart'");
    target.layout_chart = finder.castView(view, R.id.layout_chart, "field 'layout_chart'");
    view = finder.findRequiredView(source, R.id.layout_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.layout_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tab_container, "field 'tab_container'");
    target.tab_container = finder.castView(view, R.id.tab_container, "field 'tab_container'");
    view = finder.findRequiredView(source, R.id.vp_showtime, "field 'vp_showtime'");
    target.vp_showtime = finder.castView(view, R.id.vp_showtime, "field 'vp_showtime'");
    view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'btn_comfirm'");
    target.btn_comfirm = finder.castView(view, R.id.btn_comfirm, "field 'btn_comfirm'");
  }

  /**
   * Dropping the references stops the target from holding the view tree.
   */
  @Override public void unbind(T target) {
    target.layoutTimeArea = null;
    target.layout_chart = null;
    target.mScrollView = null;
    target.tab_container = null;
    target.vp_showtime = null;
    target.btn_comfirm = null;
  }
}
