/*
 * Wires the fragment's six view fields to views found by id inside the given root view, and clears
 * them again on unbind. bind looks up each view with findRequiredView and casts it to the field's
 * type. unbind sets every field back to null, so the fragment must not touch these fields after
 * unbinding.
 */
package com.welralio.yuebei.fragment.order;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterServiceOrderRebackDetailSubSelectAddressFragment$$ViewBinder<T extends com.welralio.yuebei.fragment.order.MasterServiceOrderRebackDetailSubSelectAddressFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: a missing id makes the finder fail with the quoted field name in
     * its message. castView then converts the found View to the field's declared type, so a layout
     * whose view has another class also fails here.
     */
    @Override
    public void bind(final ButterKnife.Finder target, final T source, Object view) {

        (source).tvSelectUserAddress = target.castView((android.view.View) target.findRequiredView(view, R.id.tv_select_user_address, "field 'tvSelectUserAddress'"), R.id.tv_select_user_address, "field 'tvSelectUserAddress'");
        (source).rlUserAddressNeedSelect = target.castView((android.view.View) target.findRequiredView(view, R.id.rl_user_address_need_select, "field 'rlUserAddressNeedSelect'"), R.id.rl_user_address_need_select, "field 'rlUserAddressNeedSelect'");
        (source).tvDeliverLabel = target.castView((android.view.View) target.findRequiredView(view, R.id.tv_deliver_label, "field 'tvDeliverLabel'"), R.id.tv_deliver_label, "field 'tvDeliverLabel'");
        (source).tvDeliverOrderNumber = target.castView((android.view.View) target.findRequiredView(view, R.id.tv_deliver_order_number, "field 'tvDeliverOrderNumber'"), R.id.tv_deliver_order_number, "field 'tvDeliverOrderNumber'");
        (source).llDeliverContainer = target.castView((android.view.View) target.findRequiredView(view, R.id.ll_deliver_container, "field 'llDeliverContainer'"), R.id.ll_deliver_container, "field 'llDeliverContainer'");
        (source).btnSubmit = target.castView((android.view.View) target.findRequiredView(view, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
    }

    /**
     * Nulls exactly the fields that bind assigned, dropping the fragment's references to the view
     * tree.
     */
    @Override
    public void unbind(T source) {
        (source).tvSelectUserAddress = null;
        (source).rlUserAddressNeedSelect = null;
        (source).tvDeliverLabel = null;
        (source).tvDeliverOrderNumber = null;
        (source).llDeliverContainer = null;
        (source).btnSubmit = null;
    }
}
