/*
 * Fills a PinGroupOrderListRenderer's seven views from a row view: five display views and the pay
 * and receive buttons. Each id is looked up in the source, fails with the quoted field name if
 * missing, and is cast and stored on the target. Both buttons also get DebouncingOnClickListener
 * handlers that forward to payOrder and conformReceive. unbind nulls the fields but leaves those
 * listeners on the views.
 */
package com.welralio.yuebei.renderer.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class PinGroupOrderListRenderer$$ViewBinder<T extends com.welralio.yuebei.renderer.order.PinGroupOrderListRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'");
    target.tvTotalNumber = finder.castView(view, R.id.tv_total_number, "field 'tvTotalNumber'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.image_protrait, "field 'imageProtrait'");
    target.imageProtrait = finder.castView(view, R.id.image_protrait, "field 'imageProtrait'");
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'payOrder'");
    target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
    // The listener must be attached here, while view still holds the pay button, because the next
    // lookup reassigns view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.payOrder(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_receive, "field 'bt_receive' and method 'conformReceive'");
    target.bt_receive = finder.castView(view, R.id.bt_receive, "field 'bt_receive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.conformReceive(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind keep a reference to target.
   */
  @Override public void unbind(T target) {
    target.tvStatus = null;
    target.tvTotalPrice = null;
    target.tvTotalNumber = null;
    target.tvCreateTime = null;
    target.imageProtrait = null;
    target.bt_pay = null;
    target.bt_receive = null;
  }
}
