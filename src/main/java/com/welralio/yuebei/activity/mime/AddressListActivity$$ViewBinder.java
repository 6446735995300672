/*
 * Binds the add-address text view and the root layout of AddressListActivity to its fields by
 * resource id, casting each view to its field type. unbind clears both fields to null, and the ids
 * must match the activity's @Bind annotations.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AddressListActivity$$ViewBinder<T extends com.welralio.yuebei.activity.mime.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address_add, "field 'tvAddressAdd'");
    target.tvAddressAdd = finder.castView(view, R.id.tv_address_add, "field 'tvAddressAdd'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
  }

  @Override public void unbind(T target) {
    target.tvAddressAdd = null;
    target.layoutRoot = null;
  }
}
