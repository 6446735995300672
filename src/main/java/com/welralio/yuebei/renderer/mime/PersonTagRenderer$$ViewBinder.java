/*
 * Connects PersonTagRenderer's tag text, icon and container views by id and routes clicks on the
 * container to onItemClick; unbind nulls the three fields.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class PersonTagRenderer$$ViewBinder<T extends PersonTagRenderer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'iv_tag'");
    target.iv_tag = finder.castView(view, R.id.iv_tag, "field 'iv_tag'");
    // ll_tag is both stored in a field and given the click listener. The debouncing listener drops
    // clicks arriving in quick succession before calling onItemClick.
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'll_tag' and method 'onItemClick'");
    target.ll_tag = finder.castView(view, R.id.ll_tag, "field 'll_tag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_tag = null;
    target.iv_tag = null;
    target.ll_tag = null;
  }
}
