/*
 * Attaches an AddressListRenderer to its item views. bind resolves five views by id from the
 * source, casts each to its field's declared type and assigns it. unbind nulls all five, so the
 * renderer holds no view references afterwards.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class AddressListRenderer$$ViewBinder<T extends com.welralio.yuebei.renderer.mime.AddressListRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops binding with an error naming the quoted field,
    // and the fields bound after it stay unset.
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'");
    target.tvContactName = finder.castView(view, R.id.tv_contact_name, "field 'tvContactName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_default_flag, "field 'tvDefaultFlag'");
    target.tvDefaultFlag = finder.castView(view, R.id.tv_default_flag, "field 'tvDefaultFlag'");
    view = finder.findRequiredView(source, R.id.tv_full_address, "field 'tvFullAddress'");
    target.tvFullAddress = finder.castView(view, R.id.tv_full_address, "field 'tvFullAddress'");
    // castView converts to the field's type, which is ImageView for ivDefaultSelected, so a view
    // of another class in the layout fails here rather than later in bindView.
    view = finder.findRequiredView(source, R.id.iv_default_selected, "field 'ivDefaultSelected'");
    target.ivDefaultSelected = finder.castView(view, R.id.iv_default_selected, "field 'ivDefaultSelected'");
  }

  @Override public void unbind(T target) {
    target.tvContactName = null;
    target.tvMobile = null;
    target.tvDefaultFlag = null;
    target.tvFullAddress = null;
    target.ivDefaultSelected = null;
  }
}
