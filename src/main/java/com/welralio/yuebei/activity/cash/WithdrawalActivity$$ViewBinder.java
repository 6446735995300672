/*
 * Connects the withdrawal screen's view fields and two click handlers to the views of a layout,
 * for ButterKnife. `bind` finds each required view by id, casts it into the matching field on the
 * target and attaches click listeners. `unbind` clears the same eight fields so the activity no
 * longer holds the views.
 */
package com.welralio.yuebei.activity.cash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The label strings passed with each lookup only name the field or method, for error messages
   * when a required view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layout_container'");
    target.layout_container = finder.castView(view, R.id.layout_container, "field 'layout_container'");
    view = finder.findRequiredView(source, R.id.tv__earn_can_get_out, "field 'tv__earn_can_get_out'");
    target.tv__earn_can_get_out = finder.castView(view, R.id.tv__earn_can_get_out, "field 'tv__earn_can_get_out'");
    view = finder.findRequiredView(source, R.id.tv__earn_all, "field 'tv__earn_all'");
    target.tv__earn_all = finder.castView(view, R.id.tv__earn_all, "field 'tv__earn_all'");
    view = finder.findRequiredView(source, R.id.label__earn_today, "field 'label__earn_today'");
    target.label__earn_today = finder.castView(view, R.id.label__earn_today, "field 'label__earn_today'");
    view = finder.findRequiredView(source, R.id.tv__earn_can_get, "field 'tv__earn_can_get'");
    target.tv__earn_can_get = finder.castView(view, R.id.tv__earn_can_get, "field 'tv__earn_can_get'");
    view = finder.findRequiredView(source, R.id.tv__earn_can_not_get_out, "field 'tv__earn_can_not_get_out'");
    target.tv__earn_can_not_get_out = finder.castView(view, R.id.tv__earn_can_not_get_out, "field 'tv__earn_can_not_get_out'");
    // The layout id `layout_root` is bound to the field named `scrollView`, so the cast must give
    // a `ScrollView` for `attachRefresh` in the activity to receive the right container.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.layout_root, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.bt_see, "method 'showBill'");
    // `DebouncingOnClickListener` drops rapid repeat taps, so a double tap opens the bill screen
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.showBill(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_history, "method 'showHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.showHistory(clickedView);
      }
    });
  }

  /**
   * Only the view fields are cleared; the two click listeners stay attached to their views, which
   * go away with the layout.
   */
  @Override public void unbind(T target) {
    target.ll_main = null;
    target.layout_container = null;
    target.tv__earn_can_get_out = null;
    target.tv__earn_all = null;
    target.label__earn_today = null;
    target.tv__earn_can_get = null;
    target.tv__earn_can_not_get_out = null;
    target.scrollView = null;
  }
}
