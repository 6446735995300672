/*
 * Wires a CommunityRenderer to its inflated item view through ButterKnife: bind looks up the name
 * and address text views, casts and stores them on the renderer, then attaches a debounced click
 * listener on the item root that forwards to onItemClick. unbind clears the two stored view
 * fields.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class CommunityRenderer$$ViewBinder<T extends CommunityRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted label names the
    // renderer member in that error message.
    view = finder.findRequiredView(source, R.id.tv_comname, "field 'tv_comname'");
    target.tv_comname = finder.castView(view, R.id.tv_comname, "field 'tv_comname'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // The root view is looked up only to attach the listener and is never stored, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.item_root, "method 'onItemClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onItemClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_comname = null;
    target.tv_address = null;
  }
}
