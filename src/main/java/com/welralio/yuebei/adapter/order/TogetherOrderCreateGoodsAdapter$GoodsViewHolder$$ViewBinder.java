/*
 * Fills the six view fields of a group-buy goods row holder from a row view by resource id and
 * clears them again. bind looks each id up in the source view and casts it to the field's type,
 * while unbind sets the same fields back to null.
 */
package com.welralio.yuebei.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TogetherOrderCreateGoodsAdapter$GoodsViewHolder$$ViewBinder<T extends TogetherOrderCreateGoodsAdapter.GoodsViewHolder>
       implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // inflated layout, and castView reports a view of the wrong type the same way, so a layout
    // change shows up at bind time rather than later.
    target.ivGoodCover = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_good_cover, "field 'ivGoodCover'"), R.id.iv_good_cover, "field 'ivGoodCover'");
    target.tvGoodsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvTogetherMemberNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_together_member_number, "field 'tvTogetherMemberNumber'"), R.id.tv_together_member_number, "field 'tvTogetherMemberNumber'");
    target.tvSinglePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'"), R.id.tv_single_price, "field 'tvSinglePrice'");
    target.tvBackslash = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_backslash, "field 'tvBackslash'"), R.id.tv_backslash, "field 'tvBackslash'");
    target.tvUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'"), R.id.tv_unit, "field 'tvUnit'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here must match those set in bind, so the holder keeps no reference to
    // views of a released row.
    target.ivGoodCover = null;
    target.tvGoodsName = null;
    target.tvTogetherMemberNumber = null;
    target.tvSinglePrice = null;
    target.tvBackslash = null;
    target.tvUnit = null;
  }
}
