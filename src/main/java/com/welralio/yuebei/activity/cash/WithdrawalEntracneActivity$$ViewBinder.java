/*
 * Connects five view fields of the withdrawal entrance screen to their layout views, for
 * ButterKnife. `bind` looks up each required view by id and casts it into its field; `unbind` sets
 * the same five fields back to null. No click handlers are attached here; the activity sets its
 * own listeners.
 */
package com.welralio.yuebei.activity.cash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class WithdrawalEntracneActivity$$ViewBinder<T extends WithdrawalEntracneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails during binding instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_recorder, "field 'tv_recorder'");
    target.tv_recorder = finder.castView(view, R.id.tv_recorder, "field 'tv_recorder'");
    view = finder.findRequiredView(source, R.id.bt_recorder, "field 'bt_recorder'");
    target.bt_recorder = finder.castView(view, R.id.bt_recorder, "field 'bt_recorder'");
    view = finder.findRequiredView(source, R.id.bt_withdrawal, "field 'bt_withdrawal'");
    target.bt_withdrawal = finder.castView(view, R.id.bt_withdrawal, "field 'bt_withdrawal'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
  }

  /**
   * Clears exactly the fields assigned in `bind`, in the same order.
   */
  @Override public void unbind(T target) {
    target.tv_amount = null;
    target.tv_recorder = null;
    target.bt_recorder = null;
    target.bt_withdrawal = null;
    target.ll_main = null;
  }
}
