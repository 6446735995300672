/*
 * Binds btn_tran inside a HeaderView. HeaderView.bindViews inflates its layout into itself before
 * binding, so btn_tran exists before its click listener is set.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MyVouchersActivity$HeaderView$$ViewBinder<T extends MyVouchersActivity.HeaderView>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_tran, "field 'btn_tran'");
    target.btn_tran = finder.castView(view, R.id.btn_tran, "field 'btn_tran'");
  }

  @Override
  public void unbind(T target) {
    target.btn_tran = null;
  }
}
