/*
 * Drives checkout for one shop's cart, from an editable order form through order creation to
 * payment. The intent extras carry the shop, its delivery days and slots, and the goods; these
 * fill the goods list, the two-level time picker and the price labels. refreshAccountView splits
 * the payable amount between wallet balance and an outside payment, and getPayType derives the
 * payment code from that split. Submitting validates the form, saves the buyer's name and room,
 * creates the order on the server, locks the inputs and calls payOrder. A stored orderId makes
 * later submits retry payment without creating a second order.
 */
package com.welralio.yuebei.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.cache.CacheCallback;
import com.welralio.core.util.cache.CacheConfig;
import com.welralio.core.cache.DiskCache;
import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.EventBus;
import com.welralio.core.view.common.ListViewInnerScroll;
import com.welralio.mylibrary.SwitchButton;
import com.welralio.paylib.common.callback.PayCallback;
import com.welralio.paylib.common.callback.PayResponse;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayResult;
import com.welralio.paylib.common.ui.PayTypeListFragment;
import com.welralio.paylib.common.f.LogUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.haolinju.UseMyVouchersActivity;
import com.welralio.yuebei.adapter.order.OrderCreateGoodsAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.entity.cash.ProductDrawMoneyBank;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.order.DeliveryTimeEntity;
import com.welralio.yuebei.entity.order.OrderCreateData;
import com.welralio.yuebei.entity.order.OrderGoodsInfoEntity;
import com.welralio.yuebei.entity.order.OrderVouchersEntity;
import com.welralio.yuebei.entity.other.PickItem;
import com.welralio.yuebei.event.community.CommunityEmpty;
import com.welralio.yuebei.fragment.common.PayContentFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.util.OrderUtil;
import com.welralio.paylib.common.e.PayManager;
import com.bigkoo.pickerview.OptionsPickerView;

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
 * 生成订单页
 */
public class OrderCreateActivity extends BaseActivity implements View.OnClickListener, PayTypeListFragment.OnPayTypeSelectedListener {

    /**
     * Intent extra keys written by launch and read back by initIntent; the two must stay in step.
     */
    private static final String EXTRA_SHOP_ID = "EXTRA_SHOP_ID";
    private static final String EXTRA_SHOP_NAME = "EXTRA_SHOP_NAME";
    private static final String EXTRA_SHOP_DELIVERY_TIME = "EXTRA_SHOP_DELIVERY_TIME";
    private static final String EXTRA_ORDER_GOODS_LIST = "EXTRA_ORDER_GOODS_LIST";

    @Bind(R.id.ll_vouchers_select)
    LinearLayout llVouchersSelect;
    @Bind(R.id.lv_order_goods_list)
    ListViewInnerScroll lvOrderGoodsList;
    @Bind(R.id.et_contact_name)
    EditText etContactName;
    @Bind(R.id.et_contact_phone)
    EditText etContactPhone;
    @Bind(R.id.et_community)
    EditText etCommunity;
    @Bind(R.id.et_room_info)
    EditText etRoomInfo;
    @Bind(R.id.tv_expected_time)
    TextView tvExpectedTime;
    @Bind(R.id.ll_expected_time_select)
    LinearLayout llExpectedTimeSelect;
    @Bind(R.id.et_leave_message)
    EditText etLeaveMessage;
    @Bind(R.id.tv_goods_total_number)
    TextView tvGoodsTotalNumber;
    @Bind(R.id.tv_vouchers_info)
    TextView tvVouchersInfo;
    @Bind(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @Bind(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @Bind(R.id.tv_order_voucher_price)
    TextView tvOrderVoucherPrice;
    @Bind(R.id.tv_final_need_pay_price)
    TextView tvFinalNeedPayPrice;

    @Bind(R.id.iv_use_account)
    SwitchButton ivUseAccount;
    @Bind(R.id.tv_account_all_balance_label)
    TextView tvAccountAllBalanceLabel;
    @Bind(R.id.tv_account_all_balance_value)
    TextView tvAccountAllBalanceValue;
    @Bind(R.id.rl_account_show_container)
    RelativeLayout rlAccountShowContainer;
    @Bind(R.id.rl_account_loading_container)
    RelativeLayout rlAccountLoadingContainer;
    @Bind(R.id.tv_account_use_info)
    TextView tvAccountUseInfo;

    @Bind(R.id.fl_third_pay_module_container)
    FrameLayout flThirdPayModuleContainer;
    @Bind(R.id.btn_pay_submit)
    Button btnPaySubmit;

    /**
     * Only length is read from timeLabels, by showTimePicker's guard; dayLabels is never read in
     * this class.
     */
    private String[] dayLabels = new String[3];
    private String[] timeLabels = new String[3];
    /**
     * Outer picker column built by initTimeItems: one item per delivery day that has at least one
     * slot, label for display and raw day in realData.
     */
    private ArrayList<PickItem> dayItems = new ArrayList<PickItem>();
    /**
     * Inner picker column, parallel to dayItems: entry i holds the slot items for dayItems entry
     * i, so both lists must be appended together.
     */
    private ArrayList<ArrayList<PickItem>> timeItems = new ArrayList<>();
    private String shopId;
    private String shopName;
    private List<DeliveryTimeEntity> deliveryTimes;
    /**
     * Raw "day slot" string sent to the server, such as "<day> 09:00-11:00"; it stays empty until
     * onTimeSelected accepts a selection.
     */
    private String expectedTime = "";
    private int pendingIndex = -1;
    /**
     * Picker indices of the last accepted selection, both -1 until one is accepted.
     */
    private int selectedDayIndex = -1;
    private int selectedTimeIndex = -1;
    private final List<OrderGoodsInfoEntity> goodsInfoList = new ArrayList<>();
    private OrderCreateGoodsAdapter goodsAdapter;
    private OrderVouchersEntity selectedVoucher;
    private OptionsPickerView timePicker;
    private PayContentFragment payTypeFragment;
    private String orderId;
    /**
     * Split of the payable amount computed by refreshAccountView: walletAmount comes from the
     * member balance and outpayAmount through the chosen payment channel. The two always add up to
     * the payable amount.
     */
    int walletAmount = 0;
    int outpayAmount = 0;
    /**
     * Balance response from loadAccountInfo; it is replaced by an empty instance when that request
     * fails.
     */
    ProductDrawMoneyBank memberAccount;

    /**
     * Holds the contact name and room number that saveBuyerInfo and loadBuyerInfo write to and
     * read from the disk cache.
     */
    class BuyerInfo {
        String name;
        String roomInfo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(String roomInfo) {
            this.roomInfo = roomInfo;
        }
    }

    /**
     * Comma-joined goods ids, counts and prices in list order, sent as parallel request
     * parameters.
     */
    class GoodsParams {
        public String goodsIds;
        public String goodsCounts;
        public String goodsPrices;
    }

    /**
     * Joins each field with a leading comma and then drops the first character. For two items with
     * ids 7 and 9 the builder holds ",7,9" and goodsIds becomes "7,9".
     */
    private GoodsParams buildGoodsParams(List<OrderGoodsInfoEntity> goods) {
        StringBuilder goodsIds = new StringBuilder();
        StringBuilder goodsCounts = new StringBuilder();
        StringBuilder goodsPrices = new StringBuilder();
        if (goods != null) {
            for (OrderGoodsInfoEntity goodsInfoEntity : goods) {
                goodsIds.append(",").append(goodsInfoEntity.getGoodsId());
                goodsCounts.append(",").append(goodsInfoEntity.getCart_nums());
                goodsPrices.append(",").append(goodsInfoEntity.getPrice());
            }
        }
        GoodsParams goodsParams = new GoodsParams();
        goodsParams.goodsIds = goodsIds.substring(1);
        goodsParams.goodsCounts = goodsCounts.substring(1);
        goodsParams.goodsPrices = goodsPrices.substring(1);
        return goodsParams;
    }

    /**
     * Starts the order page for a result, so context must be an Activity. Null arguments are not
     * put into the intent, and the matching fields stay null or empty. Cart items are turned into
     * order goods entries before they are stored.
     */
    public static void launch(Context context, int requestCode, String shopId, String shopName,
                              List<DeliveryTimeEntity> deliveryTimes,
                              List<GoodsItemEntity> goodsInCart) {
        Intent intent = new Intent(context, OrderCreateActivity.class);
        if (shopId != null) {
            intent.putExtra(EXTRA_SHOP_ID, shopId);
        }
        if (shopName != null) {
            intent.putExtra(EXTRA_SHOP_NAME, shopName);
        }
        if (deliveryTimes != null) {
            intent.putExtra(EXTRA_SHOP_DELIVERY_TIME, (Serializable) deliveryTimes);
        }
        if (goodsInCart != null) {
            // The list is cast to Serializable, so the list returned by OrderUtil must itself be
            // serializable for putExtra to accept it.
            List<OrderGoodsInfoEntity> orderGoodsList = OrderUtil.toOrderGoodsList(goodsInCart);
            intent.putExtra(EXTRA_ORDER_GOODS_LIST, (Serializable) orderGoodsList);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Pays an order that already exists. The channel is read from the payment fragment at call
     * time, and the callback maps each result string to a message. Only "SUCCESS" ends the page.
     */
    private void payOrder(String orderId, String payType) {
        final PayChannel payChannel = payTypeFragment.getSelectedItem();
        PayCallback payCallback = new PayCallback() {
            @Override
            public void onResult(PayResponse payResult) {
                dismissProgressDialog();

                PayResult result = (PayResult) payResult;
                LogUtils.logDebug("PayCallBack: " + result);

                // On success the shared cart is cleared and result code 9495 with a true flag goes
                // back to the caller. Then this page finishes and the order detail page opens for
                // the same orderId.
                if ("SUCCESS".equals(result.getResult())) {
                    showToast("支付成功");
                    AppApplication.goodsList = null;
                    Intent intent = new Intent();
                    intent.putExtra("REQUEST_RESULT_DATA_KEY", true);
                    setResult(9495, intent);
                    finish();

                    // 显示订单详情

                    final OrderDetailActivity.LaunchParam launchParam = new OrderDetailActivity.LaunchParam();
                    launchParam.orderId = orderId;
                    OrderDetailActivity.start(context, launchParam);
                } else if ("CANCEL".equals(result.getResult())) {
                    showToast("支付取消");
                } else if ("FAIL".equals(result.getResult())) {
                    showToast("支付失败，原因：" + result.getDetailInfo());
                } else if ("UNKNOWN".equals(result.getResult())) {
                    showToast("支付状态未知");
                } else {
                    showToast("支付状态不合法");
                }
                LogUtils.logDebug("PayCallBack->onDone:" + result);
            }
        };

        // "2" 为余额支付
        if (TextUtils.equals("2", payType)) {
            // No outside payment is needed here, so the payment SDK is skipped and success is
            // reported straight through the same callback. The success branch then runs just as it
            // does for a paid order.
            PayManager.notifySuccess(payCallback);
        } else {
            PayManager.payMenuGoodsOrder(payChannel, orderId, payType, payCallback);
        }
    }

    /**
     * 创建订单
     */
    private void createOrder(String providersId, String consignor, String address, String smsPhone, String expectedTime,
                             String payType, String goodsIds, String quantity, String price, String comment,
                             String walletAmount, String outpayAmount) {

        // The dialog stays up until either HTTP callback dismisses it. onResume also dismisses it
        // when the page comes back from a payment screen.
        showProgressDialog("下单中");

        Map<String, String> params = new HashMap<>();
        params.put("providersId", providersId);
        params.put("consignor", consignor);
        params.put("address", address);
        params.put("smsPhone", smsPhone);
        params.put("expectedTime", expectedTime);
        params.put("payment", payType);
        params.put("goodsIds", goodsIds);
        params.put("quantity", quantity);
        params.put("price", price);
        params.put("comments", comment);

        // A voucher is sent only when one was picked. walletAmount and outpayAmount come in as
        // strings from submit.
        if (selectedVoucher != null) {
            params.put("vouchersUserId", selectedVoucher.getVouchersUserId());
        }

        params.put("walletAmount", walletAmount);
        params.put("outpayAmount", outpayAmount);

        ApiClient.request(ApiRequestCode.requestAddProvidersMenu, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return OrderCreateData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                // The response may arrive after the views are unbound; each callback returns early
                // then, leaving the UI alone.
                if (!isBinded()) {
                    return;
                }

                dismissProgressDialog();
                showToast(errorMessage);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse httpResponse) {
                if (!isBinded()) {
                    return;
                }

                dismissProgressDialog();

                final OrderCreateData data = (OrderCreateData) httpResponse.getTarget();
                // Storing orderId first makes later submit taps call payOrder instead of creating
                // another order. The cart event and the cleared goodsList mark the shop cart as
                // emptied once the order exists.
                if (data.isSuccess()) {
                    EventBus.getInstance().post(new CommunityEmpty());
                    orderId = data.getOrderId();
                    lockInputs();
                    AppApplication.goodsList = null;
                    payOrder(orderId, payType);
                } else {
                    showToast(httpResponse.getErrorMsg());
                }
            }
        });
    }

    /**
     * Applies a picker choice. Both indices are bounds-checked against the parallel lists before
     * use, and out-of-range input only shows a toast when not silent. The submit button is
     * refreshed in either case.
     */
    private void onTimeSelected(boolean silent, int option1, int option2) {
        // && short-circuits, so with no delivery days the timeItems lookup is never reached. That
        // lets setupData call this with (0, 0) on an empty list.
        if (option1 < dayItems.size() && option2 < timeItems.get(option1).size()) {
            String dayRealData = dayItems.get(option1).getRealData();
            String timeRealData = timeItems.get(option1).get(option2).getRealData();

            String dayLabel = dayItems.get(option1).getPickerViewText();
            String timeLabel = timeItems.get(option1).get(option2).getPickerViewText();

            // The day's realData and the slot's realData joined with one space; isFormValid later
            // splits on that space.
            expectedTime = dayRealData + " " + timeRealData;
            String expectedTimeDisplay = dayLabel + " " + timeLabel;

            selectedDayIndex = option1;
            selectedTimeIndex = option2;

            tvExpectedTime.setText(expectedTimeDisplay);
        } else {
            if (!silent) {
                showToast("送货时段超出范围，请重新选择");
            }
        }
        refreshSubmitButton();
    }

    /**
     * Checks the fields in order and stops at the first failure. silent=true only gives the
     * boolean for the button state. silent=false also shows the failure message and runs the
     * slot-expiry check.
     */
    private boolean isFormValid(boolean silent) {

        if (etContactName.getText().toString().trim().isEmpty()) {
            if (!silent) {
                showToast("请填写联系人");
            }
            return false;
        }

        if (etContactPhone.getText().toString().trim().isEmpty()) {
            if (!silent) {
                showToast("请确保电话不为空");
            }
            return false;
        }

        if (etCommunity.getText().toString().trim().isEmpty()) {
            if (!silent) {
                showToast("请确保小区不为空");
            }
            return false;
        }

        if (etRoomInfo.getText().toString().trim().isEmpty()) {
            if (!silent) {
                showToast("请填写楼栋房间号");
            }
            return false;
        }

        // Both the displayed label and the raw expectedTime must be non-empty, since the label
        // could be set while expectedTime is still empty.
        if (tvExpectedTime.getText().toString().trim().isEmpty()) {
            if (!silent) {
                showToast("请选择送达时间");
            }
            return false;
        } else if (expectedTime == null || expectedTime.isEmpty()) {
            if (!silent) {
                showToast("请选择送达时间");
            }
            return false;
        } else if (!silent) {
            // 取时段的结束时间与当前时间比较
            String[] timeListArray = expectedTime.split(" ");
            String date = timeListArray[0];
            String[] listArray = timeListArray[1].split("-");
            String slotEnd = listArray[1];
            String time = date + " " + slotEnd;
            // The slot string must be "day start-end". The second half after "-" becomes the end
            // time, such as "11:00" from "09:00-11:00", and the day must match yyyy-MM-dd for the
            // parse to succeed. On a parse error the trace is printed and the check passes.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date exceptedDeliverTime = sf.parse(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(exceptedDeliverTime);
                Calendar now = Calendar.getInstance();
                if (now.after(calendar)) {
                    showToast("当前时间已过送达时间范围，请重新选择");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // With no payment channel selected, the form passes only when the balance switch is on and
        // the balance covers the whole payable amount. Otherwise a channel is required.
        if (payTypeFragment.getSelectedPosition() < 0) {

            int payableAmount = OrderUtil.getPayableAmount(goodsInfoList,
                    selectedVoucher != null ? selectedVoucher.getVouchersMoney() : 0);

            if (!useAccount || payableAmount > memberAccount.getAllBanlanceAsInt()) {
                if (!silent) {
                    showToast("请选择支付方式");
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Called after any input that affects validity: text edits, time choice, voucher result and
     * payment channel choice.
     */
    private void refreshSubmitButton() {
        btnPaySubmit.setEnabled(isFormValid(true));
    }

    /**
     * Asks for confirmation only on the balance-only path ("2", when outpayAmount is 0) and shows
     * walletAmount as the sum. Any other payment type submits right away.
     */
    private void confirmSubmit() {
        String payType = getPayType();
        if (TextUtils.equals("2", payType)) {

            String message = String.format("您正在使用余额进行支付，支付金额为：%s元，您确定支付吗？", OrderUtil.formatYuan(walletAmount));

            DialogInterface.OnClickListener okOnClickLister = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    submit();
                }
            };

            DialogInterface.OnClickListener cancelOnClickLister = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };

            showQueryDialog(message, okOnClickLister, cancelOnClickLister);

        } else {
            submit();
        }
    }

    private void submit() {
        String providersId = shopId;
        String consignor = etContactName.getText().toString();
        // The community name and room info are joined with one space to form the single address
        // parameter.
        String address = etCommunity.getText().toString() + " " + etRoomInfo.getText().toString();
        String smsPhone = etContactPhone.getText().toString();
        String expectedTime = this.expectedTime;
        String payType = getPayType();
        String comment = etLeaveMessage.getText().toString();
        String walletAmount = String.valueOf(this.walletAmount);
        String outpayAmount = String.valueOf(this.outpayAmount);
        GoodsParams goodsParams = buildGoodsParams(goodsInfoList);
        // The name and room are cached before the request is sent, so they are kept even if order
        // creation fails.
        saveBuyerInfo();
        createOrder(providersId, consignor, address, smsPhone, expectedTime, payType, goodsParams.goodsIds, goodsParams.goodsCounts, goodsParams.goodsPrices, comment, walletAmount, outpayAmount);
    }

    /**
     * Maps the amount split and the selected fragment id to the server's payment code.
     * outpayAmount == 0 gives "2"; ids 11, 12 and 13 give "3", "5" and "4"; any other id gives
     * "0".
     */
    private String getPayType() {
        String payType;
        if (outpayAmount == 0) {
            // 只使用余额
            payType = "2";
        } else {
            switch (payTypeFragment.getSelectedId()) {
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
                    payType = "0";
                    break;
            }
        }

        return payType;
    }

    /**
     * The total and the amount due both show the payable amount after the voucher. The voucher
     * label and the deduction line appear only when a voucher is selected.
     */
    private void refreshPriceViews() {

        String payableAmountStr = OrderUtil.formatYuan(OrderUtil.getPayableAmount(goodsInfoList,
                selectedVoucher != null ? selectedVoucher.getVouchersMoney() : 0)).toString();

        if (selectedVoucher == null) {
            tvVouchersInfo.setText("");
            tvOrderTotalPrice.setText("￥" + payableAmountStr);
            tvOrderVoucherPrice.setText("");
            tvOrderVoucherPrice.setVisibility(View.GONE);
            tvFinalNeedPayPrice.setText("￥" + payableAmountStr);
        } else {
            // 订单总价,优惠价格,需支付等信息
            tvVouchersInfo.setText(OrderUtil.fenToYuan(selectedVoucher.getVouchersMoney()).toString() + "元");
            tvOrderTotalPrice.setText("￥" + payableAmountStr);
            tvOrderVoucherPrice.setText(String.format("红包抵%s元", OrderUtil.fenToYuan(selectedVoucher.getVouchersMoney())));
            tvOrderVoucherPrice.setVisibility(View.VISIBLE);
            tvFinalNeedPayPrice.setText("￥" + payableAmountStr);
        }
    }

    /**
     * Toggled by the balance switch in onClick; it decides whether refreshAccountView draws on the
     * member balance.
     */
    private boolean useAccount;

    /**
     * Recomputes walletAmount and outpayAmount from the payable amount and the balance. It also
     * turns payment channel selection on or off, so it must run after anything that changes the
     * price, the voucher or the switch.
     */
    private void refreshAccountView() {

        if (useAccount) {
            ivUseAccount.setChecked(true);
            tvAccountUseInfo.setVisibility(View.VISIBLE);

            int payableAmount = OrderUtil.getPayableAmount(goodsInfoList,
                    selectedVoucher != null ? selectedVoucher.getVouchersMoney() : 0);

            String payableAmountStr = OrderUtil.formatYuan(payableAmount).toString();

            // Balance covers the order. With payable 5000 and balance 8000, walletAmount becomes
            // 5000, outpayAmount 0 and 3000 is shown as remaining; channel selection is turned
            // off.
            if (payableAmount <= memberAccount.getAllBanlanceAsInt()) {

                String left = OrderUtil.formatYuan(memberAccount.getAllBanlanceAsInt() - payableAmount).toString();

                tvAccountUseInfo.setText(String.format(
                        "使用余额支付%s元，账户剩余%s元", payableAmountStr, left));

                walletAmount = payableAmount;
                outpayAmount = 0;

                payTypeFragment.setSelectable(false);

            } else {

                // Balance falls short. With payable 5000 and balance 3000, walletAmount becomes
                // 3000 and outpayAmount 2000, and a channel must then be picked for the remainder.
                payableAmount = payableAmount - memberAccount.getAllBanlanceAsInt();

                String tobePayAmountStr = OrderUtil.formatYuan(payableAmount).toString();

                tvAccountUseInfo.setText(String.format(
                        "还需支付%s元，可以选择支付宝、微信支付补充", tobePayAmountStr));

                walletAmount = memberAccount.getAllBanlanceAsInt();
                outpayAmount = payableAmount;

                payTypeFragment.setSelectable(true);
            }


        } else {
            ivUseAccount.setChecked(false);
            tvAccountUseInfo.setVisibility(View.GONE);

            // With the switch off the whole payable amount goes through an outside channel, and
            // walletAmount is reset to 0.
            payTypeFragment.setSelectable(true);

            int payableAmount = OrderUtil.getPayableAmount(goodsInfoList,
                    selectedVoucher != null ? selectedVoucher.getVouchersMoney() : 0);

            walletAmount = 0;
            outpayAmount = payableAmount;
        }
    }

    /**
     * Sums item quantities, not distinct items, for the "共计%s件商品" label.
     */
    private int getGoodsCount() {
        int countNumber = 0;
        for (OrderGoodsInfoEntity shopGoods : goodsInfoList) {
            countNumber += shopGoods.getCart_nums();
        }
        return countNumber;
    }

    /**
     * Fills dayItems and timeItems once from deliveryTimes; a null list is treated as empty.
     * Calling it twice would append duplicate days.
     */
    private void initTimeItems() {
        if (deliveryTimes == null) {
            deliveryTimes = new ArrayList<>();
        }

        boolean firstEntity = true;

        for (DeliveryTimeEntity entity : deliveryTimes) {

            ArrayList<String> time = entity.getTime();
            String entityDay = entity.getDay();
            String realDay = entityDay;
            String entityDayLabel = DateFormatter.toRelativeDayName(entity.getDay());
            ArrayList<PickItem> options2Items0 = new ArrayList<>();
            // 无时段的日期不加入选项
            if (time != null && time.size() > 0) {

                PickItem pickItem = new PickItem();
                pickItem.setPickerViewText(entityDayLabel);
                pickItem.setRealData(realDay);
                dayItems.add(pickItem);

                // Only the first day that has slots gets an extra leading "尽快送达" item. Its
                // realData is that day's first slot, so picking it sends the same time as that
                // slot.
                if (firstEntity) {
                    firstEntity = false;
                    PickItem item = new PickItem();
                    item.setPickerViewText("尽快送达");
                    item.setRealData(time.get(0));
                    options2Items0.add(item);
                }

                for (int i = 0; i < time.size(); ++i) {

                    String timeLabel = time.get(i);
                    String timeRealData = time.get(i);

                    PickItem item = new PickItem();
                    item.setPickerViewText(timeLabel);
                    item.setRealData(timeRealData);
                    options2Items0.add(item);
                }

                // Added inside the same branch as the day item, which keeps index i of timeItems
                // matching index i of dayItems.
                timeItems.add(options2Items0);
            }
        }
    }

    /**
     * The picker is created once and reused, so later changes to dayItems or timeItems are not
     * shown in it. A confirmed choice goes through onTimeSelected with messages on.
     */
    private void showTimePicker() {
        if (timeLabels == null || timeLabels.length == 0) {
            showToast("当前无配送时段");
            return;
        }

        if (timePicker == null) {
            timePicker = new OptionsPickerView<>(context);
            timePicker.setTitle("送达时间");
            timePicker.setPicker(dayItems, timeItems, true);
            timePicker.setCyclic(false);
            timePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {
                    onTimeSelected(false, option1, option2);
                }
            });
        }
        timePicker.show();
    }

    /**
     * Called after the order is created so the order's name, room, note, time and voucher cannot
     * be changed before payment is retried.
     */
    private void lockInputs() {
        etContactName.setEnabled(false);
        etRoomInfo.setEnabled(false);
        etLeaveMessage.setEnabled(false);
        llExpectedTimeSelect.setEnabled(false);
        llVouchersSelect.setEnabled(false);
    }

    /**
     * Shows the loading row until the balance arrives. On success the balance row replaces it; on
     * error an empty account object is stored and refreshError handles the display.
     */
    private void loadAccountInfo() {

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
                    public void onHttpError(ErrorCode errorCode, String errorMessage) {
                        memberAccount = new ProductDrawMoneyBank();
                        refreshError(errorCode, errorMessage);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse httpResponse) {
                        if (!isBinded()) {
                            return;
                        }

                        // Only the balance label is updated here; the amount split is recomputed
                        // the next time refreshAccountView runs.
                        memberAccount = (ProductDrawMoneyBank) httpResponse.getTarget();
                        tvAccountAllBalanceValue.setText("￥" + OrderUtil.formatYuan(memberAccount.getAllBanlanceAsInt()));

                        rlAccountShowContainer.setVisibility(View.VISIBLE);
                        rlAccountLoadingContainer.setVisibility(View.GONE);
                    }
                });
    }

    public void saveBuyerInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        BuyerInfo buyerInfo = new BuyerInfo();
        buyerInfo.setName(etContactName.getText().toString());
        buyerInfo.setRoomInfo(etRoomInfo.getText().toString());
        // Stored under a fixed key for one month, so the next order page can prefill the same name
        // and room through loadBuyerInfo.
        DiskCache.getInstance().put("successBuyWithBuyNameAndRoomNum", buyerInfo, CacheConfig.CacheExpiry.ONE_MONTH.getMillis(), false, null);
    }

    /**
     * Picking a channel can make the form valid, so only the button state is recomputed.
     */
    @Override
    public void onPayTypeSelected(int position, int payType) {
        refreshSubmitButton();
    }

    /**
     * Fills the name and room fields from the cache entry written by saveBuyerInfo. A missing or
     * null entry leaves the fields unchanged, and errors are ignored.
     */
    public void loadBuyerInfo() {
        DiskCache.getInstance().get("successBuyWithBuyNameAndRoomNum", null, BuyerInfo.class, new CacheCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(Object o) {
                BuyerInfo buyerInfo = (BuyerInfo) o;
                if (buyerInfo != null) {
                    etContactName.setText(buyerInfo.getName());
                    etRoomInfo.setText(buyerInfo.getRoomInfo());
                }
            }
        });
    }

    /**************************************************************************************************/
    /*                                  Framework                                                  */
    /**************************************************************************************************/

    @Override
    public int bringContentViewId() {
        return R.layout.activity_order_create;
    }

    @Override
    public void initConstants() {
        // Builds the picker lists from deliveryTimes, which initIntent has already set.
        initTimeItems();
    }

    /**
     * Only the name and room fields update the button while typing; the phone and community fields
     * are prefilled in setupData. payTypeFragment must already exist, which initViews ensures.
     */
    @Override
    public void initEvents() {
        etContactName.addTextChangedListener(new ButtonStateWatcher());
        etRoomInfo.addTextChangedListener(new ButtonStateWatcher());

        llExpectedTimeSelect.setOnClickListener(this);
        llVouchersSelect.setOnClickListener(this);
        btnPaySubmit.setOnClickListener(this);
        payTypeFragment.setOnPayTypeSelectedListener(this);
        ivUseAccount.setOnClickListener(this);
    }

    /**
     * Re-runs the silent validation after each text change so the submit button follows the form.
     */
    class ButtonStateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            refreshSubmitButton();
        }
    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
            shopName = getIntent().getStringExtra(EXTRA_SHOP_NAME);
            // Unchecked casts of the lists that launch stored as Serializable; a missing goods
            // list leaves goodsInfoList empty.
            deliveryTimes = (List<DeliveryTimeEntity>) getIntent().getSerializableExtra(EXTRA_SHOP_DELIVERY_TIME);
            List<OrderGoodsInfoEntity> extraGoodsInfoList = (List<OrderGoodsInfoEntity>) getIntent().getSerializableExtra(EXTRA_ORDER_GOODS_LIST);
            if (extraGoodsInfoList != null) {
                goodsInfoList.clear();
                goodsInfoList.addAll(extraGoodsInfoList);
            }
        }
    }

    @Override
    public void initViews() {
        // The title is the shop name passed in by launch.
        setTitle(shopName);
        setBack(true);

        goodsAdapter = new OrderCreateGoodsAdapter(context, goodsInfoList);
        lvOrderGoodsList.setAdapter(goodsAdapter);


        // Creates the payment channel list with two callback endpoints, the third argument true
        // and a row layout. Adding it to the container is what lets payOrder and getPayType read
        // its selection.
        payTypeFragment = PayContentFragment.newInstance("http://api.shop.example/pay-web/payCallBack_alipay_forGoods.jsp",
                "http://api.shop.example/pay-web/payCallBack_weiXin_forGoodsNew.jsp", true,
                R.layout.list_item_pay_type);

        getSupportFragmentManager().beginTransaction().add(R.id.fl_third_pay_module_container, payTypeFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Only result code 100 on request 403, the voucher picker started in onClick, is handled here.
     * The chosen voucher replaces selectedVoucher, then prices, the amount split and the button
     * are refreshed in that order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100) {
            switch (requestCode) {

                case 403:
                    selectedVoucher = data.getParcelableExtra("OrderVouchersEntity");

                    refreshPriceViews();
                    refreshAccountView();
                    refreshSubmitButton();

                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_vouchers_select: {

                // The goods total is passed along with the current voucher id so the voucher page
                // can check the vouchers against this order.
                int totalGoodsAmount = OrderUtil.sumGoodsAmount(goodsInfoList);

                UseMyVouchersActivity.start(activity, 403,
                        selectedVoucher == null ? null : selectedVoucher.getVouchersUserId(),
                        shopId,
                        totalGoodsAmount);

            }
            break;
            case R.id.ll_expected_time_select: {
                showTimePicker();
            }
            break;
            case R.id.btn_pay_submit: {
                if (isFormValid(false)) {

                    // A non-null orderId means the order was created but not yet paid, so only
                    // payment is retried, with the current payment type.
                    if (orderId != null) {

                        String payType = getPayType();

                        payOrder(orderId, payType);

                    } else {
                        confirmSubmit();
                    }
                }

                break;
            }
            case R.id.iv_use_account: {
                // The channel selection is cleared before the recomputation, so after a toggle the
                // user must pick a channel again whenever outside payment is needed.
                useAccount = !useAccount;
                payTypeFragment.selectPosition(-1);
                refreshAccountView();
                break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Dismisses any progress dialog left from payment when the page comes back into view.
        dismissProgressDialog();
        super.onResume();
    }

    /**
     * Fills the form from the user session, the saved community and the buyer cache, and
     * preselects the first picker entry silently. It then shows the goods totals.
     * refreshPriceViews and refreshAccountView run last to set the initial amount split.
     */
    @Override
    public void setupData() {

        loadAccountInfo();

        String phone = UserManager.getInstance().getUserInfo().getMemberNo();
        etContactPhone.setText(phone);

        String communityName = CommunityPrefs.getInstance().loadCommunity().getCommunityName();
        etCommunity.setText(communityName);

        loadBuyerInfo();

        // Preselects index (0, 0), the "尽快送达" item when a first day exists, so the time field
        // starts filled.
        onTimeSelected(true, 0, 0);

        //读取货物信息
        int totalGoodsAmount = OrderUtil.sumGoodsAmount(goodsInfoList);

        tvGoodsTotalPrice.setText("￥" + OrderUtil.formatYuan(totalGoodsAmount));
        tvGoodsTotalNumber.setText(String.format("共计%s件商品", getGoodsCount()));

        refreshPriceViews();

        // Runs with useAccount still false, so the whole payable amount starts as outpayAmount.
        refreshAccountView();
    }

    @Override
    protected String statisticsPageName() {
        return "下单页面";
    }

}
