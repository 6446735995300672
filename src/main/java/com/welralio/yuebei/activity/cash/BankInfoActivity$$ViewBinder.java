/*
 * Wires BankInfoActivity's three text fields to views in the given source: bind looks up each view
 * by id as a required view and casts it into the matching target field. unbind sets the same three
 * fields back to null, so the target no longer holds references to those views.
 */
package com.welralio.yuebei.activity.cash;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class BankInfoActivity$$ViewBinder<T extends BankInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_bank_no, "field 'tvBankNo'");
    target.tvBankNo = finder.castView(view, R.id.tv_bank_no, "field 'tvBankNo'");
    view = finder.findRequiredView(source, R.id.tv_bank_address, "field 'tvBankAddress'");
    target.tvBankAddress = finder.castView(view, R.id.tv_bank_address, "field 'tvBankAddress'");
  }

  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvBankNo = null;
    target.tvBankAddress = null;
  }
}
