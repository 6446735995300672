/*
 * Binds the views of the group-order detail screen to the matching fields of a
 * GroupOrderDetailActivity, and clears them again. bind looks up each view by its resource ID in
 * the given source through the ButterKnife Finder, casts it to the field's type and assigns it.
 * unbind sets the same fields back to null. Both methods cover the same set of fields, so a field
 * added to one must be added to the other. The activity may only rely on these fields between a
 * bind and the following unbind.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralio.yuebei.R;
import com.facebook.drawee.view.SimpleDraweeView;

/*
 * 团购订单详情
 */
public class GroupOrderDetailActivity$$ViewBinder<T extends GroupOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run one after another in a fixed order. ButterKnife's findRequiredView throws
   * IllegalStateException when an ID is missing from source, and castView throws the same when the
   * view found has a different type. So one missing or mistyped view stops the binding and leaves
   * every later field unset. The quoted string only names the field in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local holds each looked-up view only until it is cast and stored on target; the
    // next lookup overwrites it.
    View view;
    // Every ID listed here must exist in the content the target binds against. group_order_status
    // comes first, so if a layout lacks it, no field at all gets bound.
    view = finder.findRequiredView(source, R.id.group_order_status, "field 'groupOrderStatus'");
    target.groupOrderStatus = finder.castView(view, R.id.group_order_status, "field 'groupOrderStatus'");
    view = finder.findRequiredView(source, R.id.group_order_time, "field 'groupOrderTime'");
    target.groupOrderTime = finder.castView(view, R.id.group_order_time, "field 'groupOrderTime'");
    view = finder.findRequiredView(source, R.id.group_order_consignor, "field 'groupOrderConsignor'");
    target.groupOrderConsignor = finder.castView(view, R.id.group_order_consignor, "field 'groupOrderConsignor'");
    view = finder.findRequiredView(source, R.id.group_order_contactPhone, "field 'groupOrderContactPhone'");
    target.groupOrderContactPhone = finder.castView(view, R.id.group_order_contactPhone, "field 'groupOrderContactPhone'");
    view = finder.findRequiredView(source, R.id.group_order_address, "field 'groupOrderAddress'");
    target.groupOrderAddress = finder.castView(view, R.id.group_order_address, "field 'groupOrderAddress'");
    view = finder.findRequiredView(source, R.id.group_order_image, "field 'groupOrderImage'");
    target.groupOrderImage = finder.castView(view, R.id.group_order_image, "field 'groupOrderImage'");
    view = finder.findRequiredView(source, R.id.group_order_activitiesIntroduce, "field 'groupOrderActivitiesIntroduce'");
    target.groupOrderActivitiesIntroduce = finder.castView(view, R.id.group_order_activitiesIntroduce, "field 'groupOrderActivitiesIntroduce'");
    view = finder.findRequiredView(source, R.id.group_order_alonePurchasePrice, "field 'groupOrderAlonePurchasePrice'");
    target.groupOrderAlonePurchasePrice = finder.castView(view, R.id.group_order_alonePurchasePrice, "field 'groupOrderAlonePurchasePrice'");
    view = finder.findRequiredView(source, R.id.group_order_eachNumber, "field 'groupOrderEachNumber'");
    target.groupOrderEachNumber = finder.castView(view, R.id.group_order_eachNumber, "field 'groupOrderEachNumber'");
    view = finder.findRequiredView(source, R.id.group_order_minimumNumber, "field 'groupOrderMinimumNumber'");
    target.groupOrderMinimumNumber = finder.castView(view, R.id.group_order_minimumNumber, "field 'groupOrderMinimumNumber'");
    view = finder.findRequiredView(source, R.id.group_order_detail, "field 'groupOrderDetail'");
    target.groupOrderDetail = finder.castView(view, R.id.group_order_detail, "field 'groupOrderDetail'");
    view = finder.findRequiredView(source, R.id.group_order_marketPrice, "field 'groupOrderMarketPrice'");
    target.groupOrderMarketPrice = finder.castView(view, R.id.group_order_marketPrice, "field 'groupOrderMarketPrice'");
    view = finder.findRequiredView(source, R.id.group_order_groupPurchasePrice, "field 'groupOrderGroupPurchasePrice'");
    target.groupOrderGroupPurchasePrice = finder.castView(view, R.id.group_order_groupPurchasePrice, "field 'groupOrderGroupPurchasePrice'");
    view = finder.findRequiredView(source, R.id.group_order_orderId, "field 'groupOrderOrderId'");
    target.groupOrderOrderId = finder.castView(view, R.id.group_order_orderId, "field 'groupOrderOrderId'");
    view = finder.findRequiredView(source, R.id.group_order_cancle, "field 'groupOrderCancle'");
    target.groupOrderCancle = finder.castView(view, R.id.group_order_cancle, "field 'groupOrderCancle'");
    view = finder.findRequiredView(source, R.id.group_order_pay, "field 'groupOrderPay'");
    target.groupOrderPay = finder.castView(view, R.id.group_order_pay, "field 'groupOrderPay'");
    view = finder.findRequiredView(source, R.id.group_order_btnlayout, "field 'groupOrderBtnlayout'");
    target.groupOrderBtnlayout = finder.castView(view, R.id.group_order_btnlayout, "field 'groupOrderBtnlayout'");
    view = finder.findRequiredView(source, R.id.group_order_querydelivery, "field 'groupOrderQuerydelivery'");
    target.groupOrderQuerydelivery = finder.castView(view, R.id.group_order_querydelivery, "field 'groupOrderQuerydelivery'");
    view = finder.findRequiredView(source, R.id.group_order_btnlayout2, "field 'groupOrderBtnlayout2'");
    target.groupOrderBtnlayout2 = finder.castView(view, R.id.group_order_btnlayout2, "field 'groupOrderBtnlayout2'");
    // Unlike the other fields, scrollView is not named after its ID: it is filled from the view
    // with ID layout_root. That view in the layout must therefore have the type the field
    // declares, or castView fails here.
    view = finder.findRequiredView(source, R.id.layout_root, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.layout_root, "field 'scrollView'");
    // groupOrderPayment and orderPaymentLayout come last, so a failure in any earlier lookup
    // leaves both of them null.
    view = finder.findRequiredView(source, R.id.group_order_payment, "field 'groupOrderPayment'");
    target.groupOrderPayment = finder.castView(view, R.id.group_order_payment, "field 'groupOrderPayment'");
    view = finder.findRequiredView(source, R.id.order_payment_layout, "field 'orderPaymentLayout'");
    target.orderPaymentLayout = finder.castView(view, R.id.order_payment_layout, "field 'orderPaymentLayout'");
  }

  /**
   * Drops the references to all 22 views bound above, so the target no longer holds the view tree.
   * Reading any of these fields after this call gives null.
   */
  @Override
  public void unbind(T target) {
    target.groupOrderStatus = null;
    target.groupOrderTime = null;
    target.groupOrderConsignor = null;
    target.groupOrderContactPhone = null;
    target.groupOrderAddress = null;
    target.groupOrderImage = null;
    target.groupOrderActivitiesIntroduce = null;
    target.groupOrderAlonePurchasePrice = null;
    target.groupOrderEachNumber = null;
    target.groupOrderMinimumNumber = null;
    target.groupOrderDetail = null;
    target.groupOrderMarketPrice = null;
    target.groupOrderGroupPurchasePrice = null;
    target.groupOrderOrderId = null;
    target.groupOrderCancle = null;
    target.groupOrderPay = null;
    target.groupOrderBtnlayout = null;
    target.groupOrderQuerydelivery = null;
    target.groupOrderBtnlayout2 = null;
    target.scrollView = null;
    target.groupOrderPayment = null;
    target.orderPaymentLayout = null;
  }
}
