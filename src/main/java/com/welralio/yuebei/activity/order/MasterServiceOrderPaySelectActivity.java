/*
 * Lets the user pay for a service order from the member account balance, from an external channel
 * picked in an embedded PayContentFragment, or from both. The screen is opened either with an
 * existing order id, where it only pays, or with order parameters, where it first creates the
 * order on the server and then pays. The useAccount, accountPrice and paymentPrice fields hold the
 * current split: toggleAccountUse recomputes it from priceStr and the loaded balance. On submit,
 * resolvePayType turns that split into a payment code, createOrder sends the code with both
 * amounts, and payByChannel hands off to PayManager. The PayManager callback sets the activity
 * result and goes either to the success screen or back.
 */
package com.welralio.yuebei.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.EventBus;
import com.welralio.mylibrary.SwitchButton;
import com.welralio.paylib.common.callback.PayCallback;
import com.welralio.paylib.common.callback.PayResponse;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayResult;
import com.welralio.paylib.common.f.LogUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.master.MasterPaySuccessActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.CommunityEmpty;
import com.welralio.yuebei.entity.cash.ProductDrawMoneyBank;
import com.welralio.yuebei.entity.order.OrderCreateData;
import com.welralio.yuebei.fragment.common.PayContentFragment;
import com.welralio.yuebei.util.OrderUtil;
import com.welralio.paylib.common.e.PayManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MasterServiceOrderPaySelectActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;

    @Bind(R.id.fl_pay_type_container)
    FrameLayout flPayTypeContainer;
    @Bind(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @Bind(R.id.tv_final_need_pay_price)
    TextView tvFinalNeedPayPrice;
    /**
     * Parameters for creating a new order; null when the screen was opened for an existing order,
     * and returnToPrevious branches on that null.
     */
    Map<String, String> orderParams;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_account_all_balance_label)
    TextView tvAccountAllBalanceLabel;
    @Bind(R.id.tv_account_all_balance_value)
    TextView tvAccountAllBalanceValue;
    /**
     * Balance returned by loadMemberAccount; null until that request answers.
     */
    ProductDrawMoneyBank memberAccount;
    @Bind(R.id.iv_use_account)
    SwitchButton ivUseAccount;
    @Bind(R.id.rl_account_show_container)
    RelativeLayout rlAccountShowContainer;
    @Bind(R.id.rl_account_loading_container)
    RelativeLayout rlAccountLoadingContainer;
    @Bind(R.id.tv_account_use_info)
    TextView tvAccountUseInfo;
    private boolean useAccount;
    private PayContentFragment payTypeFragment;
    private String orderTitle;
    /**
     * Order price as an integer string; every place that computes the split parses it with
     * Integer.valueOf, which throws NumberFormatException on anything else.
     */
    private String priceStr;
    /**
     * Comes from the intent for an existing order, or from the server once createOrder succeeds.
     */
    private String orderId;

    /**
     * 账户使用价格
     */
    int accountPrice = 0;
    /**
     * 支付价格
     */
    int paymentPrice = 0;

    /**
     * Reached only when no order exists yet. When resolvePayType gives "2" (nothing left to pay
     * outside the balance), the user must confirm the balance amount first and the order is
     * created on OK. Otherwise the order is created at once.
     */
    private void confirmPay() {
        if (TextUtils.equals("2", resolvePayType())) {
            showQueryDialog(String.format("您正在使用余额进行支付，支付金额为：%s元，您确定支付吗？", OrderUtil.formatPrice(accountPrice)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    createOrder();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            createOrder();
        }
    }

    /**
     * The accountPrice passed here only decides the already-paid tip in setupData.
     * toggleAccountUse later recomputes both amounts from priceStr.
     */
    public static void start(Context context, int requestCode, String orderId, String orderTitle, String priceStr, int accountPrice, int paymentPrice) {
        launchOrderPay(context, requestCode, null, orderTitle, priceStr, orderId, accountPrice, paymentPrice);
    }

    public static void start(Context context, int requestCode, Map<String, String> orderParams, String orderTitle, String priceStr) {
        launchOrderPay(context, requestCode, orderParams, orderTitle, priceStr, null, 0, 0);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException; the caller gets the
     * result in onActivityResult under requestCode. The order id and params extras are added only
     * when they are non-null, so the matching fields stay null after initIntent.
     */
    private static void launchOrderPay(Context context, int requestCode, Map<String, String> orderParams, String orderTitle, String priceStr, String orderId, int accountPrice, int paymentPrice) {
        Intent intent = new Intent(context, MasterServiceOrderPaySelectActivity.class);
        intent.putExtra("EXTRA_ORDER_TITLE", orderTitle);
        if (orderParams != null) {
            // The cast throws ClassCastException for a Map implementation that is not
            // Serializable.
            intent.putExtra("EXTRA_ORDER_PARAMS", (Serializable) orderParams);
        }
        intent.putExtra("EXTRA_PRICE_STR", priceStr);
        if (orderId != null) {
            intent.putExtra("EXTRA_ORDER_ID", orderId);
        }
        intent.putExtra("EXTRA_ACCOUNT_PRICE", accountPrice);
        intent.putExtra("EXTRA_PAYMENT_PRICE", paymentPrice);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private void payByChannel(final String orderId, String payType) {

        // Taken from the fragment's current selection, which resolvePayType may just have set to
        // the first item.
        PayChannel payChannel = payTypeFragment.getSelectedItem();

        PayCallback callback = new PayCallback() {
            @Override
            public void onResult(PayResponse response) {
                dismissProgressDialog();
                PayResult result = (PayResult) response;
                LogUtils.logDebug("PayCallBack: " + result);
                // Only SUCCESS sets a result for the caller and opens the success screen; every
                // other outcome shows its own toast, finishes, and goes through returnToPrevious.
                if ("SUCCESS".equals(result.getResult())) {
                    MasterServiceOrderPaySelectActivity.this.showToast("支付成功");
                    Intent intent = new Intent();
                    intent.putExtra("REQUEST_RESULT_DATA_KEY", true);
                    intent.putExtra("REQUEST_RESULT_DATA_ORDER_ID_KEY", orderId);
                    // The caller receives this intent, carrying the true flag and the paid order
                    // id, with result code 777.
                    setResult(777, intent);
                    onPaySuccess();
                } else if ("CANCEL".equals(result.getResult())) {
                    MasterServiceOrderPaySelectActivity.this.showToast("支付取消");
                    finish();
                    // For a new order the server order now exists, so returnToPrevious opens its
                    // detail screen even though payment did not succeed.
                    returnToPrevious();
                } else if ("FAIL".equals(result.getResult())) {
                    MasterServiceOrderPaySelectActivity.this.showToast("支付失败，原因：" + result.getDetailInfo());
                    finish();
                    returnToPrevious();
                } else if ("UNKNOWN".equals(result.getResult())) {
                    MasterServiceOrderPaySelectActivity.this.showToast("支付状态未知");
                    finish();
                    returnToPrevious();
                } else {
                    MasterServiceOrderPaySelectActivity.this.showToast("支付状态不合法");
                    finish();
                    returnToPrevious();
                }

                LogUtils.logDebug("PayCallBack" + "->onDone:" + result);
            }
        };

        // balance-only payment needs no external channel
        if (TextUtils.equals("2", payType)) {
            PayManager.notifySuccess(callback);
        } else {
            PayManager.payTalentServiceOrder(payChannel, orderId, payType, callback);
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_service_order_pay_select;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        // The submit button and the balance switch both go to onClick below, which tells them
        // apart by view id.
        btnPaySubmit.setOnClickListener(this);
        ivUseAccount.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        // Absent extras leave orderTitle, priceStr, orderId and orderParams null, and set both
        // amounts to 0.
        if (getIntent() != null) {
            orderTitle = getIntent().getStringExtra("EXTRA_ORDER_TITLE");
            priceStr = getIntent().getStringExtra("EXTRA_PRICE_STR");

            if (getIntent().hasExtra("EXTRA_ORDER_PARAMS")) {
                orderParams = (Map<String, String>) getIntent().getSerializableExtra("EXTRA_ORDER_PARAMS");
            }

            if (getIntent().hasExtra("EXTRA_ORDER_ID")) {
                orderId = getIntent().getStringExtra("EXTRA_ORDER_ID");
            }
            // Only accountPrice is read before the end of setupData, where it decides the tip. The
            // toggleAccountUse call there then replaces both amounts.
            accountPrice = getIntent().getIntExtra("EXTRA_ACCOUNT_PRICE", 0);
            paymentPrice = getIntent().getIntExtra("EXTRA_PAYMENT_PRICE", 0);
        }
    }

    @Override
    public void initViews() {
        setTitle("支付订单");
        setBack(true);

        // The fragment supplies the channel list that canSubmit, resolvePayType and payByChannel
        // read.
        payTypeFragment = PayContentFragment.newInstance("http://api.service.example/pay-web/payCallBack_alipay_forTalentService.jsp", "http://api.service.example/pay-web/payCallBack_weiXin_forTalentServiceOrder.jsp", true, R.layout.list_item_together_pay_type);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_pay_type_container, payTypeFragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_submit:
                // An existing order is paid at once. A new order goes through confirmPay, which
                // creates it and pays from the creation callback.
                if (canSubmit(false)) {
                    if (orderId != null) {
                        String payType = resolvePayType();
                        payByChannel(orderId, payType);
                    } else {
                        confirmPay();
                    }
                }
                break;
            case R.id.iv_use_account:
                // The flag is flipped before toggleAccountUse so the split is computed for the new
                // state.
                useAccount = !useAccount;
                toggleAccountUse();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Hides any progress dialog still showing when the screen comes back to the front.
        dismissProgressDialog();
        super.onResume();
    }

    /**
     * Allows submit when a channel is selected, or when the balance switch is on and the balance
     * covers the whole price. For example, with price 500, no channel and the switch on, a balance
     * of 600 returns true. A balance of 400 returns false and shows a toast unless silent is true.
     */
    private boolean canSubmit(boolean silent) {
        if (payTypeFragment.getSelectedPosition() < 0) {
            int intValue = Integer.valueOf(priceStr);
            if (!(useAccount && intValue <= memberAccount.getAllBanlanceAsInt())) {
                if (!silent) {
                    showToast("请选择支付方式");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * orderParams must be non-null here, because putAll throws NullPointerException on null. The
     * payment code and both amounts are added as strings.
     */
    private void createOrder() {
        Map<String, String> map = new HashMap<>();
        map.putAll(orderParams);
        map.put("payment", resolvePayType());
        map.put("walletAmount", String.valueOf(accountPrice));
        map.put("outpayAmount", String.valueOf(paymentPrice));
        ApiClient.request(ApiRequestCode.requestAddTalentServiceOrder, map,
                new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return OrderCreateData.class;
                    }
                },
                new HttpCallback() {

                    @Override
                    public void onHttpError(ErrorCode errorCode, String message) {
                        // When isBinded() is false the callback returns early and leaves the views
                        // alone.
                        if (!isBinded()) {
                            return;
                        }
                        dismissProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        if (!isBinded()) {
                            return;
                        }
                        dismissProgressDialog();
                        OrderCreateData target = (OrderCreateData) response.getTarget();
                        if (target.isSuccess()) {
                            EventBus.getDefault().post(new CommunityEmpty());
                            // Stored in the field so that onPaySuccess and returnToPrevious use
                            // the new id too.
                            MasterServiceOrderPaySelectActivity.this.orderId = target.getOrderId();
                            String payType = resolvePayType();
                            payByChannel(MasterServiceOrderPaySelectActivity.this.orderId, payType);
                        } else {
                            showToast(response.getErrorMsg());
                        }
                    }
                }
        );
    }

    /**
     * 处理支付类型
     */
    private String resolvePayType() {
        // Returns "2" when paymentPrice is 0. Otherwise, if the balance is off and no channel is
        // selected, it selects the first channel as a side effect. It then maps the selected id:
        // 11 gives "3", 12 gives "5", 13 gives "4", and any other id gives "3".
        String payType;
        if (paymentPrice == 0) {
            payType = "2";
        } else {
            if (!useAccount && payTypeFragment.getSelectedPosition() < 0) {
                payTypeFragment.selectPosition(0);
            }
            int selectType = payTypeFragment.getSelectedId();
            switch (selectType) {
                case 11:
                    payType = "3";
                    break;
                case 12:
                    payType = "5";
                    break;
                case 13:
                    payType = "4";
                    break;
                default:
                    payType = "3";
                    break;
            }
        }
        return payType;
    }

    private void onPaySuccess() {
        // orderId holds either the intent's id or the one set in createOrder.
        MasterPaySuccessActivity.startPaySuccess(context, orderId);
        finish();
    }

    /**
     * With no order parameters the screen simply closes. Otherwise it first opens the detail
     * screen for the order created here.
     */
    private void returnToPrevious() {
        if (orderParams == null) {
            finish();
        } else {
            TalentOrderDetailActivity.start(context, orderId);
            finish();
        }
    }

    /**
     * With the switch on, the channel selection is cleared. If the balance covers the price, the
     * balance pays it all and channels are locked: price 300 with balance 500 gives account 300,
     * payment 0, 200 left. If not, the whole balance is used and the rest goes to a channel: price
     * 800 with balance 500 gives account 500, payment 300. With the switch off, the first channel
     * is selected, account is 0 and payment is the full price. The off branch never reads
     * memberAccount.
     */
    private void toggleAccountUse() {
        if (useAccount) {
            payTypeFragment.selectPosition(-1);
            ivUseAccount.setChecked(true);
            tvAccountUseInfo.setVisibility(View.VISIBLE);
            int intValue = Integer.valueOf(priceStr);
            String priceText = OrderUtil.formatPrice(intValue).toString();
            if (intValue <= memberAccount.getAllBanlanceAsInt()) {
                String remainText = OrderUtil.formatPrice(memberAccount.getAllBanlanceAsInt() - intValue).toString();
                tvAccountUseInfo.setText(String.format("使用余额支付%s元，账户剩余%s元", priceText, remainText));
                accountPrice = intValue;
                paymentPrice = 0;
                payTypeFragment.setSelectable(false);
            } else {
                int remaining = intValue - memberAccount.getAllBanlanceAsInt();
                String remainText = OrderUtil.formatPrice(remaining).toString();
                tvAccountUseInfo.setText(String.format("还需支付%s元，可以选择支付宝、微信支付补充", remainText));
                accountPrice = memberAccount.getAllBanlanceAsInt();
                paymentPrice = remaining;
                payTypeFragment.setSelectable(true);
            }
        } else {
            payTypeFragment.selectPosition(0);
            ivUseAccount.setChecked(false);
            tvAccountUseInfo.setVisibility(View.GONE);

            int intValue = Integer.valueOf(priceStr);
            accountPrice = 0;
            paymentPrice = intValue;
            payTypeFragment.setSelectable(true);
        }
    }

    @Override
    public void setupData() {
        loadMemberAccount();
        // accountPrice still holds the intent value at this point, because toggleAccountUse runs
        // only at the end.
        if (accountPrice > 0) {
            tvTip.setVisibility(View.VISIBLE);
            String tipPrice = OrderUtil.formatPrice(accountPrice);
            tvTip.setText(String.format("此订单已用余额支付￥%s。", tipPrice));
        } else {
            tvTip.setVisibility(View.GONE);
        }
        String priceText = OrderUtil.formatPriceText(priceStr).toString();
        tvOrderName.setText(orderTitle);
        tvOrderPrice.setText(priceText + "元");
        tvFinalNeedPayPrice.setText(priceText + "元");
        btnPaySubmit.setEnabled(true);
        // useAccount is false on this first call, so the first channel is selected and
        // paymentPrice becomes the full price, whether or not the balance has arrived.
        toggleAccountUse();
    }

    /**
     * Shows the loading row while the balance request runs. On success, the balance row becomes
     * visible only for a new order; when orderId is set, both rows end hidden.
     */
    private void loadMemberAccount() {
        rlAccountShowContainer.setVisibility(View.GONE);
        rlAccountLoadingContainer.setVisibility(View.VISIBLE);
        ApiClient.request(ApiRequestCode.getMemberAccountMessage, null,
                new BaseHttpResponse() {

                    @Override
                    public Class getTargetDataClass() {
                        return ProductDrawMoneyBank.class;
                    }
                },
                new HttpCallback() {

                    @Override
                    public void onHttpError(ErrorCode errorCode, String message) {
                        // Assigned on error as well, so later reads of memberAccount get an object
                        // rather than null.
                        memberAccount = new ProductDrawMoneyBank();
                        refreshError(errorCode, message);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        if (!isBinded()) {
                            return;
                        }
                        memberAccount = (ProductDrawMoneyBank) response.getTarget();
                        tvAccountAllBalanceValue.setText("￥" + OrderUtil.formatPrice(memberAccount.getAllBanlanceAsInt()));
                        if (orderId != null) {
                            rlAccountShowContainer.setVisibility(View.GONE);
                            rlAccountLoadingContainer.setVisibility(View.GONE);
                        } else {
                            rlAccountShowContainer.setVisibility(View.VISIBLE);
                            rlAccountLoadingContainer.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }
}
