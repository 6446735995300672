/*
 * Attaches BindCommunityActivity's onClick to the required retry button through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. No fields are bound, so unbind has
 * nothing to clear.
 */
package com.welralio.yuebei.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class BindCommunityActivity$$ViewBinder<T extends com.welralio.yuebei.activity.main.BindCommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_retry_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
