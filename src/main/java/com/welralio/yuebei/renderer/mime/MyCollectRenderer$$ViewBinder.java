/*
 * Binds the portrait, content text and item container of a collected-post row into a
 * MyCollectRenderer, and routes clicks on the container to its onItemClick method.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;
import com.welralio.yuebei.util.emoji.MyEmojiTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyCollectRenderer$$ViewBinder<T extends MyCollectRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_protrait, "field 'image_protrait'");
    target.image_protrait = finder.castView(view, R.id.image_protrait, "field 'image_protrait'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item' and method 'onItemClick'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call onItemClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener stays set on the container view.
   */
  @Override public void unbind(T target) {
    target.image_protrait = null;
    target.tv_content = null;
    target.ll_item = null;
  }
}
