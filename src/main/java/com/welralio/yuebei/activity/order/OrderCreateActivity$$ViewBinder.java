/*
 * Connects the view fields of OrderCreateActivity to its layout. In bind, each pair of lines finds
 * a required view in source by id and casts it into the target field with the same id. unbind sets
 * every one of those fields back to null. Adding a bound field to the activity needs a matching
 * pair here and a matching null line in unbind. Otherwise the field stays null, or keeps a view
 * after unbind.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class OrderCreateActivity$$ViewBinder<T extends OrderCreateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each value is consumed by the cast on the next
        // line before it is overwritten.
        View view;
        // Each castView must repeat the id given to findRequiredView. The cast target comes from
        // the field's declared type, so a layout view of a different class fails here rather than
        // later.
        view = finder.findRequiredView(source, R.id.et_contact_name, "field 'etContactName'");
        target.etContactName = finder.castView(view, R.id.et_contact_name, "field 'etContactName'");
        view = finder.findRequiredView(source, R.id.et_contact_phone, "field 'etContactPhone'");
        target.etContactPhone = finder.castView(view, R.id.et_contact_phone, "field 'etContactPhone'");
        view = finder.findRequiredView(source, R.id.et_community, "field 'etCommunity'");
        target.etCommunity = finder.castView(view, R.id.et_community, "field 'etCommunity'");
        view = finder.findRequiredView(source, R.id.et_room_info, "field 'etRoomInfo'");
        target.etRoomInfo = finder.castView(view, R.id.et_room_info, "field 'etRoomInfo'");
        view = finder.findRequiredView(source, R.id.et_leave_message, "field 'etLeaveMessage'");
        target.etLeaveMessage = finder.castView(view, R.id.et_leave_message, "field 'etLeaveMessage'");
        // The expected-time text and its selector row are bound as separate fields, so the
        // activity can update the text and handle clicks on the row apart.
        view = finder.findRequiredView(source, R.id.tv_expected_time, "field 'tvExpectedTime'");
        target.tvExpectedTime = finder.castView(view, R.id.tv_expected_time, "field 'tvExpectedTime'");
        view = finder.findRequiredView(source, R.id.ll_expected_time_select, "field 'llExpectedTimeSelect'");
        target.llExpectedTimeSelect = finder.castView(view, R.id.ll_expected_time_select, "field 'llExpectedTimeSelect'");
        // The goods list and its two total fields are bound one after another. All three must
        // exist in the layout or bind throws.
        view = finder.findRequiredView(source, R.id.lv_order_goods_list, "field 'lvOrderGoodsList'");
        target.lvOrderGoodsList = finder.castView(view, R.id.lv_order_goods_list, "field 'lvOrderGoodsList'");
        view = finder.findRequiredView(source, R.id.tv_goods_total_number, "field 'tvGoodsTotalNumber'");
        target.tvGoodsTotalNumber = finder.castView(view, R.id.tv_goods_total_number, "field 'tvGoodsTotalNumber'");
        view = finder.findRequiredView(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'");
        target.tvGoodsTotalPrice = finder.castView(view, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'");
        // Voucher info text and its selector row follow the same text-plus-row pairing as the
        // expected time.
        view = finder.findRequiredView(source, R.id.tv_vouchers_info, "field 'tvVouchersInfo'");
        target.tvVouchersInfo = finder.castView(view, R.id.tv_vouchers_info, "field 'tvVouchersInfo'");
        view = finder.findRequiredView(source, R.id.ll_vouchers_select, "field 'llVouchersSelect'");
        target.llVouchersSelect = finder.castView(view, R.id.ll_vouchers_select, "field 'llVouchersSelect'");
        view = finder.findRequiredView(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'");
        target.tvOrderTotalPrice = finder.castView(view, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_voucher_price, "field 'tvOrderVoucherPrice'");
        target.tvOrderVoucherPrice = finder.castView(view, R.id.tv_order_voucher_price, "field 'tvOrderVoucherPrice'");
        // This container is looked up like any other view. Whatever the activity puts inside it is
        // not bound here.
        view = finder.findRequiredView(source, R.id.fl_third_pay_module_container, "field 'flThirdPayModuleContainer'");
        target.flThirdPayModuleContainer = finder.castView(view, R.id.fl_third_pay_module_container, "field 'flThirdPayModuleContainer'");
        view = finder.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit'");
        target.btnPaySubmit = finder.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'");
        view = finder.findRequiredView(source, R.id.tv_final_need_pay_price, "field 'tvFinalNeedPayPrice'");
        target.tvFinalNeedPayPrice = finder.castView(view, R.id.tv_final_need_pay_price, "field 'tvFinalNeedPayPrice'");
        // The account icon, usage text and balance label and value are four separate lookups. A
        // missing one stops bind at that line, and the fields after it stay unassigned.
        view = finder.findRequiredView(source, R.id.iv_use_account, "field 'ivUseAccount'");
        target.ivUseAccount = finder.castView(view, R.id.iv_use_account, "field 'ivUseAccount'");
        view = finder.findRequiredView(source, R.id.tv_account_use_info, "field 'tvAccountUseInfo'");
        target.tvAccountUseInfo = finder.castView(view, R.id.tv_account_use_info, "field 'tvAccountUseInfo'");
        view = finder.findRequiredView(source, R.id.tv_account_all_balance_label, "field 'tvAccountAllBalanceLabel'");
        target.tvAccountAllBalanceLabel = finder.castView(view, R.id.tv_account_all_balance_label, "field 'tvAccountAllBalanceLabel'");
        view = finder.findRequiredView(source, R.id.tv_account_all_balance_value, "field 'tvAccountAllBalanceValue'");
        target.tvAccountAllBalanceValue = finder.castView(view, R.id.tv_account_all_balance_value, "field 'tvAccountAllBalanceValue'");
        // Both account containers are bound as fields, so the activity can switch between them by
        // visibility.
        view = finder.findRequiredView(source, R.id.rl_account_show_container, "field 'rlAccountShowContainer'");
        target.rlAccountShowContainer = finder.castView(view, R.id.rl_account_show_container, "field 'rlAccountShowContainer'");
        view = finder.findRequiredView(source, R.id.rl_account_loading_container, "field 'rlAccountLoadingContainer'");
        target.rlAccountLoadingContainer = finder.castView(view, R.id.rl_account_loading_container, "field 'rlAccountLoadingContainer'");
    }

    @Override
    public void unbind(T target) {
        // Cleared in the same order they were bound, which makes it easy to check that no field is
        // left holding a view.
        target.etContactName = null;
        target.etContactPhone = null;
        target.etCommunity = null;
        target.etRoomInfo = null;
        target.etLeaveMessage = null;
        target.tvExpectedTime = null;
        target.llExpectedTimeSelect = null;
        target.lvOrderGoodsList = null;
        target.tvGoodsTotalNumber = null;
        target.tvGoodsTotalPrice = null;
        target.tvVouchersInfo = null;
        target.llVouchersSelect = null;
        target.tvOrderTotalPrice = null;
        target.tvOrderVoucherPrice = null;
        target.flThirdPayModuleContainer = null;
        target.btnPaySubmit = null;
        target.tvFinalNeedPayPrice = null;
        target.ivUseAccount = null;
        target.tvAccountUseInfo = null;
        target.tvAccountAllBalanceLabel = null;
        target.tvAccountAllBalanceValue = null;
        target.rlAccountShowContainer = null;
        target.rlAccountLoadingContainer = null;
    }
}
