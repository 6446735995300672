/*
 * Binds CitySelectActivity's location text view and list container by id from the given source,
 * failing if either view is missing. Clicks on the location view are routed to reLocation, and
 * unbind clears both fields.
 */
package com.welralio.yuebei.activity.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

// Generated code from Butter Knife. Do not modify!
public class CitySelectActivity$$ViewBinder<T extends com.welralio.yuebei.activity.other.CitySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'reLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    // The debouncing wrapper filters rapid repeat clicks before calling reLocation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.list_root, "field 'listRoot'");
    target.listRoot = finder.castView(view, R.id.list_root, "field 'listRoot'");
  }

  @Override public void unbind(T target) {
    target.tvLocation = null;
    target.listRoot = null;
  }
}
