/*
 * Connects a CollcetServiceRenderer to its item views and click handlers. bind looks up seven
 * views by id and stores them in the renderer's fields, then hooks tv_im to onClick and ll_item to
 * onItemClick. unbind nulls the seven fields.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class CollcetServiceRenderer$$ViewBinder<T extends com.welralio.yuebei.renderer.mime.CollcetServiceRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_protrait, "field 'imageProtrait'");
    target.imageProtrait = finder.castView(view, R.id.image_protrait, "field 'imageProtrait'");
    view = finder.findRequiredView(source, R.id.tv_membername, "field 'tvMembername'");
    target.tvMembername = finder.castView(view, R.id.tv_membername, "field 'tvMembername'");
    view = finder.findRequiredView(source, R.id.image_service, "field 'imageService'");
    target.imageService = finder.castView(view, R.id.image_service, "field 'imageService'");
    view = finder.findRequiredView(source, R.id.tv_ican, "field 'tvIcan'");
    target.tvIcan = finder.castView(view, R.id.tv_ican, "field 'tvIcan'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_im, "field 'tvIm' and method 'onClick'");
    target.tvIm = finder.castView(view, R.id.tv_im, "");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick second tap on any debounced view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick();
      }
    });
    // The listener passes the clicked view on to onItemClick, whose signature takes a View, while
    // onClick takes no argument.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem' and method 'onItemClick'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onItemClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared: the click listeners stay on the views and still call the renderer
   * if those views are tapped later.
   */
  @Override public void unbind(T target) {
    target.imageProtrait = null;
    target.tvMembername = null;
    target.imageService = null;
    target.tvIcan = null;
    target.tvPrice = null;
    target.tvIm = null;
    target.llItem = null;
  }
}
