/*
 * Binds the image and caption views of the image-goods holder by id, failing with the field name
 * if either one is missing. unbind sets both fields back to null so the holder drops its views.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PGoodsImgAdapter$GoodsViewHolder$$ViewBinder<T extends PGoodsImgAdapter.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.tv_item, "field 'tvItem'");
    target.tvItem = finder.castView(view, R.id.tv_item, "field 'tvItem'");
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.tvItem = null;
  }
}
