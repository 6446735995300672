/*
 * Attaches a ManagerMsgRenderer to its row: bind looks up the time and content text views, stores
 * them on the renderer, and routes debounced clicks on the ll_item container to onItemClick.
 * unbind clears the two stored views.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class ManagerMsgRenderer$$ViewBinder<T extends ManagerMsgRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_msgcontent, "field 'tv_msgcontent'");
    target.tv_msgcontent = finder.castView(view, R.id.tv_msgcontent, "field 'tv_msgcontent'");
    // The container is looked up only to attach the listener, so the layout must contain ll_item
    // even though no field keeps it.
    view = finder.findRequiredView(source, R.id.ll_item, "method 'onItemClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onItemClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_time = null;
    target.tv_msgcontent = null;
  }
}
