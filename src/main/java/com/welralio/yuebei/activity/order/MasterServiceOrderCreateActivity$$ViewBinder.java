/*
 * Connects the order-creation screen's layout views to the activity's fields and later disconnects
 * them. bind looks up each view id under source through the ButterKnife Finder, casts it to the
 * field's declared type, and assigns it to the target. unbind nulls the same 25 fields. bind must
 * run after the activity's layout is set, and the fields are only usable between bind and unbind.
 * Any id missing from the layout, or a view of the wrong class, makes bind fail before the
 * activity uses its views.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic over T so the same binder also serves subclasses of the activity, because each
 * assignment only needs the fields T inherits. The fields must not be private, since this class
 * writes them directly from the same package.
 */
public class MasterServiceOrderCreateActivity$$ViewBinder<T extends MasterServiceOrderCreateActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line resolves one id with findRequiredView, which fails with the quoted field
     * description when the view is absent. castView then checks the type: for example, the minus
     * control must really be a Button, or the call fails. Assignment order does not matter,
     * because no line reads another field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Both avatar and cover are SimpleDraweeView, so the activity can hand them to its image
        // loader rather than to a plain ImageView.
        target.ivMasterAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_master_avatar, "field 'ivMasterAvatar'"), R.id.iv_master_avatar, "field 'ivMasterAvatar'");
        target.tvMasterName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_master_name, "field 'tvMasterName'"), R.id.tv_master_name, "field 'tvMasterName'");
        target.ivServiceCover = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_service_cover, "field 'ivServiceCover'"), R.id.iv_service_cover, "field 'ivServiceCover'");
        target.tvSkillName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skill_name, "field 'tvSkillName'"), R.id.tv_skill_name, "field 'tvSkillName'");
        target.tvServiceType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'"), R.id.tv_service_type, "field 'tvServiceType'");
        target.tvUnit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'"), R.id.tv_unit, "field 'tvUnit'");
        target.tvTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvGoodsBuyNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_buy_number, "field 'tvGoodsBuyNumber'"), R.id.tv_goods_buy_number, "field 'tvGoodsBuyNumber'");
        target.btnBuyNumberMinus = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_buy_number_minus, "field 'btnBuyNumberMinus'"), R.id.btn_buy_number_minus, "field 'btnBuyNumberMinus'");
        target.tvBuyNumberValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_number_value, "field 'tvBuyNumberValue'"), R.id.tv_buy_number_value, "field 'tvBuyNumberValue'");
        target.btnBuyNumberAdd = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_buy_number_add, "field 'btnBuyNumberAdd'"), R.id.btn_buy_number_add, "field 'btnBuyNumberAdd'");
        target.tvServiceTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'"), R.id.tv_service_time, "field 'tvServiceTime'");
        // The three RelativeLayout rows (time, master address, user address) are bound as
        // containers because the activity toggles their visibility and click handling as whole
        // rows.
        target.rlServiceTime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_service_time, "field 'rlServiceTime'"), R.id.rl_service_time, "field 'rlServiceTime'");
        target.tvMasterAddressLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_master_address_label, "field 'tvMasterAddressLabel'"), R.id.tv_master_address_label, "field 'tvMasterAddressLabel'");
        target.tvMasterAddressFull = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_master_address_full, "field 'tvMasterAddressFull'"), R.id.tv_master_address_full, "field 'tvMasterAddressFull'");
        target.rlMasterAddress = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_master_address, "field 'rlMasterAddress'"), R.id.rl_master_address, "field 'rlMasterAddress'");
        target.tvSelectUserAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_user_address, "field 'tvSelectUserAddress'"), R.id.tv_select_user_address, "field 'tvSelectUserAddress'");
        target.rlUserAddressNeedSelect = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_user_address_need_select, "field 'rlUserAddressNeedSelect'"), R.id.rl_user_address_need_select, "field 'rlUserAddressNeedSelect'");
        target.tvContactName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contact_name, "field 'tvContactName'"), R.id.tv_contact_name, "field 'tvContactName'");
        target.tvMobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        target.tvDefaultFlag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_default_flag, "field 'tvDefaultFlag'"), R.id.tv_default_flag, "field 'tvDefaultFlag'");
        target.tvUserFullAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_full_address, "field 'tvUserFullAddress'"), R.id.tv_user_full_address, "field 'tvUserFullAddress'");
        target.rlUserAddressDetail = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_user_address_detail, "field 'rlUserAddressDetail'"), R.id.rl_user_address_detail, "field 'rlUserAddressDetail'");
        // The pay button and the final price label come last. The activity enables the button and
        // rewrites the label each time it recomputes the total.
        target.btnPaySubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit'"), R.id.btn_pay_submit, "field 'btnPaySubmit'");
        target.tvFinalNeedPayPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_final_need_pay_price, "field 'tvFinalNeedPayPrice'"), R.id.tv_final_need_pay_price, "field 'tvFinalNeedPayPrice'");
    }

    /**
     * Clears every reference that bind set, so the activity stops holding the view tree once it is
     * unbound. Using any of these fields afterwards meets null.
     */
    @Override
    public void unbind(T target) {
        // Nulled in the same order as bind assigns them, one line per bound field, so the two
        // lists can be checked side by side when a view is added.
        target.ivMasterAvatar = null;
        target.tvMasterName = null;
        target.ivServiceCover = null;
        target.tvSkillName = null;
        target.tvServiceType = null;
        target.tvUnit = null;
        target.tvTotalPrice = null;
        target.tvGoodsBuyNumber = null;
        target.btnBuyNumberMinus = null;
        target.tvBuyNumberValue = null;
        target.btnBuyNumberAdd = null;
        target.tvServiceTime = null;
        target.rlServiceTime = null;
        target.tvMasterAddressLabel = null;
        target.tvMasterAddressFull = null;
        target.rlMasterAddress = null;
        target.tvSelectUserAddress = null;
        target.rlUserAddressNeedSelect = null;
        target.tvContactName = null;
        target.tvMobile = null;
        target.tvDefaultFlag = null;
        target.tvUserFullAddress = null;
        target.rlUserAddressDetail = null;
        target.btnPaySubmit = null;
        target.tvFinalNeedPayPrice = null;
    }
}
