/*
 * Connects HomeTypeRenderer to its inflated item view. bind looks up the name and icon views by
 * id, casts them into the renderer's fields, and sends taps on the root view to onItemClick
 * through a debouncing listener. unbind clears only the two view fields and leaves the click
 * listener on the root view.
 */
package com.welralio.yuebei.renderer.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class HomeTypeRenderer$$ViewBinder<T extends HomeTypeRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description, when the id is missing, so the item layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.type_name, "field 'typeName'");
    target.typeName = finder.castView(view, R.id.type_name, "field 'typeName'");
    view = finder.findRequiredView(source, R.id.type_icon, "field 'typeIcon'");
    target.typeIcon = finder.castView(view, R.id.type_icon, "field 'typeIcon'");
    view = finder.findRequiredView(source, R.id.root_view, "method 'onItemClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onItemClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.typeName = null;
    target.typeIcon = null;
  }
}
