/*
 * Connects OrderMsgRenderer's three text views by id and wires clicks on the ll_order view to
 * onItemClick; unbind clears the three text fields.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class OrderMsgRenderer$$ViewBinder<T extends OrderMsgRenderer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_msgcontent, "field 'tv_msgcontent'");
    target.tv_msgcontent = finder.castView(view, R.id.tv_msgcontent, "field 'tv_msgcontent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // ll_order is looked up only to attach the listener and is kept in no field, so unbind has
    // nothing to clear for it. DebouncingOnClickListener drops clicks that arrive in quick
    // succession before forwarding to onItemClick.
    view = finder.findRequiredView(source, R.id.ll_order, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_time = null;
    target.tv_msgcontent = null;
    target.tv_title = null;
  }
}
