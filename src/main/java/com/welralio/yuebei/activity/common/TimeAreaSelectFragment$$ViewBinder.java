/*
 * Connects the fragment's time list, day label and select-all box to views found by id, each
 * lookup required and cast to the field's type. unbind nulls all three so the fragment drops its
 * view references.
 */
package com.welralio.yuebei.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class TimeAreaSelectFragment$$ViewBinder<T extends TimeAreaSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.rcv_time, "field 'rcv_time'");
    target.rcv_time = finder.castView(view, R.id.rcv_time, "field 'rcv_time'");
    view = finder.findRequiredView(source, R.id.tv_day_time, "field 'tv_day_time'");
    target.tv_day_time = finder.castView(view, R.id.tv_day_time, "field 'tv_day_time'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cb_all'");
    target.cb_all = finder.castView(view, R.id.cb_all, "field 'cb_all'");
  }

  @Override public void unbind(T target) {
    target.rcv_time = null;
    target.tv_day_time = null;
    target.cb_all = null;
  }
}
