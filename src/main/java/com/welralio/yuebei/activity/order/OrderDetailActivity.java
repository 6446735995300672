/*
 * Shows one order's details, loaded by the order id in the launch extras, and lets the buyer act
 * on the order according to its status. initIntent reads the extras. initConstants sets up the
 * payment SDK and clears the notification the screen was opened from; it reads notifyId and
 * notifyType, which only initIntent sets. loadOrderDetail fetches the order into the shared
 * orderInfo field, and showOrderInfo renders it and shows the buttons that fit its status. Each
 * button sends a request keyed by launchParam.orderId, and a successful request calls setupData to
 * reload. The click handlers read orderInfo, so they assume at least one load has succeeded.
 */
package com.welralio.yuebei.activity.order;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.startup.App;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.core.view.common.ListViewInnerScroll;
import com.welralio.paylib.common.callback.PayCallback;
import com.welralio.paylib.common.callback.PayResponse;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayResult;
import com.welralio.paylib.common.f.LogUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.order.OrderGoodsAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.ClearNotificationEvent;
import com.welralio.yuebei.event.community.CommunityCountEvent;
import com.welralio.yuebei.event.community.CommunityNone;
import com.welralio.yuebei.entity.order.OrderGoodsInfoEntity;
import com.welralio.yuebei.entity.order.OrderInfoEntity;
import com.welralio.yuebei.entity.order.OrderOperationData;
import com.welralio.yuebei.util.OrderUtil;
import com.welralio.paylib.common.e.PayManager;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Serializable so it can travel as the "EXTRA_LAUNCHER_PARAM" intent extra. Its orderId keys
     * the detail request and every order action.
     */
    public static class LaunchParam implements Serializable {
        public String orderId;
    }

    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.layout_reason)
    ViewGroup layout_reason;
    @Bind(R.id.tv_reason_label)
    TextView tv_reason_label;
    @Bind(R.id.tv_reason)
    TextView tv_reason;
    /**
     * The root ScrollView. Its parent, not the ScrollView itself, is handed to attachRefresh as
     * the pull-to-refresh container.
     */
    @Bind(R.id.layout_root)
    ScrollView scrollView;
    /**
     * Shared tip line. hideActionButtons hides it on each render, only some statuses show it
     * again, and the countdown timers rewrite its text on every tick.
     */
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.iv_call_shop)
    ImageView ivCallShop;
    @Bind(R.id.lv_order_goods_list)
    ListViewInnerScroll lvOrderGoodsList;
    @Bind(R.id.tv_total_number)
    TextView tvTotalNumber;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_vouchers_price)
    TextView tvVouchersPrice;
    @Bind(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @Bind(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @Bind(R.id.tv_receiver_addr)
    TextView tvReceiverAddr;
    @Bind(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_mark)
    TextView tvMark;
    /**
     * hideActionButtons hides all six action buttons, then showOrderInfo re-shows only those that
     * fit the current status. Clicks are routed through onClick by view id.
     */
    @Bind(R.id.btn_order_cancel)
    Button btnOrderCancel;
    @Bind(R.id.btn_order_pay)
    Button btnOrderPay;
    @Bind(R.id.btn_order_remind)
    Button btnOrderRemind;
    @Bind(R.id.btn_order_query_delivery)
    Button btnOrderQueryDelivery;
    @Bind(R.id.btn_order_charge_back)
    Button btnOrderChargeBack;
    @Bind(R.id.btn_order_charge_back_cancel)
    Button btnOrderChargeBackCancel;

    /**
     * The same list instance backs the goods adapter for the whole screen life. It is cleared and
     * refilled on each load instead of being replaced.
     */
    private final List<OrderGoodsInfoEntity> goodsList = new ArrayList<>();
    private OrderGoodsAdapter goodsAdapter;

    /**
     * Cancelled by cancelTimers before each render and again in onDestroy, so only the current
     * status's countdown can write to tvTip.
     */
    private PlaceOrderCountDownTimer placeOrderTimer;

    private ReceiveCountDownTimer receiveTimer;

    /**
     * Latest order from the server. It is null until the first successful load, and onClick,
     * showCancelOrderDialog and the reason helpers dereference it.
     */
    private OrderInfoEntity orderInfo;

    private LaunchParam launchParam;
    /**
     * Stays 0 when the intent has no "NOTIFI_ID" extra, which initConstants treats as not launched
     * from a notification.
     */
    private int notifyId;
    private String notifyType;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initConstants() {
        // Registers the two server callback endpoints the payment SDK reports results to. It must
        // run before payMenuGoodsOrder is called from onClick.
        PayManager.getInstance(activity).initPaySdk("http://api.mall.example/pay-web/payCallBack_alipay_forGoods.jsp",
                "http://api.mall.example/pay-web/payCallBack_weiXin_forGoodsNew.jsp");
        // Clears the notification only when the screen was opened from one with a nonzero id.
        if (notifyId != 0) {

            NotificationManager mn = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // NotificationManager.cancel matches on both the tag and the id, so notifyType must be
            // the same tag the notification was posted with.
            mn.cancel(notifyType, notifyId);

            // Posts a zero count and a clear event so other screens drop their badge or
            // notification state.
            EventBus.getDefault().post(new CommunityCountEvent(0));
            EventBus.getDefault().post(new ClearNotificationEvent("1", 0));
        }
    }

    @Override
    public void initEvents() {
        btnOrderCancel.setOnClickListener(this);
        btnOrderPay.setOnClickListener(this);
        btnOrderChargeBack.setOnClickListener(this);
        btnOrderChargeBackCancel.setOnClickListener(this);
        btnOrderRemind.setOnClickListener(this);
        btnOrderQueryDelivery.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            // These keys must match the ones used by start() and by whatever builds the
            // notification intent. launchParam stays null if start() was given a null param.
            launchParam = (LaunchParam) getIntent().getSerializableExtra("EXTRA_LAUNCHER_PARAM");
            notifyId = getIntent().getIntExtra("NOTIFI_ID",0);
            notifyType = getIntent().getStringExtra("NOTIFI_TYPE");
        }
    }

    @Override
    public void initViews() {
        operateNeedLoginCheck(new Runnable() {
            @Override
            public void run() {

            }
        });
        setBack(true);
        // Pull-to-refresh reloads the single order. Load-more does nothing because there is no
        // list to page.
        attachRefresh((ViewGroup) scrollView.getParent(), scrollView, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // orderInfo is still null on first creation, so this passes true until an order has been
        // loaded.
        loadOrRefresh(orderInfo == null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one passed to OrderRebackActivity.start in the charge-back branch,
        // so returning from the refund screen triggers a refresh.
        switch (requestCode) {
            case 1:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_cancel: // 取消订单
                showCancelOrderDialog();
                break;
            case R.id.btn_order_pay: // 消费支付

                /**
                 * 校验当前时间是否超出送达时间范围
                 *当前时间 > 预期时间->Calendar
                 */
                String t1 = orderInfo.getExpectTime();
                // Expects the expected time as "<day> <start>-<end>". For example, "<day>
                // 10:00-12:00" splits into "<day>" and "10:00-12:00", the end "12:00" is taken,
                // and time1 becomes "<day> 12:00". The string must contain a space and a dash, or
                // the array indexing throws.
                String[] split = t1.split(" ");
                String time1 = split[1];
                String[] split1 = time1.split("-");
                time1 = split[0] + " " + split1[1];
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    // 字符串转成日期
                    Date parse = sdf.parse(time1);
                    // 日期转成Calendar
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parse);
                    Calendar nowCalendar = Calendar.getInstance();
                    // If now is past the end of the delivery window, the break leaves the whole
                    // switch, so no payment starts. A ParseException is only printed, and payment
                    // then goes ahead without the check.
                    boolean after = nowCalendar.after(calendar);
                    if (after) {
                        showToast("当前时间已过送达时间范围，请重新下单");
                        break;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String payment = orderInfo.getPayment();
                // The last character of the payment code is parsed as the pay type. A trailing 3
                // or any unmatched digit selects channel 0, 4 selects channel 1, and 5 selects
                // channel 2. payment must be non-empty and end in a digit, or substring or
                // Integer.valueOf throws.
                String substring = payment.substring(payment.length() - 1);

                PayChannel payChannel = null;

                if (substring != null && !substring.isEmpty()) {
                    Integer payType = Integer.valueOf(substring);
                    switch (payType) {
                        case 3:
                            payChannel = PayManager.payChannels.get(0);
                            break;
                        case 23:
                            payChannel = PayManager.payChannels.get(0);
                            break;
                        case 4:
                            payChannel = PayManager.payChannels.get(1);
                            break;
                        case 24:
                            payChannel = PayManager.payChannels.get(1);
                            break;
                        case 5:
                            payChannel = PayManager.payChannels.get(2);
                            break;
                        default:
                            payChannel = PayManager.payChannels.get(0);
                    }
                }

                // Runs when the SDK reports a result. Only "SUCCESS" reloads the order through
                // setupData, so the status and buttons update; every other result just shows a
                // toast.
                PayCallback callback = new PayCallback() {
                    @Override
                    public void onResult(PayResponse payResponse) {// 支付回调结果
                        dismissProgressDialog();
                        PayResult payResult = (PayResult) payResponse;
                        LogUtils.logDebug("PayCallBack: " + payResult);
                        if ("SUCCESS".equals(payResult.getResult())) {
                            showToast("支付成功");
                            setupData();
                        } else if ("CANCEL".equals(payResult.getResult())) {
                            showToast("支付取消");
                        } else if ("FAIL".equals(payResult.getResult())) {
                            showToast("支付失败，原因：" + payResult.getDetailInfo());
                        } else if ("UNKNOWN".equals(payResult.getResult())) {
                            showToast("支付状态未知");
                        } else {
                            showToast("支付状态不合法");
                        }
                        LogUtils.logDebug("PayCallBack->onDone:" + payResult);
                    }
                };
                // Passes the chosen channel, the order id and the one-digit pay type string to the
                // payment SDK.
                PayManager.payMenuGoodsOrder(payChannel, launchParam.orderId, substring, callback);
                break;
            case R.id.btn_order_remind: // 催单
                remindOrder();
                break;
            case R.id.btn_order_charge_back: // 申请退单
                // Refundable amount is price minus the voucher. For example, price 1500 with
                // voucher "500" gives 1000. Unlike showOrderInfo, this value is not clamped at
                // zero.
                int price = orderInfo.getPrice() - ParseUtils.toInt(orderInfo.getVouchersMoney());

                OrderRebackActivity.start(this, 1, launchParam.orderId, price);
                break;
            case R.id.btn_order_charge_back_cancel: // 取消退单
                cancelRefund();
                break;
            case R.id.btn_order_query_delivery: // 确认收货
                confirmReceipt();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both countdowns before the activity is torn down so their ticks stop writing to
        // tvTip, then releases the payment manager.
        if (placeOrderTimer != null) {
            placeOrderTimer.cancel();
        }
        if (receiveTimer != null) {
            receiveTimer.cancel();
        }
        PayManager.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Clears any progress dialog still open when the screen returns to the foreground.
        dismissProgressDialog();
        super.onResume();
    }

    @Override
    public void setupData() {
        loadOrderDetail();
    }

    /**
     * Countdown for the merchant-acceptance deadline. Each tick writes the remaining time into
     * tvTip, and finishing reloads the order unless the activity is closing. It reaches the screen
     * only through its activity field.
     */
    class PlaceOrderCountDownTimer extends CountDownTimer {
        OrderDetailActivity activity;

        protected PlaceOrderCountDownTimer() {
            super(0, 0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activity.tvTip != null)
                activity.tvTip.setText(String.format(
                        "下单成功，商家最晚在%s内处理，如果超时未处理系统自动取消订单并返还金额", DateFormatter.formatDuration(millisUntilFinished)));
        }

        @Override
        public void onFinish() {
            if (!activity.isFinishing()) {
                activity.setupData();
            }
        }
    }

    /**
     * Same pattern as PlaceOrderCountDownTimer, but the countdown is for automatic receipt
     * confirmation.
     */
    class ReceiveCountDownTimer extends CountDownTimer {
        OrderDetailActivity activity;

        protected ReceiveCountDownTimer() {
            super(0, 0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activity.tvTip != null)
                activity.tvTip.setText(String.format(
                        "系统将在%s后自动{确认收货}，长时间未收到商品请在此时间段内{申请退单}", DateFormatter.formatDuration(millisUntilFinished)));
        }

        @Override
        public void onFinish() {
            if (!activity.isFinishing()) {
                activity.setupData();
            }
        }
    }

    /**
     * Adds the launch extra only when param is non-null.
     */
    public static void start(Context context, LaunchParam param) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        if (param != null)
            intent.putExtra("EXTRA_LAUNCHER_PARAM", param);
        context.startActivity(intent);
    }

    /**
     * Fills every view from the given order. It then resets all action buttons and re-shows those
     * allowed by the status, so nothing from a previous render survives.
     */
    private void showOrderInfo(final OrderInfoEntity orderInfo) {

        // Both helpers check the reasons in the same priority order, so the label always matches
        // the reason shown.
        String reason = getReason(); // 原因
        String reasonLabel = getReasonLabel(); // 原因label

        if (StringUtils.isNotEmpty(reason)) {
            layout_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(reason);
            tv_reason_label.setText(reasonLabel);
        } else {
            layout_reason.setVisibility(View.GONE);
        }

        tvShopName.setText(orderInfo.getProvidersName());

        // Re-created on each render so the dial action uses this order's merchant phone number. An
        // empty number shows a toast instead.
        ivCallShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = orderInfo.getProvidersTel();
                if (StringUtils.isNotEmpty(tel)) {
                    Uri uri = Uri.parse("tel:" + tel);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else {
                    showToast("电话不存在，无法联系");
                }
            }
        });
        tvOrderTime.setText(orderInfo.getCreateTime());

        // When the server returns no goods list, the previous items stay in goodsList.
        if (orderInfo.getGoodsList() != null) {
            goodsList.clear();
            goodsList.addAll(orderInfo.getGoodsList());
        }
        // A fresh adapter is set on every render over the same backing list.
        goodsAdapter = new OrderGoodsAdapter(context, goodsList);
        lvOrderGoodsList.setAdapter(goodsAdapter);

        // Falls through to the plain price when the voucher string is null or empty.
        tvTotalNumber.setText(countGoods(orderInfo));
        if (orderInfo.getVouchersMoney() != null && !orderInfo.getVouchersMoney().isEmpty()) {
            // Net price after the voucher, floored at 0. Price 1500 with voucher "500" shows 1000,
            // voucher "2000" shows 0, and an unparsable voucher counts as 0.
            int temp = orderInfo.getPrice() - ParseUtils.toIntOrDefault(
                    orderInfo.getVouchersMoney(), 0);
            if (temp < 0) {
                temp = 0;
            }
            tvTotalPrice.setText("￥" + OrderUtil.formatYuan(temp));
            tvVouchersPrice.setText(String.format("红包抵%s元", OrderUtil.formatYuan(ParseUtils
                    .toIntOrDefault(orderInfo.getVouchersMoney(), 0))));
        } else {
            tvTotalPrice.setText("￥" + OrderUtil.formatYuan(orderInfo.getPrice()));
            tvVouchersPrice.setText("");
        }

        tvReceiverName.setText(orderInfo.getMemberName());
        tvReceiverPhone.setText(orderInfo.getMemberNo());
        tvReceiverAddr.setText(orderInfo.getAddress());
        tvDeliveryTime.setText(orderInfo.getExpectTime());
        tvPayType.setText(orderInfo.getPaymentName());
        tvOrderNo.setText(orderInfo.getOrderId());

        tvMark.setText(orderInfo.getComments());
        hideActionButtons();

        long timeLeft = orderInfo.getAutoTimeAsMillis() - orderInfo.getSystemTimeAsMillis();
        // Stops any running countdown so it cannot overwrite the tip set for the new status.
        cancelTimers();

        // Statuses not listed here keep all action buttons and the tip hidden.
        switch (orderInfo.getStatus()) {
            case OrderInfoEntity.STATUS_WAIT_QUERY:
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("下单成功，商家最晚在次日凌晨2点处理，如果超时未处理系统自动取消订单并返还金额");

                btnOrderCancel.setVisibility(View.VISIBLE);
                break;
            case OrderInfoEntity.STATUS_WAIT_PAY:
                btnOrderCancel.setVisibility(View.VISIBLE);
                btnOrderPay.setVisibility(View.VISIBLE);
                break;
            case OrderInfoEntity.STATUS_DELIVERING:
                btnOrderQueryDelivery.setVisibility(View.VISIBLE);
                // 已申请退单
                if (orderInfo.getIsApplyBackOrder() == 1) {
                    btnOrderChargeBackCancel.setVisibility(View.VISIBLE);
                } else {
                    btnOrderChargeBack.setVisibility(View.VISIBLE);
                }
                break;
            case OrderInfoEntity.STATUS_ARRIVE:
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("系统将在次日凌晨3点自动{确认收货}，长时间未收到商品请在此时间段内{申请退单}");

                btnOrderQueryDelivery.setVisibility(View.VISIBLE);
                // 已申请退单
                if (orderInfo.getIsApplyBackOrder() == 1) {
                    btnOrderChargeBackCancel.setVisibility(View.VISIBLE);
                } else {
                    btnOrderChargeBack.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // The title reflects the order status text on each render.
        setTitle(OrderUtil.getBuyerOrderStatusText(orderInfo));
    }

    /**
     * Sums item quantities rather than counting rows. Quantities 2 and 3 give "5件", and a null
     * list gives "0件".
     */
    private String countGoods(OrderInfoEntity orderInfo) {
        int count = 0;
        if (orderInfo.getGoodsList() == null) {
            return count + "件";
        }
        for (OrderGoodsInfoEntity item : orderInfo.getGoodsList()) {
            count += item.getQuantity();
        }
        return count + "件";
    }

    /**
     * Asks for confirmation first. For STATUS_WAIT_QUERY the message also notes the refund of the
     * paid amount. The negative button does nothing.
     */
    private void showCancelOrderDialog() {
        showQueryDialog(
                orderInfo.getStatus() == OrderInfoEntity.STATUS_WAIT_QUERY ? "已支付金额将在3-10个工作日退回原账号\n您是否需要取消订单？"
                        : "您是否需要取消订单？", new DialogInterface.OnClickListener() { // confirm
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses the question before the progress dialog appears.
                        dialog.dismiss();
                        showProgressDialog("正在取消订单");
                        Map<String, String> map = new HashMap<>();
                        map.put("orderId", launchParam.orderId);
                        BaseHttpResponse response = new BaseHttpResponse() {
                            @Override
                            public Class getTargetDataClass() {
                                return OrderOperationData.class;
                            }
                        };
                        HttpCallback callback = new HttpCallback() {
                            @Override
                            public void onHttpError(ErrorCode errorCode, String msg) {
                                // isBinded guards against touching views after the screen has been
                                // unbound while the request was in flight.
                                if (isBinded()) {
                                    dismissProgressDialog();
                                    showToast(msg);
                                }
                            }

                            @Override
                            public void onHttpSuccess(BaseHttpResponse response) {
                                if (isBinded()) {
                                    dismissProgressDialog();
                                    OrderOperationData data = ((OrderOperationData) response
                                            .getTarget());
                                    // The HTTP call can succeed while the operation fails.
                                    // isSuccess tells them apart, and a failure shows the
                                    // response's error message.
                                    if (data.isSuccess()) {
                                        showToast("取消订单成功");
                                        setupData();
                                    } else {
                                        showToast(response.getErrorMsg());
                                    }
                                }
                            }
                        };
                        ApiClient.request(ApiRequestCode.requestCancelProvidersMenuOrder, map,
                                response, callback);
                    }
                }, new DialogInterface.OnClickListener() { // cancel
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Sends the reminder request with the same callback pattern as cancel. A success reloads the
     * order.
     */
    private void remindOrder() {
        showProgressDialog("正在催单");
        Map<String, String> map = new HashMap<>();
        map.put("orderId", launchParam.orderId);
        BaseHttpResponse response = new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return OrderOperationData.class;
            }
        };
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (isBinded()) {
                    dismissProgressDialog();
                    showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    dismissProgressDialog();
                    OrderOperationData data = ((OrderOperationData) response.getTarget());
                    if (data.isSuccess()) {
                        showToast("催单成功");
                        setupData();
                    } else {
                        showToast(response.getErrorMsg());
                    }
                }
            }
        };
        ApiClient.request(ApiRequestCode.requestRemindProvidersMenuOrder, map, response, callback);
    }

    /**
     * Withdraws the buyer's refund request. A success reloads so the apply-refund button returns.
     */
    private void cancelRefund() {
        showProgressDialog("取消退单中");
        Map<String, String> map = new HashMap<>();
        map.put("orderId", launchParam.orderId);
        BaseHttpResponse response = new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return OrderOperationData.class;
            }
        };
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (isBinded()) {
                    dismissProgressDialog();
                    showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    dismissProgressDialog();
                    OrderOperationData data = ((OrderOperationData) response.getTarget());
                    if (data.isSuccess()) {
                        showToast("取消退单成功");
                        setupData();
                    } else {
                        showToast(response.getErrorMsg());
                    }
                }
            }
        };
        ApiClient.request(ApiRequestCode.requestCancelBackProvidersMenuOrder, map, response,
                callback);
    }

    /**
     * Confirms receipt. A success reloads so the new status and its buttons are shown.
     */
    private void confirmReceipt() {
        showProgressDialog("确认收货中");
        Map<String, String> map = new HashMap<>();
        map.put("orderId", launchParam.orderId);
        BaseHttpResponse response = new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return OrderOperationData.class;
            }
        };
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (isBinded()) {
                    dismissProgressDialog();
                    showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    dismissProgressDialog();
                    OrderOperationData data = ((OrderOperationData) response.getTarget());
                    if (data.isSuccess()) {
                        showToast("确认收货成功");
                        setupData();
                    } else {
                        showToast(response.getErrorMsg());
                    }
                }
            }
        };
        ApiClient.request(ApiRequestCode.requestReceivingProvidersMenuOrder, map, response,
                callback);
    }

    /**
     * Fetches the order by launchParam.orderId. Errors go to refreshError, so the refresh
     * indicator ends either way.
     */
    private void loadOrderDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", launchParam.orderId);
        BaseHttpResponse response = new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return OrderInfoEntity.class;
            }
        };
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                refreshError(errorCode, msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    OrderInfoEntity data = ((OrderInfoEntity) response.getTarget());
                    // Posts CommunityNone on the first load or whenever the status has changed
                    // since the last load.
                    if (orderInfo == null || data.getStatus() != orderInfo.getStatus()) {
                        EventBus.getDefault().post(new CommunityNone());
                    }
                    orderInfo = data;
                    showOrderInfo(orderInfo);
                    // Stores and renders the order before ending the refresh.
                    refreshSuccess(orderInfo == null);
                }
            }
        };
        ApiClient.request(ApiRequestCode.requestProvidersMenuOrderDetails, map, response, callback);
    }

    /**
     * Checks merchant refusal, then the member's refund reason, then the refusal of the refund. It
     * returns null when none is set, and in that case the reason row is hidden.
     */
    private String getReasonLabel() {
        String txt = null;
        if (StringUtils.isNotEmpty(orderInfo.getRefuseAcceptOrderReson())) {
            txt = "取消订单原因: ";
        } else if (StringUtils.isNotEmpty(orderInfo.getMemberApplyRefundOrderReson())) {
            txt = "申请退单原因: ";
        } else if (StringUtils.isNotEmpty(orderInfo.getFwzRefuseOrderBackReson())) {
            txt = "拒绝退单原因: ";
        }
        return txt;
    }

    /**
     * Uses the same priority as getReasonLabel and returns the first non-empty reason, or null.
     */
    private String getReason() {
        String reason = null;
        if (StringUtils.isNotEmpty(orderInfo.getRefuseAcceptOrderReson())) {
            reason = orderInfo.getRefuseAcceptOrderReson();
        } else if (StringUtils.isNotEmpty(orderInfo.getMemberApplyRefundOrderReson())) {
            reason = orderInfo.getMemberApplyRefundOrderReson();
        } else if (StringUtils.isNotEmpty(orderInfo.getFwzRefuseOrderBackReson())) {
            reason = orderInfo.getFwzRefuseOrderBackReson();
        }
        return reason;
    }

    /**
     * Cancels whichever countdowns exist. Null timers are skipped.
     */
    private void cancelTimers() {
        if (placeOrderTimer != null) {
            placeOrderTimer.cancel();
        }
        if (receiveTimer != null) {
            receiveTimer.cancel();
        }
    }

    /**
     * Hides the tip and all six action buttons so each status re-enables only its own set.
     */
    private void hideActionButtons() {
        tvTip.setVisibility(View.GONE);

        btnOrderCancel.setVisibility(View.GONE);
        btnOrderPay.setVisibility(View.GONE);
        btnOrderQueryDelivery.setVisibility(View.GONE);
        btnOrderChargeBack.setVisibility(View.GONE);
        btnOrderChargeBackCancel.setVisibility(View.GONE);
        btnOrderRemind.setVisibility(View.GONE);
    }

    /**
     * Page name reported to statistics.
     */
    @Override
    protected String statisticsPageName() {
        return "订单详情";
    }
}
