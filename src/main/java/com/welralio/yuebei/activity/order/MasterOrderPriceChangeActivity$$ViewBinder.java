/*
 * Binds the six views of the price-change screen to the fields of a MasterOrderPriceChangeActivity
 * and clears them again. bind and unbind cover the same six fields.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterOrderPriceChangeActivity$$ViewBinder<T extends MasterOrderPriceChangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws IllegalStateException if its ID is absent from source, and
   * castView does the same if the view has another type. Binding stops at the first bad entry.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'");
    target.tvSinglePrice = finder.castView(view, R.id.tv_single_price, "field 'tvSinglePrice'");
    view = finder.findRequiredView(source, R.id.tv_buy_nums, "field 'tvBuyNums'");
    target.tvBuyNums = finder.castView(view, R.id.tv_buy_nums, "field 'tvBuyNums'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    // This is the edit text the activity later watches for the new total price, and reads on
    // submit.
    view = finder.findRequiredView(source, R.id.et_total_price_change_to, "field 'etTotalPriceChangeTo'");
    target.etTotalPriceChangeTo = finder.castView(view, R.id.et_total_price_change_to, "field 'etTotalPriceChangeTo'");
    view = finder.findRequiredView(source, R.id.tv_price_difference, "field 'tvPriceDifference'");
    target.tvPriceDifference = finder.castView(view, R.id.tv_price_difference, "field 'tvPriceDifference'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * Nulls all six fields; after this the activity must not touch them.
   */
  @Override
  public void unbind(T target) {
    target.tvSinglePrice = null;
    target.tvBuyNums = null;
    target.tvTotalPrice = null;
    target.etTotalPriceChangeTo = null;
    target.tvPriceDifference = null;
    target.btnSubmit = null;
  }
}
