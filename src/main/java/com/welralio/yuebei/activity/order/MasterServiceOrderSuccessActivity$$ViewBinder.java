/*
 * Connects the five view fields of MasterServiceOrderSuccessActivity to its layout. bind finds
 * each required view in source by id and casts it into the matching target field, and unbind
 * clears the same fields. The quoted field names only appear in the error raised when a view is
 * missing.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;

public class MasterServiceOrderSuccessActivity$$ViewBinder<T extends MasterServiceOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent, so every field
        // is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
        target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
        view = finder.findRequiredView(source, R.id.tv_order_payment, "field 'tvOrderPayment'");
        target.tvOrderPayment = finder.castView(view, R.id.tv_order_payment, "field 'tvOrderPayment'");
        view = finder.findRequiredView(source, R.id.btn_forward_order_detail, "field 'btnForwardOrderDetail'");
        target.btnForwardOrderDetail = finder.castView(view, R.id.btn_forward_order_detail, "field 'btnForwardOrderDetail'");
        view = finder.findRequiredView(source, R.id.btn_back_index_page, "field 'btnBackIndexPage'");
        target.btnBackIndexPage = finder.castView(view, R.id.btn_back_index_page, "field 'btnBackIndexPage'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound above must be cleared here, or the target keeps holding views after
        // unbind.
        target.tvOrderPrice = null;
        target.tvOrderNo = null;
        target.tvOrderPayment = null;
        target.btnForwardOrderDetail = null;
        target.btnBackIndexPage = null;
    }
}
