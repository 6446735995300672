/*
 * Finds the tv_shield_reason view of a ManagementServiceShieldActivity, casts it to the type of
 * tvShieldReason and stores it there, failing with an exception when the layout lacks that id.
 * unbind clears the field back to null.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class ManagementServiceShieldActivity$$ViewBinder<T extends com.welralio.yuebei.activity.master.ManagementServiceShieldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shield_reason, "field 'tvShieldReason'");
    target.tvShieldReason = finder.castView(view, R.id.tv_shield_reason, "field 'tvShieldReason'");
  }

  @Override public void unbind(T target) {
    target.tvShieldReason = null;
  }
}
