/*
 * Binds the login screen's four views by id: the fragment container, the agreement checkbox, the
 * agreement text and the login button. Each is looked up, cast to its field type and assigned, and
 * unbind nulls all four fields in the same order.
 */
package com.welralio.yuebei.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the quoted field name used in its message.
    view = finder.findRequiredView(source, R.id.fl_login_input_container, "field 'flLoginInputContainer'");
    target.flLoginInputContainer = finder.castView(view, R.id.fl_login_input_container, "field 'flLoginInputContainer'");
    view = finder.findRequiredView(source, R.id.cb_user_agreement, "field 'cbUserAgreement'");
    target.cbUserAgreement = finder.castView(view, R.id.cb_user_agreement, "field 'cbUserAgreement'");
    view = finder.findRequiredView(source, R.id.tv_use_agreement, "field 'tvUseAgreement'");
    target.tvUseAgreement = finder.castView(view, R.id.tv_use_agreement, "field 'tvUseAgreement'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
  }

  @Override public void unbind(T target) {
    target.flLoginInputContainer = null;
    target.cbUserAgreement = null;
    target.tvUseAgreement = null;
    target.btnLogin = null;
  }
}
