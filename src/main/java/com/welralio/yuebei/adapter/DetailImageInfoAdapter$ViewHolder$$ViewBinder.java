/*
 * Connects the image view and the caption text view of a DetailImageInfoAdapter row to its holder.
 * bind finds each required view by id in source and casts it into the holder field, and unbind
 * clears both fields.
 */
package com.welralio.yuebei.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DetailImageInfoAdapter$ViewHolder$$ViewBinder<T extends DetailImageInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.siv_img, "field 'sivImg'");
    target.sivImg = finder.castView(view, R.id.siv_img, "field 'sivImg'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.sivImg = null;
    target.tvContent = null;
  }
}
