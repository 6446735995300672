/*
 * Finds the vp_order view of a ManagmentServiceActivity, casts it to the type of vpOrder and
 * stores it there. unbind sets the field back to null.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class ManagmentServiceActivity$$ViewBinder<T extends com.welralio.yuebei.activity.master.ManagmentServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_order, "field 'vpOrder'");
    target.vpOrder = finder.castView(view, R.id.vp_order, "field 'vpOrder'");
  }

  @Override public void unbind(T target) {
    target.vpOrder = null;
  }
}
