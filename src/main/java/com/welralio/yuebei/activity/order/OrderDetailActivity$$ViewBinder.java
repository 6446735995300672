/*
 * Connects each view field of the order detail screen to the view with the matching layout id, and
 * clears those fields again. bind asks the finder to look up every id in source, casts the result
 * to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null. If a view is missing from the layout, or is of a type the field cannot hold, bind fails
 * with an error that quotes the field description passed next to the id. The fields are null
 * before bind and after unbind, so any code that touches them must run between those two calls.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.core.view.common.ListViewInnerScroll;
import com.welralio.yuebei.R;

/**
 * T is bounded by OrderDetailActivity, so every target has the fields assigned below. The binder
 * keeps no state of its own between calls.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every step has the same shape: findRequiredView fetches the id from source, then castView
     * casts it to the field type. The quoted field text is used only in the error message. Steps
     * run top to bottom, so a failure at one id leaves the earlier fields set and the later ones
     * untouched.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        target.tvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
        target.tvOrderTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.lvOrderGoodsList = finder.castView((View) finder.findRequiredView(source, R.id.lv_order_goods_list, "field 'lvOrderGoodsList'"), R.id.lv_order_goods_list, "field 'lvOrderGoodsList'");
        target.tvTotalNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'"), R.id.tv_total_number, "field 'tvTotalNumber'");
        target.tvTotalPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvVouchersPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_vouchers_price, "field 'tvVouchersPrice'"), R.id.tv_vouchers_price, "field 'tvVouchersPrice'");
        target.tvReceiverName = finder.castView((View) finder.findRequiredView(source, R.id.tv_receiver_name, "field 'tvReceiverName'"), R.id.tv_receiver_name, "field 'tvReceiverName'");
        target.tvReceiverPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'"), R.id.tv_receiver_phone, "field 'tvReceiverPhone'");
        target.tvReceiverAddr = finder.castView((View) finder.findRequiredView(source, R.id.tv_receiver_addr, "field 'tvReceiverAddr'"), R.id.tv_receiver_addr, "field 'tvReceiverAddr'");
        target.tvDeliveryTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'"), R.id.tv_delivery_time, "field 'tvDeliveryTime'");
        target.tvPayType = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
        target.tvOrderNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvMark = finder.castView((View) finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'"), R.id.tv_mark, "field 'tvMark'");
        target.btnOrderCancel = finder.castView((View) finder.findRequiredView(source, R.id.btn_order_cancel, "field 'btnOrderCancel'"), R.id.btn_order_cancel, "field 'btnOrderCancel'");
        target.btnOrderPay = finder.castView((View) finder.findRequiredView(source, R.id.btn_order_pay, "field 'btnOrderPay'"), R.id.btn_order_pay, "field 'btnOrderPay'");
        target.btnOrderChargeBack = finder.castView((View) finder.findRequiredView(source, R.id.btn_order_charge_back, "field 'btnOrderChargeBack'"), R.id.btn_order_charge_back, "field 'btnOrderChargeBack'");
        target.ivCallShop = finder.castView((View) finder.findRequiredView(source, R.id.iv_call_shop, "field 'ivCallShop'"), R.id.iv_call_shop, "field 'ivCallShop'");
        target.btnOrderQueryDelivery = finder.castView((View) finder.findRequiredView(source, R.id.btn_order_query_delivery, "field 'btnOrderQueryDelivery'"), R.id.btn_order_query_delivery, "field 'btnOrderQueryDelivery'");
        target.btnOrderRemind = finder.castView((View) finder.findRequiredView(source, R.id.btn_order_remind, "field 'btnOrderRemind'"), R.id.btn_order_remind, "field 'btnOrderRemind'");
        target.btnOrderChargeBackCancel = finder.castView((View) finder.findRequiredView(source, R.id.btn_order_charge_back_cancel, "field 'btnOrderChargeBackCancel'"), R.id.btn_order_charge_back_cancel, "field 'btnOrderChargeBackCancel'");
        // The scrollView field is filled from the view with id layout_root. That id, not one named
        // scrollView, must exist in the layout and be castable to the field's type.
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.layout_root, "field 'scrollView'"), R.id.layout_root, "field 'scrollView'");
        // The last three fields use underscore names that match their ids. Like the others, each
        // id is required, so all three views must be present in any layout this binder is used
        // with.
        target.layout_reason = finder.castView((View) finder.findRequiredView(source, R.id.layout_reason, "field 'layout_reason'"), R.id.layout_reason, "field 'layout_reason'");
        target.tv_reason_label = finder.castView((View) finder.findRequiredView(source, R.id.tv_reason_label, "field 'tv_reason_label'"), R.id.tv_reason_label, "field 'tv_reason_label'");
        target.tv_reason = finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'"), R.id.tv_reason, "field 'tv_reason'");
    }

    /**
     * Nulls the same 25 fields that bind sets, so the target stops referencing views from the old
     * layout. Reading any of them afterwards yields null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tvTip = null;
        target.tvShopName = null;
        target.tvOrderTime = null;
        target.lvOrderGoodsList = null;
        target.tvTotalNumber = null;
        target.tvTotalPrice = null;
        target.tvVouchersPrice = null;
        target.tvReceiverName = null;
        target.tvReceiverPhone = null;
        target.tvReceiverAddr = null;
        target.tvDeliveryTime = null;
        target.tvPayType = null;
        target.tvOrderNo = null;
        target.tvMark = null;
        target.btnOrderCancel = null;
        target.btnOrderPay = null;
        target.btnOrderChargeBack = null;
        target.ivCallShop = null;
        target.btnOrderQueryDelivery = null;
        target.btnOrderRemind = null;
        target.btnOrderChargeBackCancel = null;
        target.scrollView = null;
        target.layout_reason = null;
        target.tv_reason_label = null;
        target.tv_reason = null;
    }
}
