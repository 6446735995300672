/*
 * Binds BankInfoModifyActivity's seven form fields to views looked up by id in the given source.
 * It also attaches debounced click listeners, so the code button calls getCode and the confirm
 * button calls addOrUpdate, each with the clicked view. unbind nulls all seven fields but leaves
 * the listeners on the views.
 */
package com.welralio.yuebei.activity.cash;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralio.yuebei.R;

public class BankInfoModifyActivity$$ViewBinder<T extends BankInfoModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_bank_no, "field 'etBankNo'");
    target.etBankNo = finder.castView(view, R.id.et_bank_no, "field 'etBankNo'");
    view = finder.findRequiredView(source, R.id.et_bank_address, "field 'etBankAddress'");
    target.etBankAddress = finder.castView(view, R.id.et_bank_address, "field 'etBankAddress'");
    view = finder.findRequiredView(source, R.id.et_msisdn, "field 'et_msisdn'");
    target.et_msisdn = finder.castView(view, R.id.et_msisdn, "field 'et_msisdn'");
    // The description names both the field and the method, because this one view backs the
    // btGetCode field and the getCode handler.
    view = finder.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'getCode'");
    target.btGetCode = finder.castView(view, R.id.bt_get_code, "field 'btGetCode'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap produces one getCode call instead of two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.getCode(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_identy_code, "field 'etIdentyCode'");
    target.etIdentyCode = finder.castView(view, R.id.et_identy_code, "field 'etIdentyCode'");
    // The confirm button follows the same pattern: one view serves both the btConform field and
    // addOrUpdate, and a debounced listener routes taps to the handler.
    view = finder.findRequiredView(source, R.id.bt_conform, "field 'btConform' and method 'addOrUpdate'");
    target.btConform = finder.castView(view, R.id.bt_conform, "field 'btConform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.addOrUpdate(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etBankName = null;
    target.etBankNo = null;
    target.etBankAddress = null;
    target.et_msisdn = null;
    target.btGetCode = null;
    target.etIdentyCode = null;
    target.btConform = null;
  }
}
