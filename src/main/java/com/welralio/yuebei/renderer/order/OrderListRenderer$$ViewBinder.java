/*
 * Fills an OrderListRenderer's five text views from a row view, and clears them again. bind looks
 * up each id in the source view, fails with the quoted field name if the view is missing, then
 * casts the view and stores it on the target. unbind nulls the same five fields.
 */
package com.welralio.yuebei.renderer.order;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class OrderListRenderer$$ViewBinder<T extends com.welralio.yuebei.renderer.order.OrderListRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_good_list_name, "field 'tvGoodListName'");
    target.tvGoodListName = finder.castView(view, R.id.tv_good_list_name, "field 'tvGoodListName'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'");
    target.tvTotalNumber = finder.castView(view, R.id.tv_total_number, "field 'tvTotalNumber'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
  }

  /**
   * Clears exactly the fields that bind set. After this call, code that touches those fields
   * before the next bind gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvGoodListName = null;
    target.tvTotalPrice = null;
    target.tvTotalNumber = null;
    target.tvCreateTime = null;
  }
}
