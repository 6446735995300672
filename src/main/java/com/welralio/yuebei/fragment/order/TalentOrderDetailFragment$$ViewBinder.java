/*
 * Connects a layout's views to fields of TalentOrderDetailFragment under ButterKnife's ViewBinder
 * contract. bind looks up 43 view ids in the given source, requires each to exist, casts it to its
 * field's type and writes it straight into the fragment; unbind sets the same 43 fields back to
 * null. Because the fields are assigned directly from this class, none of them can be private.
 * bind must run once the layout exists and before the fragment reads these fields, and unbind
 * after the views are no longer needed, so the fragment stops holding a discarded view tree.
 */
package com.welralio.yuebei.fragment.order;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

/**
 * The type parameter T lets one binder serve TalentOrderDetailFragment or any subclass of it; the
 * binder keeps no state of its own, so every result lives in the target's fields.
 */
public class TalentOrderDetailFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.order.TalentOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each statement pairs findRequiredView, which fails when the id is absent from source, with
   * castView, which fails when the found view is not of the field's declared type; the quoted
   * description only names the field in those failure messages. A single missing or mistyped view
   * stops binding, leaving earlier fields set and later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The generic castView takes its return type from the assignment target, so changing this
    // field's type in the fragment changes the cast with no edit here; a view in the layout that
    // does not match still fails at run time.
    target.talentOrderPromptTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_prompt_tv, "field 'talentOrderPromptTv'"), R.id.talent_order_prompt_tv, "field 'talentOrderPromptTv'");
    target.talentOrderStatusTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_status_tv, "field 'talentOrderStatusTv'"), R.id.talent_order_status_tv, "field 'talentOrderStatusTv'");
    target.talentOrderLogisticsTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_logistics_tv, "field 'talentOrderLogisticsTv'"), R.id.talent_order_logistics_tv, "field 'talentOrderLogisticsTv'");
    // Ids mirror field names in snake case, so talentOrderLogisticsLl is found under
    // R.id.talent_order_logistics_ll. An id removed from every layout breaks compilation against
    // R, while an id that still exists in another layout but is missing from this fragment's
    // layout only fails at run time in findRequiredView.
    target.talentOrderLogisticsLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_logistics_ll, "field 'talentOrderLogisticsLl'"), R.id.talent_order_logistics_ll, "field 'talentOrderLogisticsLl'");
    target.talentOrderProtraitIv = finder.castView(finder.findRequiredView(source, R.id.talent_order_protrait_iv, "field 'talentOrderProtraitIv'"), R.id.talent_order_protrait_iv, "field 'talentOrderProtraitIv'");
    target.talentOrderNameIv = finder.castView(finder.findRequiredView(source, R.id.talent_order_name_iv, "field 'talentOrderNameIv'"), R.id.talent_order_name_iv, "field 'talentOrderNameIv'");
    target.talentOrderPictureIv = finder.castView(finder.findRequiredView(source, R.id.talent_order_picture_iv, "field 'talentOrderPictureIv'"), R.id.talent_order_picture_iv, "field 'talentOrderPictureIv'");
    target.talentOrderCommoditynameTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_commodityname_tv, "field 'talentOrderCommoditynameTv'"), R.id.talent_order_commodityname_tv, "field 'talentOrderCommoditynameTv'");
    target.talentOrderServiceformTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_serviceform_tv, "field 'talentOrderServiceformTv'"), R.id.talent_order_serviceform_tv, "field 'talentOrderServiceformTv'");
    target.talentOrderSpecTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_spec_tv, "field 'talentOrderSpecTv'"), R.id.talent_order_spec_tv, "field 'talentOrderSpecTv'");
    // Field types are decided entirely by the fragment's declarations; this binder names no view
    // class, so the same line works for whatever View subclass the field is declared as.
    target.talentOrderPriceTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_price_tv, "field 'talentOrderPriceTv'"), R.id.talent_order_price_tv, "field 'talentOrderPriceTv'");
    target.talentOrderQuantityTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_quantity_tv, "field 'talentOrderQuantityTv'"), R.id.talent_order_quantity_tv, "field 'talentOrderQuantityTv'");
    target.talentOrderRefundTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_refund_tv, "field 'talentOrderRefundTv'"), R.id.talent_order_refund_tv, "field 'talentOrderRefundTv'");
    target.talentOrderAllpriceTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_allprice_tv, "field 'talentOrderAllpriceTv'"), R.id.talent_order_allprice_tv, "field 'talentOrderAllpriceTv'");
    target.talentOrderPaychannelTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_paychannel_tv, "field 'talentOrderPaychannelTv'"), R.id.talent_order_paychannel_tv, "field 'talentOrderPaychannelTv'");
    target.talentOrderPaypriceTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_payprice_tv, "field 'talentOrderPaypriceTv'"), R.id.talent_order_payprice_tv, "field 'talentOrderPaypriceTv'");
    // Every lookup is required, so even views the fragment may hide at run time must still be
    // present in the layout; there is no optional path here that would leave a field null after a
    // successful bind.
    target.talentOrderPaychannelLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_paychannel_ll, "field 'talentOrderPaychannelLl'"), R.id.talent_order_paychannel_ll, "field 'talentOrderPaychannelLl'");
    target.talentOrderCallTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_call_tv, "field 'talentOrderCallTv'"), R.id.talent_order_call_tv, "field 'talentOrderCallTv'");
    target.talentOrderCallLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_call_ll, "field 'talentOrderCallLl'"), R.id.talent_order_call_ll, "field 'talentOrderCallLl'");
    target.talentOrderContactsnameTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_contactsname_tv, "field 'talentOrderContactsnameTv'"), R.id.talent_order_contactsname_tv, "field 'talentOrderContactsnameTv'");
    target.talentOrderContactstelTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_contactstel_tv, "field 'talentOrderContactstelTv'"), R.id.talent_order_contactstel_tv, "field 'talentOrderContactstelTv'");
    target.talentOrderContactsaddressTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_contactsaddress_tv, "field 'talentOrderContactsaddressTv'"), R.id.talent_order_contactsaddress_tv, "field 'talentOrderContactsaddressTv'");
    target.talentOrderNumberTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_number_tv, "field 'talentOrderNumberTv'"), R.id.talent_order_number_tv, "field 'talentOrderNumberTv'");
    target.talentOrderCreatetimeTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_createtime_tv, "field 'talentOrderCreatetimeTv'"), R.id.talent_order_createtime_tv, "field 'talentOrderCreatetimeTv'");
    target.talentOrderSnapshotTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_snapshot_tv, "field 'talentOrderSnapshotTv'"), R.id.talent_order_snapshot_tv, "field 'talentOrderSnapshotTv'");
    // Lookup order has no effect on the final result, since each id is resolved independently
    // against source; it only decides which fields are already set if a later lookup fails.
    target.talentOrderCancleTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_cancle_tv, "field 'talentOrderCancleTv'"), R.id.talent_order_cancle_tv, "field 'talentOrderCancleTv'");
    target.talentOrderConfirmTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_confirm_tv, "field 'talentOrderConfirmTv'"), R.id.talent_order_confirm_tv, "field 'talentOrderConfirmTv'");
    target.talentOrderServiceinfoLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_serviceinfo_ll, "field 'talentOrderServiceinfoLl'"), R.id.talent_order_serviceinfo_ll, "field 'talentOrderServiceinfoLl'");
    target.talentOrderDealinfoLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_dealinfo_ll, "field 'talentOrderDealinfoLl'"), R.id.talent_order_dealinfo_ll, "field 'talentOrderDealinfoLl'");
    // The id is passed to castView a second time so that a failed cast can report which view it
    // was, in addition to the field description.
    target.talentOrderBtnLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_btn_ll, "field 'talentOrderBtnLl'"), R.id.talent_order_btn_ll, "field 'talentOrderBtnLl'");
    target.talentOrderCostpriceTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_costprice_tv, "field 'talentOrderCostpriceTv'"), R.id.talent_order_costprice_tv, "field 'talentOrderCostpriceTv'");
    target.talentOrderModifypriceTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_modifyprice_tv, "field 'talentOrderModifypriceTv'"), R.id.talent_order_modifyprice_tv, "field 'talentOrderModifypriceTv'");
    target.talentOrderModifypriceLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_modifyprice_ll, "field 'talentOrderModifypriceLl'"), R.id.talent_order_modifyprice_ll, "field 'talentOrderModifypriceLl'");
    target.talentOrderProtraitLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_protrait_ll, "field 'talentOrderProtraitLl'"), R.id.talent_order_protrait_ll, "field 'talentOrderProtraitLl'");
    target.talentOrderContactstimeTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_contactstime_tv, "field 'talentOrderContactstimeTv'"), R.id.talent_order_contactstime_tv, "field 'talentOrderContactstimeTv'");
    target.talentOrderContactsnameLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_contactsname_ll, "field 'talentOrderContactsnameLl'"), R.id.talent_order_contactsname_ll, "field 'talentOrderContactsnameLl'");
    target.talentOrderContactstelLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_contactstel_ll, "field 'talentOrderContactstelLl'"), R.id.talent_order_contactstel_ll, "field 'talentOrderContactstelLl'");
    target.talentOrderContactsaddressLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_contactsaddress_ll, "field 'talentOrderContactsaddressLl'"), R.id.talent_order_contactsaddress_ll, "field 'talentOrderContactsaddressLl'");
    target.talentOrderContactstimeLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_contactstime_ll, "field 'talentOrderContactstimeLl'"), R.id.talent_order_contactstime_ll, "field 'talentOrderContactstimeLl'");
    target.talentOrderLogisticsIdTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_logistics_id_tv, "field 'talentOrderLogisticsIdTv'"), R.id.talent_order_logistics_id_tv, "field 'talentOrderLogisticsIdTv'");
    target.talentOrderTeleTv = finder.castView(finder.findRequiredView(source, R.id.talent_order_tele_tv, "field 'talentOrderTeleTv'"), R.id.talent_order_tele_tv, "field 'talentOrderTeleTv'");
    target.talentOrderFindcallLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_findcall_ll, "field 'talentOrderFindcallLl'"), R.id.talent_order_findcall_ll, "field 'talentOrderFindcallLl'");
    // After this last assignment, all 43 fields refer to views inside source, so they stay valid
    // only as long as that view tree does.
    target.talentOrderTeleLl = finder.castView(finder.findRequiredView(source, R.id.talent_order_tele_ll, "field 'talentOrderTeleLl'"), R.id.talent_order_tele_ll, "field 'talentOrderTeleLl'");
  }

  /**
   * Clears the fields that bind set, in the same order, without touching the views themselves; it
   * does not check that bind ran first, and calling it twice just writes null again.
   */
  @Override public void unbind(T target) {
    // After unbind, the fragment must not read these fields until bind runs again, because each
    // one is null and any access such as setText would throw NullPointerException.
    target.talentOrderPromptTv = null;
    target.talentOrderStatusTv = null;
    target.talentOrderLogisticsTv = null;
    target.talentOrderLogisticsLl = null;
    target.talentOrderProtraitIv = null;
    target.talentOrderNameIv = null;
    target.talentOrderPictureIv = null;
    target.talentOrderCommoditynameTv = null;
    target.talentOrderServiceformTv = null;
    target.talentOrderSpecTv = null;
    target.talentOrderPriceTv = null;
    target.talentOrderQuantityTv = null;
    target.talentOrderRefundTv = null;
    target.talentOrderAllpriceTv = null;
    target.talentOrderPaychannelTv = null;
    target.talentOrderPaypriceTv = null;
    target.talentOrderPaychannelLl = null;
    target.talentOrderCallTv = null;
    target.talentOrderCallLl = null;
    target.talentOrderContactsnameTv = null;
    target.talentOrderContactstelTv = null;
    target.talentOrderContactsaddressTv = null;
    target.talentOrderNumberTv = null;
    target.talentOrderCreatetimeTv = null;
    target.talentOrderSnapshotTv = null;
    target.talentOrderCancleTv = null;
    target.talentOrderConfirmTv = null;
    target.talentOrderServiceinfoLl = null;
    target.talentOrderDealinfoLl = null;
    target.talentOrderBtnLl = null;
    target.talentOrderCostpriceTv = null;
    target.talentOrderModifypriceTv = null;
    target.talentOrderModifypriceLl = null;
    target.talentOrderProtraitLl = null;
    target.talentOrderContactstimeTv = null;
    target.talentOrderContactsnameLl = null;
    target.talentOrderContactstelLl = null;
    target.talentOrderContactsaddressLl = null;
    target.talentOrderContactstimeLl = null;
    target.talentOrderLogisticsIdTv = null;
    target.talentOrderTeleTv = null;
    target.talentOrderFindcallLl = null;
    // This final reset, like the others, only drops the fragment's reference; the view object can
    // be reclaimed once nothing else holds it.
    target.talentOrderTeleLl = null;
  }
}
