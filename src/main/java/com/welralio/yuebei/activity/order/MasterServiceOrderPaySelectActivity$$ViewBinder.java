/*
 * Connects the payment-selection screen's views to the activity's fields. bind looks up each of
 * twelve required views by layout id on the given source, casts it to the field's declared type,
 * and stores it in the matching field of the target. unbind sets the same twelve fields back to
 * null. The field name passed with each lookup is used in the error message if a view is missing
 * or has the wrong type. bind has to run after the layout is set and before any field is read.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.mylibrary.SwitchButton;
import com.welralio.yuebei.R;

/**
 * Typed on the activity or any subclass of it, so the same binder can fill the package-visible
 * fields of either.
 */
public class MasterServiceOrderPaySelectActivity$$ViewBinder<T extends MasterServiceOrderPaySelectActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local holds each looked-up view only until it is cast and assigned, then is reused
		// for the next id.
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
		target.tvOrderName = (TextView) finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
		view = (View) finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
		target.tvOrderPrice = (TextView) finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
		view = (View) finder.findRequiredView(source, R.id.fl_pay_type_container, "field 'flPayTypeContainer'");
		target.flPayTypeContainer = (FrameLayout) finder.castView(view, R.id.fl_pay_type_container, "field 'flPayTypeContainer'");
		view = (View) finder.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit'");
		target.btnPaySubmit = (Button) finder.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'");
		view = (View) finder.findRequiredView(source, R.id.tv_final_need_pay_price, "field 'tvFinalNeedPayPrice'");
		target.tvFinalNeedPayPrice = (TextView) finder.castView(view, R.id.tv_final_need_pay_price, "field 'tvFinalNeedPayPrice'");
		view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
		target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
		view = (View) finder.findRequiredView(source, R.id.tv_account_all_balance_label, "field 'tvAccountAllBalanceLabel'");
		target.tvAccountAllBalanceLabel = (TextView) finder.castView(view, R.id.tv_account_all_balance_label, "field 'tvAccountAllBalanceLabel'");
		view = (View) finder.findRequiredView(source, R.id.tv_account_all_balance_value, "field 'tvAccountAllBalanceValue'");
		target.tvAccountAllBalanceValue = (TextView) finder.castView(view, R.id.tv_account_all_balance_value, "field 'tvAccountAllBalanceValue'");
		view = (View) finder.findRequiredView(source, R.id.iv_use_account, "field 'ivUseAccount'");
		// The view with this id must be the library's SwitchButton, or the cast check fails with
		// the 'ivUseAccount' message.
		target.ivUseAccount = (SwitchButton) finder.castView(view, R.id.iv_use_account, "field 'ivUseAccount'");
		view = (View) finder.findRequiredView(source, R.id.rl_account_show_container, "field 'rlAccountShowContainer'");
		target.rlAccountShowContainer = (RelativeLayout) finder.castView(view, R.id.rl_account_show_container, "field 'rlAccountShowContainer'");
		view = (View) finder.findRequiredView(source, R.id.rl_account_loading_container, "field 'rlAccountLoadingContainer'");
		target.rlAccountLoadingContainer = (RelativeLayout) finder.castView(view, R.id.rl_account_loading_container, "field 'rlAccountLoadingContainer'");
		view = (View) finder.findRequiredView(source, R.id.tv_account_use_info, "field 'tvAccountUseInfo'");
		target.tvAccountUseInfo = (TextView) finder.castView(view, R.id.tv_account_use_info, "field 'tvAccountUseInfo'");
	}
	/**
	 * Clears every field that bind assigned, so the target stops holding the views; none of them
	 * may be used after this.
	 */
	@Override
	public void unbind(T target) {
		target.tvOrderName = null;
		target.tvOrderPrice = null;
		target.flPayTypeContainer = null;
		target.btnPaySubmit = null;
		target.tvFinalNeedPayPrice = null;
		target.tvTip = null;
		target.tvAccountAllBalanceLabel = null;
		target.tvAccountAllBalanceValue = null;
		target.ivUseAccount = null;
		target.rlAccountShowContainer = null;
		target.rlAccountLoadingContainer = null;
		target.tvAccountUseInfo = null;
	}
}
