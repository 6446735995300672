/*
 * Shows one refund request on a service order and lets the master accept it. newInstance stores
 * the order id and refund record in the arguments, initIntent reads them back, and setupData fills
 * the bound views according to the record's numeric status. Both accept buttons go through a
 * confirmation dialog. Refund-only acceptance calls the agree-refund API, then posts an
 * AccountTextHolder event and has the hosting MasterServiceOrderRebackDetailActivity reload;
 * refund-with-goods acceptance goes straight to that activity's address selection.
 */
package com.welralio.yuebei.fragment.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderRebackDetailActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.account.AccountTextHolder;
import com.welralio.yuebei.entity.order.MasterServiceOrderRebackInfoEntity;
import com.welralio.yuebei.entity.order.OrderOperationData;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.util.OrderUtil;

import java.util.HashMap;
import java.util.Map;

public class MasterServiceOrderRebackDetailSubBasisFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Injected by the generated ViewBinder; usable only between bind and unbind, which resets them
   * to null.
   */
  @Bind(R.id.tv_status_title) TextView tvStatusTitle;
  @Bind(R.id.tv_order_pay_price) TextView tvOrderPayPrice;
  @Bind(R.id.tv_reason_or_explain_label) TextView tvReasonOrExplainLabel;
  @Bind(R.id.tv_reason_or_explain_value) TextView tvReasonOrExplainValue;
  @Bind(R.id.tv_time) TextView tvTime;
  @Bind(R.id.tv_tips_for_master) TextView tvTipsForMaster;
  @Bind(R.id.tv_deliver_label) TextView tvDeliverLabel;
  @Bind(R.id.tv_deliver_order_number) TextView tvDeliverOrderNumber;
  @Bind(R.id.ll_deliver_container) LinearLayout llDeliverContainer;
  @Bind(R.id.btn_accept_reback_only_money) Button btnAcceptRebackOnlyMoney;
  @Bind(R.id.btn_accept_reback_money_and_goods) Button btnAcceptRebackMoneyAndGoods;

  /**
   * Sent as the orderId request parameter and carried in the event posted after a successful
   * agreement.
   */
  private String orderId;
  /**
   * showRefundInfo reads price, status, reason, times and delivery fields from this, so it must be
   * set before setupData runs.
   */
  private MasterServiceOrderRebackInfoEntity rebackInfo;

  /**
   * Packs both values under the same keys initIntent reads back; a mismatch in either place leaves
   * the field null.
   */
  public static MasterServiceOrderRebackDetailSubBasisFragment newInstance(String orderId,
      MasterServiceOrderRebackInfoEntity entity) {
    MasterServiceOrderRebackDetailSubBasisFragment fragment =
        new MasterServiceOrderRebackDetailSubBasisFragment();
    Bundle bundle = new Bundle();
    bundle.putString("ARG_MASTER_SERVICE_ORDER_ID", orderId);
    bundle.putSerializable("ARG_MASTER_SERVICE_REBACK_IFNO", entity);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int bringContentViewId() {
    return R.layout.fragment_master_service_order_reback_detail_sub_basis;
  }

  @Override public void initViews() {

  }

  @Override public void initConstants() {

  }

  /**
   * Both buttons share this fragment as listener, and onClick dispatches on the clicked view's id.
   */
  @Override public void initEvents() {
    btnAcceptRebackOnlyMoney.setOnClickListener(this);
    btnAcceptRebackMoneyAndGoods.setOnClickListener(this);
  }

  /**
   * With no arguments both fields stay null, and showRefundInfo dereferences rebackInfo, so the
   * fragment must be created through newInstance.
   */
  @Override public void initIntent() {
    if (getArguments() != null) {
      orderId = getArguments().getString("ARG_MASTER_SERVICE_ORDER_ID");
      rebackInfo =
          (MasterServiceOrderRebackInfoEntity) getArguments().getSerializable("ARG_MASTER_SERVICE_REBACK_IFNO");
    }
  }

  /**
   * Neither button acts at once. Each opens a confirm dialog whose negative listener only
   * dismisses it. The refund-only path calls agreeRefund(false), so success reloads the activity;
   * the money-and-goods path calls no API and hands control to the activity's address selection,
   * which requires the host to be that activity.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_accept_reback_only_money:
        showConfirmDialog("是否" + "同意退款" + "?", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            agreeRefund(false);
          }
        }, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        break;
      case R.id.btn_accept_reback_money_and_goods:
        showConfirmDialog("是否" + "同意退款退货" + "?", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            //选择地址
            ((MasterServiceOrderRebackDetailActivity) getActivity()).showSelectAddressFragment();
          }
        }, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        break;
    }
  }

  @Override public void setupData() {
    showRefundInfo();
  }

  /**
   * getStatus must hold a decimal integer string, or Integer.valueOf throws. This method shows the
   * refund-only button only for status 0 and the money-and-goods button only for status 8. Cases
   * 11 and 75 show the delivery block with the agree time; 0, 8, 72 and 74 use the create time.
   * Any other status changes only the price, and every other view keeps its layout state.
   */
  private void showRefundInfo() {
    tvOrderPayPrice.setText(OrderUtil.formatPrice(rebackInfo.getPrice())+"元");
    switch (Integer.valueOf(rebackInfo.getStatus())) {
      case 0:
        tvStatusTitle.setText("买家发起了退款申请");
        tvReasonOrExplainLabel.setText("原因：");
        tvReasonOrExplainValue.setText(rebackInfo.getReason());
        tvTime.setText(rebackInfo.getCreateTime());
        btnAcceptRebackOnlyMoney.setVisibility(View.VISIBLE);
        tvTipsForMaster.setVisibility(View.VISIBLE);
        break;
      case 8:
        tvStatusTitle.setText("买家发起了退款退货申请");
        tvReasonOrExplainLabel.setText("原因：");
        tvReasonOrExplainValue.setText(rebackInfo.getReason());
        tvTime.setText(rebackInfo.getCreateTime());
        btnAcceptRebackMoneyAndGoods.setVisibility(View.VISIBLE);
        tvTipsForMaster.setVisibility(View.VISIBLE);
        break;
      // Same display as case 75: the fixed explanation, the agree time, and the carrier name with
      // its tracking number.
      case 11:
        tvStatusTitle.setText("您已同意退款退货");
        tvReasonOrExplainLabel.setText("说明：");
        tvReasonOrExplainValue.setText("退款已达成，资金将自动退还给买家");
        tvTime.setText(rebackInfo.getAgreeTime());
        llDeliverContainer.setVisibility(View.VISIBLE);
        tvDeliverLabel.setText(rebackInfo.getDeliveryName()+"单号：");
        tvDeliverOrderNumber.setText(rebackInfo.getDeliveryOrderNumber());
        break;
      case 72:
        tvStatusTitle.setText("卖家拒绝订单");
        tvReasonOrExplainLabel.setText("原因：");
        tvReasonOrExplainValue.setText(rebackInfo.getReason());
        tvTime.setText(rebackInfo.getCreateTime());
        break;
      case 74:
        tvStatusTitle.setText("您已同意退款");
        tvReasonOrExplainLabel.setText("说明：");
        tvReasonOrExplainValue.setText("退款已达成，资金将自动退还给买家");
        tvTime.setText(rebackInfo.getCreateTime());
        break;
      case 75:
        tvStatusTitle.setText("您已同意退款退货");
        tvReasonOrExplainLabel.setText("说明：");
        tvReasonOrExplainValue.setText("退款已达成，资金将自动退还给买家");
        tvTime.setText(rebackInfo.getAgreeTime());
        llDeliverContainer.setVisibility(View.VISIBLE);
        tvDeliverLabel.setText(rebackInfo.getDeliveryName()+"单号：");
        tvDeliverOrderNumber.setText(rebackInfo.getDeliveryOrderNumber());
        break;
    }
  }

  /**
   * 同意退款, 成功后选择地址或刷新页面
   *
   * @param needExpress 成功后是否进入选择地址
   */
  private void agreeRefund(boolean needExpress) {
    showProgress("正在提交");
    Map<String, String> params = new HashMap<>();
    params.put("orderId", orderId);
    // getTargetDataClass names OrderOperationData, the type onHttpSuccess casts getTarget to, so
    // the two must change together.
    ApiClient.request(ApiRequestCode.agreeTalentServiceOrderRefund, params,
        new BaseHttpResponse() {
          @Override public Class getTargetDataClass() {
            return OrderOperationData.class;
          }
        }, new HttpCallback() {
          // The isViewCreated check drops a response that arrives after the view is gone, so the
          // progress, toast and activity calls never run against a destroyed view.
          @Override public void onHttpError(ErrorCode errorCode, String msg) {
            if (isViewCreated()) {
              dismissProgress();
              showToast(msg);
            }
          }

          @Override public void onHttpSuccess(BaseHttpResponse response) {
            if (isViewCreated()) {
              dismissProgress();
              // An HTTP success can still carry a refused operation: isSuccess on the parsed data
              // decides, and on false the response's error message is shown instead.
              if (((OrderOperationData) response.getTarget()).isSuccess()) {
                showToast("同意退款成功");
                ((BaseActivity) getContext()).postEvent(new AccountTextHolder(orderId));
                // The event is posted first, which needs getContext to be a BaseActivity.
                // needExpress then picks the follow-up: true opens address selection, false
                // reloads the activity's data.
                if (needExpress) {
                  //选择地址
                  ((MasterServiceOrderRebackDetailActivity) getActivity()).showSelectAddressFragment();
                } else {
                  //刷新页面
                  ((MasterServiceOrderRebackDetailActivity) getActivity()).setupData();
                }
              } else {
                // Reached when the server answers but isSuccess is false; no event is posted and
                // the page is not reloaded.
                showToast(response.getErrorMsg());
              }
            }
          }
        });
  }
}
