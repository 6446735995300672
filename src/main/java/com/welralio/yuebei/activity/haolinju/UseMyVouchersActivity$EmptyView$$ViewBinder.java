/*
 * Binds the two text views of the activity's EmptyView panel by id and clears them on unbind;
 * EmptyView.setupView reaches this binder by calling ButterKnife.bind(this, view).
 */
package com.welralio.yuebei.activity.haolinju;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welralio.yuebei.R;

public class UseMyVouchersActivity$EmptyView$$ViewBinder<T extends UseMyVouchersActivity.EmptyView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Both lookups search the inflated panel passed as source, not the activity, so the ids only
    // need to exist in that panel's layout.
    view = finder.findRequiredView(source, R.id.tv_voucher_help, "field 'tv_voucher_help'");
    target.tv_voucher_help = finder.castView(view, R.id.tv_voucher_help, "field 'tv_voucher_help'");
    view = finder.findRequiredView(source, R.id.tv_voucher_get, "field 'tv_voucher_get'");
    target.tv_voucher_get = finder.castView(view, R.id.tv_voucher_get, "field 'tv_voucher_get'");
  }

  @Override public void unbind(T target) {
    target.tv_voucher_help = null;
    target.tv_voucher_get = null;
  }
}
