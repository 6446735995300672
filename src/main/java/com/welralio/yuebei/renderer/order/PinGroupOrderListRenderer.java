/*
 * Renders one row of a group order list and handles its two button actions. bindData stores the
 * entity in pinGroupOrder, reads a payment time limit from the extras given at construction, fills
 * the texts and image, and shows at most one action button. The click handlers read pinGroupOrder
 * later, so they act on the entity bound most recently. Confirming receipt asks the user, calls
 * the receiving API and posts an AccountCredentials event on success. Paying opens a pay-type
 * dialog, maps the choice to a PayManager channel and starts payment.
 */
package com.welralio.yuebei.renderer.order;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.paylib.common.callback.PayCallback;
import com.welralio.paylib.common.callback.PayResponse;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayResult;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.GroupOrderDetailActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.account.AccountCredentials;
import com.welralio.yuebei.entity.order.OrderOperationData;
import com.welralio.yuebei.entity.order.PinGroupOrderEntity;
import com.welralio.yuebei.entity.order.ProvidersGroupOrderEntity;
import com.welralio.yuebei.fragment.common.PayDialogFragment;
import com.welralio.yuebei.util.OrderUtil;
import com.welralio.paylib.common.e.PayManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class PinGroupOrderListRenderer extends ListItemRenderer {

    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;

    @Bind(R.id.tv_total_number) TextView tvTotalNumber;
    @Bind(R.id.tv_create_time) TextView tvCreateTime;
    @Bind(R.id.image_protrait) SimpleDraweeView imageProtrait;

    /**
     * Must hold "paymentTimeLimit" as a Long: bindData unboxes it, so a missing key throws
     * NullPointerException and another type throws ClassCastException.
     */
    Map<String, Object> extras;
    /**
     * Set in bindData and read by both click handlers and their asynchronous callbacks; it is null
     * until the first bind.
     */
    private PinGroupOrderEntity pinGroupOrder;

    public PinGroupOrderListRenderer(Map<String, Object> extras) {
        this.extras = extras;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_pin_group_order_list;
    }

    @Bind(R.id.bt_pay)
    Button bt_pay;
    @Bind(R.id.bt_receive)
    Button bt_receive;

    @Override
    public void bindData() {
        pinGroupOrder = (PinGroupOrderEntity) getData();
        long paymentTimeLimit = (Long) extras.get("paymentTimeLimit");

        tvCreateTime.setText(pinGroupOrder.getCreateTime());
        tvStatus.setText(OrderUtil.getPinGroupStatusTextAt(pinGroupOrder, paymentTimeLimit));
        tvTotalPrice.setText("￥" + buildTotalPrice(pinGroupOrder));
        // The count comes straight from the entity's quantity, not from summing goods.
        tvTotalNumber.setText("共" + pinGroupOrder.getQuantity() + "件商品");

        String imageUrl = getMainImageUrl(pinGroupOrder);
        // With no URL, no load starts and the view is left unchanged.
        if (StringUtils.isNotEmpty(imageUrl))
        {
            ImageLoader.load(Uri.parse(imageUrl), imageProtrait);
        }

        updateButtonVisibility(pinGroupOrder, paymentTimeLimit);

        getRootView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GroupOrderDetailActivity.LaunchParam param = new GroupOrderDetailActivity.LaunchParam();
                        param.orderId = pinGroupOrder.getOrderId();
                        GroupOrderDetailActivity.start(getContext(), param);
                    }
                });
    }

    /**
     * Returns the first main image as a String. It returns null when the group order info is null,
     * when the image list is null or empty, or when its first element is null.
     */
    private String getMainImageUrl(PinGroupOrderEntity orderEntity)
    {
        ProvidersGroupOrderEntity providersGroupOrder = orderEntity.getProvidersGroupOrderInfo();
        if(null != providersGroupOrder
                && null != providersGroupOrder.getMainImg()
                && !providersGroupOrder.getMainImg().isEmpty()
                && null != providersGroupOrder.getMainImg().get(0))
        {
            return (String) providersGroupOrder.getMainImg().get(0);
        }
        return null;
    }

    private void updateButtonVisibility(PinGroupOrderEntity orderEntity, long paymentTimeLimit) {
        // Every branch sets both buttons, so a reused row never keeps the previous order's
        // buttons. A status 9 order past the time limit fails the first test and is not 2 or 3, so
        // it ends in the last branch with both buttons hidden.
        int status = orderEntity.getStatusAsInt();
        // 状态 9 且未超时显示支付按钮，状态 2、3 显示确认收货按钮
        if(9 == status && !orderEntity.isNeedAutoCancel(paymentTimeLimit))
        {
            bt_pay.setVisibility(View.VISIBLE);
            bt_receive.setVisibility(View.GONE);
        } else if (2 == status || 3 == status) {
            bt_pay.setVisibility(View.GONE);
            bt_receive.setVisibility(View.VISIBLE);
        }
        else
        {
            bt_pay.setVisibility(View.GONE);
            bt_receive.setVisibility(View.GONE);
        }
    }

    /**
     * The single int price is divided by 1000 and cut to two decimals with HALF_DOWN. For example,
     * 9995 becomes 9.995 and then 9.99.
     */
    private String buildTotalPrice(PinGroupOrderEntity orderInfo) {
        BigDecimal result = new BigDecimal(orderInfo.getPriceAsInt())
                .divide(new BigDecimal(1000))
                .setScale(2, RoundingMode.HALF_DOWN);
        return result.toString();
    }

    /**
     * Does nothing before bindData has set pinGroupOrder. getContext must be a BaseActivity, or
     * each cast below throws.
     */
    @OnClick(R.id.bt_receive) public void conformReceive(View view) {
        if (pinGroupOrder != null) {
            ((BaseActivity) getContext()).showQueryDialog("您是否要确认收货？",
                    new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int whichButton) {
                            // The query dialog closes before the progress dialog opens, so only
                            // one is on screen.
                            dialog.dismiss();
                            ((BaseActivity) getContext()).showProgressDialog("确认收货中");

                            Map<String, String> params = new HashMap<>();
                            params.put("orderId", pinGroupOrder.getOrderId());
                            ApiClient.request(ApiRequestCode.requestReceivingProvidersGroupOrder,
                                    params, new BaseHttpResponse() {
                                        // Tells the response which class to parse the data into,
                                        // which lets onHttpSuccess cast getTarget to
                                        // OrderOperationData.
                                        @Override public Class getTargetDataClass() {
                                            return OrderOperationData.class;
                                        }
                                    }, new HttpCallback() {
                                        // The progress dialog is dismissed on both the error path
                                        // and the success path.
                                        @Override public void onHttpError(ErrorCode errorCode, String errorMessage) {
                                            ((BaseActivity) getContext()).dismissProgressDialog();
                                            ((BaseActivity) getContext()).showToast(errorMessage);
                                        }

                                        @Override public void onHttpSuccess(BaseHttpResponse response) {
                                            ((BaseActivity) getContext()).dismissProgressDialog();
                                            OrderOperationData operationData =
                                                    (OrderOperationData) response.getTarget();
                                            // An HTTP success alone is not enough; the operation
                                            // data must report success. Otherwise the response's
                                            // error message is shown.
                                            if (operationData.isSuccess()) {
                                                ((BaseActivity) getContext()).showToast("确认收货成功");
                                                ((BaseActivity) getContext()).postEvent(
                                                        new AccountCredentials(
                                                                pinGroupOrder.getOrderId(),
                                                                "4"));
                                            } else {
                                                ((BaseActivity) getContext()).showToast(response.getErrorMsg());
                                            }
                                        }
                                    });
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    });
        }
    }

    // 支付订单
    @OnClick(R.id.bt_pay) public void payOrder(View view) {
        // The dialog gets two callback URLs and the layout used for its pay-type rows.
        final PayDialogFragment payDialog = PayDialogFragment.newInstance(
                "http://api.shop.example/pay-web/payCallBack_alipay_forGroupOrder.jsp",
                "http://api.shop.example/pay-web/payCallBack_alipay_forGroupOrder.jsp",
                R.layout.list_item_together_pay_type);
        // Shown through the activity's support fragment manager with an empty tag, so getContext
        // must be a BaseActivity.
        payDialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), "");
        payDialog.setPayCallback(new PayDialogFragment.PayTypeCallback() {
            @Override public void onPayTypeSelected(String payType) {
                payDialog.dismiss();
                // The pay SDK is set up with the alipay and weiXin group-order callback URLs
                // before a channel is picked.
                PayManager.getInstance((BaseActivity) getContext()).initPaySdk(
                        "http://api.shop.example/pay-web/payCallBack_alipay_forGroupOrder.jsp",
                        "http://api.shop.example/pay-web/payCallBack_weiXin_forGroupOrder.jsp");

                // Maps "3" to channel 0, "4" to 1 and "5" to 2; any other number falls back to
                // channel 0. A null or empty payType leaves payChannel null, and it is passed on
                // as is. A non-numeric payType throws NumberFormatException in Integer.valueOf.
                PayChannel payChannel = null;
                if (payType != null && !payType.isEmpty()) {
                    switch (Integer.valueOf(payType)) {
                        case 3:
                            payChannel = PayManager.payChannels.get(0);
                            break;

                        case 4:
                            payChannel = PayManager.payChannels.get(1);
                            break;

                        case 5:
                            payChannel = PayManager.payChannels.get(2);
                            break;

                        default:
                            payChannel = PayManager.payChannels.get(0);
                            break;
                    }
                }

                PayCallback payCallback = new PayCallback() {
                    @Override public void onResult(PayResponse resp) {
                        ((BaseActivity) getContext()).dismissProgressDialog();
                        // The result string is matched against four fixed values. A null or
                        // unlisted result reaches the last branch and shows the invalid-status
                        // toast.
                        final PayResult payResult = (PayResult) resp;
                        if ("SUCCESS".equals(payResult.getResult()))
                        {
                            ((BaseActivity) getContext()).showToast("支付成功");
                            // 通知刷新订单
                            EventBus.getInstance().post(
                                    new AccountCredentials(pinGroupOrder.getOrderId(), null));
                        } else if ("CANCEL".equals(payResult.getResult())) {
                            ((BaseActivity) getContext()).showToast("支付取消");
                        } else if ("FAIL".equals(payResult.getResult())) {
                            ((BaseActivity) getContext()).showToast("支付失败，原因：" + payResult.getDetailInfo());
                        } else if ("UNKNOWN".equals(payResult.getResult())) {
                            ((BaseActivity) getContext()).showToast("支付状态未知");
                        } else {
                            ((BaseActivity) getContext()).showToast("支付状态不合法");
                        }
                        // Runs after whichever result branch was taken.
                        PayManager.release();
                    }

                };

                // The raw payType string is passed along with the mapped channel and the order id.
                PayManager.payGroupOrder(payChannel, pinGroupOrder.getOrderId(), payType,
                        payCallback);
            }
        });
    }
}
