/*
 * Copies the splash screen's skip button, its label and its logo from the inflated layout into the
 * activity's fields. Each is looked up as a required view, so a layout missing any of those ids
 * fails while binding. Unbinding nulls the same three fields.
 */
package com.welralio.yuebei.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class LogoActivity$$ViewBinder<T extends com.welralio.yuebei.activity.main.LogoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_pass, "field 'btn_pass'");
    target.btn_pass = finder.castView(view, R.id.btn_pass, "field 'btn_pass'");
    view = finder.findRequiredView(source, R.id.pass_text, "field 'pass_text'");
    target.pass_text = finder.castView(view, R.id.pass_text, "field 'pass_text'");
    view = finder.findRequiredView(source, R.id.login_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.login_logo, "field 'logo'");
  }

  @Override
  public void unbind(T target) {
    target.btn_pass = null;
    target.pass_text = null;
    target.logo = null;
  }
}
