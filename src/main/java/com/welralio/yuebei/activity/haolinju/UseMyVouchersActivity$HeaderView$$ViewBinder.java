/*
 * Finds the single help text view inside the activity's HeaderView after the header inflates its
 * layout, and clears it on unbind; a layout without that id makes binding throw.
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

public class UseMyVouchersActivity$HeaderView$$ViewBinder<T extends UseMyVouchersActivity.HeaderView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_voucher_help, "field 'tv_voucher_help'");
    target.tv_voucher_help = finder.castView(view, R.id.tv_voucher_help, "field 'tv_voucher_help'");
  }

  @Override public void unbind(T target) {
    target.tv_voucher_help = null;
  }
}
