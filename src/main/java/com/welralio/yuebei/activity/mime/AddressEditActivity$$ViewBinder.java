/*
 * Wires the six views of the AddressEditActivity layout into that activity's fields and clears
 * them again. bind finds each view by its resource id in the given source, casts it to the field's
 * declared type and assigns it straight to the package-visible field on the target. unbind sets
 * the same six fields back to null so the activity stops holding the views.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AddressEditActivity$$ViewBinder<T extends com.welralio.yuebei.activity.mime.AddressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_location_address, "field 'tvLocationAddress'");
    target.tvLocationAddress = finder.castView(view, R.id.tv_location_address, "field 'tvLocationAddress'");
    view = finder.findRequiredView(source, R.id.et_contact_name, "field 'etContactName'");
    target.etContactName = finder.castView(view, R.id.et_contact_name, "field 'etContactName'");
    view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
    target.etContactPhone = finder.castView(view, R.id.et_contact_phone, "field 'etContactPhone'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, R.id.et_detail_address, "field 'etDetailAddress'");
    view = finder.findRequiredView(source, R.id.btn_delete_address, "field 'btnDeleteAddress'");
    target.btnDeleteAddress = finder.castView(view, R.id.btn_delete_address, "field 'btnDeleteAddress'");
    view = finder.findRequiredView(source, R.id.btn_default_address, "field 'btnDefaultAddress'");
    target.btnDefaultAddress = finder.castView(view, R.id.btn_default_address, "field 'btnDefaultAddress'");
  }

  @Override public void unbind(T target) {
    target.tvLocationAddress = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.etDetailAddress = null;
    target.btnDeleteAddress = null;
    target.btnDefaultAddress = null;
  }
}
