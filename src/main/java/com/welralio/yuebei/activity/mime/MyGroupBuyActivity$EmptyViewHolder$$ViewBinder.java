/*
 * Fills an EmptyViewHolder's emptyBtn and none_image from the empty_btn and none_image views of
 * the inflated empty-state layout, and nulls both on unbind. A missing id stops binding.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MyGroupBuyActivity$EmptyViewHolder$$ViewBinder<T extends MyGroupBuyActivity.EmptyViewHolder>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_btn, "field 'emptyBtn'");
    target.emptyBtn = finder.castView(view, R.id.empty_btn, "field 'emptyBtn'");
    view = finder.findRequiredView(source, R.id.none_image, "field 'none_image'");
    target.none_image = finder.castView(view, R.id.none_image, "field 'none_image'");
  }

  @Override
  public void unbind(T target) {
    target.emptyBtn = null;
    target.none_image = null;
  }
}
