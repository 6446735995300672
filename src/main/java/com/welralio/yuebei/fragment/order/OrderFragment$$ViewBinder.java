/*
 * Connects an OrderFragment's four view fields to views found by resource id in the given source,
 * and later clears them. bind finds each required view and casts it into the matching field.
 * unbind nulls the same four fields, so both methods must list the same fields whenever one is
 * added or removed.
 */
package com.welralio.yuebei.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_container, "field 'tabContainer'");
    target.tabContainer = finder.castView(view, R.id.tab_container, "field 'tabContainer'");
    view = finder.findRequiredView(source, R.id.vp_order_status, "field 'vpOrderStatus'");
    target.vpOrderStatus = finder.castView(view, R.id.vp_order_status, "field 'vpOrderStatus'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'");
    target.layout_loading = finder.castView(view, R.id.layout_loading, "field 'layout_loading'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.layout_empty = finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field leaves the fragment holding no view references after unbind.
    target.tabContainer = null;
    target.vpOrderStatus = null;
    target.layout_loading = null;
    target.layout_empty = null;
  }
}
