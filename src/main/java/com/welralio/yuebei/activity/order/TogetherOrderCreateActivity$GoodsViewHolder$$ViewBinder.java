/*
 * Fills the six view fields of the goods row holder from a source view and clears them again. For
 * each field, bind looks the id up with findRequiredView and casts the result to the field's
 * declared type with castView. The quoted field label goes into the error raised when the view is
 * missing or has the wrong type. unbind sets every field back to null.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TogetherOrderCreateActivity$GoodsViewHolder$$ViewBinder<T extends TogetherOrderCreateActivity.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_good_cover, "field 'ivGoodCover'");
    // The cover is cast to SimpleDraweeView, so the layout view with this id must be that type or
    // a subclass of it.
    target.ivGoodCover = finder.<SimpleDraweeView>castView(view, R.id.iv_good_cover, "field 'ivGoodCover'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.<TextView>castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_together_member_number, "field 'tvTogetherMemberNumber'");
    target.tvTogetherMemberNumber = finder.<TextView>castView(view, R.id.tv_together_member_number, "field 'tvTogetherMemberNumber'");
    view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'");
    target.tvSinglePrice = finder.<TextView>castView(view, R.id.tv_single_price, "field 'tvSinglePrice'");
    view = finder.findRequiredView(source, R.id.tv_backslash, "field 'tvBackslash'");
    target.tvBackslash = finder.<TextView>castView(view, R.id.tv_backslash, "field 'tvBackslash'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.<TextView>castView(view, R.id.tv_unit, "field 'tvUnit'");
  }

  /**
   * Nulling the fields drops the holder's references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.ivGoodCover = null;
    target.tvGoodsName = null;
    target.tvTogetherMemberNumber = null;
    target.tvSinglePrice = null;
    target.tvBackslash = null;
    target.tvUnit = null;
  }
}
