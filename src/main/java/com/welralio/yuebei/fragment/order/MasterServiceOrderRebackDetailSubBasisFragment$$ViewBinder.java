/*
 * Implements ButterKnife's ViewBinder for the reback detail basis fragment. bind looks up each of
 * eleven views by resource id in the given source and assigns it to the matching package-private
 * field of the fragment, and unbind clears those same fields. The fields set here must stay in
 * step with the @Bind annotations in the fragment, so adding or renaming a bound view means
 * changing both places.
 */
package com.welralio.yuebei.fragment.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterServiceOrderRebackDetailSubBasisFragment$$ViewBinder<T extends MasterServiceOrderRebackDetailSubBasisFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with the quoted field description if the id is
   * absent from source, and castView fails if the view has a different type. A layout missing any
   * of these ids therefore stops binding at that field. The fragment's initEvents and
   * showRefundInfo dereference these fields, so they depend on this having run.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvStatusTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_title, "field 'tvStatusTitle'"), R.id.tv_status_title, "field 'tvStatusTitle'");
    target.tvOrderPayPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_pay_price, "field 'tvOrderPayPrice'"), R.id.tv_order_pay_price, "field 'tvOrderPayPrice'");
    target.tvReasonOrExplainLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reason_or_explain_label, "field 'tvReasonOrExplainLabel'"), R.id.tv_reason_or_explain_label, "field 'tvReasonOrExplainLabel'");
    target.tvReasonOrExplainValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reason_or_explain_value, "field 'tvReasonOrExplainValue'"), R.id.tv_reason_or_explain_value, "field 'tvReasonOrExplainValue'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvTipsForMaster = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tips_for_master, "field 'tvTipsForMaster'"), R.id.tv_tips_for_master, "field 'tvTipsForMaster'");
    target.tvDeliverLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deliver_label, "field 'tvDeliverLabel'"), R.id.tv_deliver_label, "field 'tvDeliverLabel'");
    target.tvDeliverOrderNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deliver_order_number, "field 'tvDeliverOrderNumber'"), R.id.tv_deliver_order_number, "field 'tvDeliverOrderNumber'");
    target.llDeliverContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_deliver_container, "field 'llDeliverContainer'"), R.id.ll_deliver_container, "field 'llDeliverContainer'");
    target.btnAcceptRebackOnlyMoney = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_accept_reback_only_money, "field 'btnAcceptRebackOnlyMoney'"), R.id.btn_accept_reback_only_money, "field 'btnAcceptRebackOnlyMoney'");
    target.btnAcceptRebackMoneyAndGoods = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_accept_reback_money_and_goods, "field 'btnAcceptRebackMoneyAndGoods'"), R.id.btn_accept_reback_money_and_goods, "field 'btnAcceptRebackMoneyAndGoods'");
  }

  /**
   * Sets every field bound above back to null so the fragment holds no view references after
   * unbinding; a field added to bind should be cleared here too.
   */
  @Override public void unbind(T target) {
    target.tvStatusTitle = null;
    target.tvOrderPayPrice = null;
    target.tvReasonOrExplainLabel = null;
    target.tvReasonOrExplainValue = null;
    target.tvTime = null;
    target.tvTipsForMaster = null;
    target.tvDeliverLabel = null;
    target.tvDeliverOrderNumber = null;
    target.llDeliverContainer = null;
    target.btnAcceptRebackOnlyMoney = null;
    target.btnAcceptRebackMoneyAndGoods = null;
  }
}
