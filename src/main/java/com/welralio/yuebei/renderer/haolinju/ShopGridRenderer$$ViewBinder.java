/*
 * Binds the shop grid cell's nine child views to ShopGridRenderer's m-prefixed fields and clears
 * them on unbind. Each view is found by resource id in the source and cast to its field's declared
 * type. bind must run before render uses the fields, and after unbind they are null.
 */
package com.welralio.yuebei.renderer.haolinju;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class ShopGridRenderer$$ViewBinder<T extends ShopGridRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id names and field names differ (ll_item becomes mLlItem), so the quoted field name in
    // each description is what shows in the error when a required view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem'");
    target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'mItemImg'");
    target.mItemImg = finder.castView(view, R.id.item_img, "field 'mItemImg'");
    view = finder.findRequiredView(source, R.id.tv_item, "field 'mTvItem'");
    target.mTvItem = finder.castView(view, R.id.tv_item, "field 'mTvItem'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'mTvSales'");
    target.mTvSales = finder.castView(view, R.id.tv_sales, "field 'mTvSales'");
    view = finder.findRequiredView(source, R.id.iv_min, "field 'mIvMin'");
    target.mIvMin = finder.castView(view, R.id.iv_min, "field 'mIvMin'");
    view = finder.findRequiredView(source, R.id.tv_buy_nums, "field 'mTvBuyNums'");
    target.mTvBuyNums = finder.castView(view, R.id.tv_buy_nums, "field 'mTvBuyNums'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
  }

  /**
   * Only the references are cleared; click listeners set by render stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLlItem = null;
    target.mItemImg = null;
    target.mTvItem = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
    target.mTvSales = null;
    target.mIvMin = null;
    target.mTvBuyNums = null;
    target.mIvAdd = null;
  }
}
