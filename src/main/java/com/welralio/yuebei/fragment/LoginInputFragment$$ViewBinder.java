/*
 * Connects the @Bind fields of LoginInputFragment to views in a layout through ButterKnife. bind
 * looks up each id in source with findRequiredView, casts the view to the field's declared type
 * and assigns it. unbind clears the same five fields so the fragment stops holding the views.
 */
package com.welralio.yuebei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class LoginInputFragment$$ViewBinder<T extends LoginInputFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast; the quoted string names the field so an error for a missing
   * or wrongly typed view says which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_label_mobile, "field 'tvLabelMobile'");
    target.tvLabelMobile = finder.castView(view, R.id.tv_label_mobile, "field 'tvLabelMobile'");
    view = finder.findRequiredView(source, R.id.et_mobile_number_input, "field 'etMobileNumberInput'");
    target.etMobileNumberInput = finder.castView(view, R.id.et_mobile_number_input, "field 'etMobileNumberInput'");
    view = finder.findRequiredView(source, R.id.tv_label_identify_code, "field 'tvLabelIdentifyCode'");
    target.tvLabelIdentifyCode = finder.castView(view, R.id.tv_label_identify_code, "field 'tvLabelIdentifyCode'");
    view = finder.findRequiredView(source, R.id.btn_identify_code_get, "field 'btnIdentifyCodeGet'");
    target.btnIdentifyCodeGet = finder.castView(view, R.id.btn_identify_code_get, "field 'btnIdentifyCodeGet'");
    view = finder.findRequiredView(source, R.id.et_identify_code_input, "field 'etIdentifyCodeInput'");
    target.etIdentifyCodeInput = finder.castView(view, R.id.et_identify_code_input, "field 'etIdentifyCodeInput'");
  }

  /**
   * Must null exactly the fields that bind sets; a field added to bind but not here stays attached
   * to its view.
   */
  @Override public void unbind(T target) {
    target.tvLabelMobile = null;
    target.etMobileNumberInput = null;
    target.tvLabelIdentifyCode = null;
    target.btnIdentifyCodeGet = null;
    target.etIdentifyCodeInput = null;
  }
}
