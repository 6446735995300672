/*
 * Generated binder that connects the fragment's layout views to its fields. bind looks up each
 * view by resource id in the source and casts it into the matching field, and unbind releases all
 * ten references again.
 */
package com.welralio.yuebei.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterServiceTimeFragment$$ViewBinder<T extends MasterServiceTimeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * with the quoted field description in the message instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, here the RecyclerView. The
    // same find-then-cast pair repeats for each field below.
    view = finder.findRequiredView(source, R.id.rcv_time, "field 'rcv_time'");
    target.rcv_time = finder.castView(view, R.id.rcv_time, "field 'rcv_time'");
    view = finder.findRequiredView(source, R.id.ll_first, "field 'll_first'");
    target.ll_first = finder.castView(view, R.id.ll_first, "field 'll_first'");
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flow_layout'");
    target.flow_layout = finder.castView(view, R.id.flow_layout, "field 'flow_layout'");
    view = finder.findRequiredView(source, R.id.ll_second, "field 'll_second'");
    target.ll_second = finder.castView(view, R.id.ll_second, "field 'll_second'");
    view = finder.findRequiredView(source, R.id.flow_layout_second, "field 'flow_layout_second'");
    target.flow_layout_second = finder.castView(view, R.id.flow_layout_second, "field 'flow_layout_second'");
    view = finder.findRequiredView(source, R.id.ll_third, "field 'll_third'");
    target.ll_third = finder.castView(view, R.id.ll_third, "field 'll_third'");
    view = finder.findRequiredView(source, R.id.flow_layout_third, "field 'flow_layout_third'");
    target.flow_layout_third = finder.castView(view, R.id.flow_layout_third, "field 'flow_layout_third'");
    view = finder.findRequiredView(source, R.id.ll_four, "field 'll_four'");
    target.ll_four = finder.castView(view, R.id.ll_four, "field 'll_four'");
    view = finder.findRequiredView(source, R.id.flow_layout_four, "field 'flow_layout_four'");
    target.flow_layout_four = finder.castView(view, R.id.flow_layout_four, "field 'flow_layout_four'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'");
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
  }

  /**
   * Sets each field assigned in bind back to null, so the target no longer keeps references to
   * those views.
   */
  @Override public void unbind(T target) {
    target.rcv_time = null;
    target.ll_first = null;
    target.flow_layout = null;
    target.ll_second = null;
    target.flow_layout_second = null;
    target.ll_third = null;
    target.flow_layout_third = null;
    target.ll_four = null;
    target.flow_layout_four = null;
    target.iv_empty = null;
  }
}
