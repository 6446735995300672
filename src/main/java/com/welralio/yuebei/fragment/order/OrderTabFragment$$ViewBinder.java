/*
 * Wires OrderTabFragment's tab strip and pager fields to views found in the given source, and
 * clears them again on unbind. bind looks up each id as a required view and then casts it to the
 * field's type; unbind nulls both fields so the fragment keeps no stale view references.
 */
package com.welralio.yuebei.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class OrderTabFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.order.OrderTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_container, "field 'tabContainer'");
    target.tabContainer = finder.castView(view, R.id.tab_container, "field 'tabContainer'");
    view = finder.findRequiredView(source, R.id.vp_order_status, "field 'vpOrderStatus'");
    target.vpOrderStatus = finder.castView(view, R.id.vp_order_status, "field 'vpOrderStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tabContainer = null;
    target.vpOrderStatus = null;
  }
}
