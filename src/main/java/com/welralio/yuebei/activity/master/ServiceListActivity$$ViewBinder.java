/*
 * Connects the seven annotated view fields of ServiceListActivity to views in the layout, and
 * later clears them. bind looks up each id as a required view and casts it to the type of its
 * field. unbind sets the same fields back to null.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class ServiceListActivity$$ViewBinder<T extends com.welralio.yuebei.activity.master.ServiceListActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each pair of lines first finds the view by id and then casts it. The quoted text names the
	 * field, so a missing view or a wrong type reports which binding failed. No pair depends on
	 * another, so their order does not matter.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
    view = finder.findRequiredView(source, R.id.other_image_protrait, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.other_image_protrait, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_head, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.other_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.other_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_image_sex, "field 'img_sex'");
    target.img_sex = finder.castView(view, R.id.item_image_sex, "field 'img_sex'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.tv_attestation, "field 'tvAttestation'");
    target.tvAttestation = finder.castView(view, R.id.tv_attestation, "field 'tvAttestation'");
    view = finder.findRequiredView(source, R.id.fl_attestation_list, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.fl_attestation_list, "field 'flowLayout'");
  }

	/**
	 * Clears every field that bind set, so the target no longer holds references to these views
	 * after unbinding.
	 */
	@Override public void unbind(T target) {
    target.ivAvatar = null;
    target.linearLayout = null;
    target.tvName = null;
    target.img_sex = null;
    target.img_back = null;
    target.tvAttestation = null;
    target.flowLayout = null;
	}
}
