/*
 * Binds the voucher list row's ten child views to the package-private fields of a
 * MyVouchersRenderer and clears them again. bind looks each view up by resource id in the given
 * source and casts it to the field's declared type, so the fields are ready before render touches
 * them. unbind sets the same ten fields back to null, after which render must not run until bind
 * is called again.
 */
package com.welralio.yuebei.renderer.haolinju;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MyVouchersRenderer$$ViewBinder<T extends MyVouchersRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source, and
    // the quoted field name goes into that error message; castView likewise fails if the found
    // view does not match the field's type.
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = finder.castView(view, R.id.rl_item, "field 'rl_item'");
    view = finder.findRequiredView(source, R.id.tv_vouchersMoney, "field 'tv_vouchersMoney'");
    target.tv_vouchersMoney = finder.castView(view, R.id.tv_vouchersMoney, "field 'tv_vouchersMoney'");
    view = finder.findRequiredView(source, R.id.tv_useLimit, "field 'tv_useLimit'");
    target.tv_useLimit = finder.castView(view, R.id.tv_useLimit, "field 'tv_useLimit'");
    view = finder.findRequiredView(source, R.id.tv_vouchersName, "field 'tv_vouchersName'");
    target.tv_vouchersName = finder.castView(view, R.id.tv_vouchersName, "field 'tv_vouchersName'");
    view = finder.findRequiredView(source, R.id.tv_vouchersNo, "field 'tv_vouchersNo'");
    target.tv_vouchersNo = finder.castView(view, R.id.tv_vouchersNo, "field 'tv_vouchersNo'");
    view = finder.findRequiredView(source, R.id.tv_descript, "field 'tv_descript'");
    target.tv_descript = finder.castView(view, R.id.tv_descript, "field 'tv_descript'");
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime'");
    target.tv_endTime = finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
    view = finder.findRequiredView(source, R.id.img_choice, "field 'img_choice'");
    target.img_choice = finder.castView(view, R.id.img_choice, "field 'img_choice'");
    view = finder.findRequiredView(source, R.id.tv_day_out, "field 'tv_day_out'");
    target.tv_day_out = finder.castView(view, R.id.tv_day_out, "field 'tv_day_out'");
    view = finder.findRequiredView(source, R.id.tv_vouchersMoney_unit, "field 'tv_vouchersMoney_unit'");
    target.tv_vouchersMoney_unit = finder.castView(view, R.id.tv_vouchersMoney_unit, "field 'tv_vouchersMoney_unit'");
  }

  /**
   * Only the renderer's references are dropped; the views themselves and any listeners set on them
   * by render are left as they are.
   */
  @Override public void unbind(T target) {
    target.rl_item = null;
    target.tv_vouchersMoney = null;
    target.tv_useLimit = null;
    target.tv_vouchersName = null;
    target.tv_vouchersNo = null;
    target.tv_descript = null;
    target.tv_endTime = null;
    target.img_choice = null;
    target.tv_day_out = null;
    target.tv_vouchersMoney_unit = null;
  }
}
