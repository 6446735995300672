/*
 * Links the five views of a ShopAboutActivity layout to its fields in bind and clears them in
 * unbind. Each view is found by id and cast to its field's type.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class ShopAboutActivity$$ViewBinder<T extends ShopAboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong class stops binding at that view, and the quoted field
   * name appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_top_text, "field 'tvTopText'");
    target.tvTopText = finder.castView(view, R.id.tv_top_text, "field 'tvTopText'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.tv_main_text, "field 'tvMainText'");
    target.tvMainText = finder.castView(view, R.id.tv_main_text, "field 'tvMainText'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
  }

  /**
   * All five fields are cleared, matching the five that bind sets.
   */
  @Override public void unbind(T target) {
    target.tvShopName = null;
    target.tvTopText = null;
    target.llMain = null;
    target.tvMainText = null;
    target.btnClose = null;
  }
}
