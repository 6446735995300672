/*
 * Runs the order screen for one group-buy activity item, covering both joining a group and buying
 * alone, from entering buyer details through payment. The screen takes the shop, the item entity
 * and the purchase limits from launch extras and shows the item. The user sets quantity, contact
 * fields, a voucher and whether to draw on the account balance. After each change,
 * refreshPriceInfo and refreshAccountUsage split the amount due into the balanceAmount and
 * payAmount fields. Submitting creates the order through ApiClient, then startPay either reports
 * success at once for a balance-only payment or hands off to PayManager. The pay result decides
 * how the screen finishes.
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
import com.welralio.core.util.cache.CacheConfig;
import com.welralio.core.util.cache.CacheCallback;
import com.welralio.core.cache.DiskCache;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.ParseUtils;
import com.welralio.mylibrary.SwitchButton;
import com.welralio.paylib.common.callback.PayCallback;
import com.welralio.paylib.common.callback.PayResponse;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayResult;
import com.welralio.paylib.common.f.LogUtils;
import com.welralio.paylib.common.ui.PayTypeListFragment;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.haolinju.UseMyVouchersActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.CommunityEmpty;
import com.welralio.yuebei.entity.cash.ProductDrawMoneyBank;
import com.welralio.yuebei.entity.haolinju.GroupBuyEntity;
import com.welralio.yuebei.entity.order.OrderCreateData;
import com.welralio.yuebei.entity.order.OrderVouchersEntity;
import com.welralio.yuebei.entity.other.PickItem;
import com.welralio.yuebei.fragment.common.PayContentFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.util.MoneyUtils;
import com.welralio.paylib.common.e.PayManager;
import com.welralio.yuebei.util.WebNavigator;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TogetherOrderCreateActivity extends BaseActivity implements View.OnClickListener,
        PayTypeListFragment.OnPayTypeSelectedListener {


    /**
     * Holder for the last contact name and room text, written to DiskCache by saveBuyerInfo and
     * read back by loadBuyerInfo so the next order can be prefilled.
     */
    class BuyerInfo {
        String contactName;
        String roomNumber;

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }
    }


    /**
     * The context is cast to Activity and used with startActivityForResult, so it must be an
     * Activity. Null shop id, shop name or entity are left out of the intent. The three flags and
     * the max number are always put.
     */
    public static void launch(Context context, int reqeustCode, String shopId, String shopName, GroupBuyEntity entity, boolean isgroupbuy, int maxnumber, boolean hasgroupbuydown) {
        Intent intent = new Intent(context, TogetherOrderCreateActivity.class);
        if (shopId != null) intent.putExtra("EXTRA_SHOP_ID", shopId);
        if (shopName != null) intent.putExtra("EXTRA_SHOP_NAME", shopName);
        if (entity != null) intent.putExtra("EXTRA_GROUP_BUY_ENTITY", entity);
        intent.putExtra("EXTRA_IS_GROUP_BUY", isgroupbuy);
        intent.putExtra("EXTRA_GROUP_BUY_MAX_NUMBER", maxnumber);
        intent.putExtra("EXTRA_HAS_GROUP_BUY_DONE", hasgroupbuydown);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, reqeustCode);
    }

    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_together_member_number)
    TextView tvTogetherMemberNumber;
    @Bind(R.id.tv_backslash)
    TextView tvBackslash;
    @Bind(R.id.tv_unit)
    TextView tvUnit;
    @Bind(R.id.tv_single_price)
    TextView tvSinglePrice;
    @Bind(R.id.tv_buy_number_value)
    TextView tvBuyNumberValue;
    @Bind(R.id.btn_buy_number_minus)
    Button btnBuyNumberMinus;
    @Bind(R.id.btn_buy_number_add)
    Button btnBuyNumberAdd;
    @Bind(R.id.et_contact_name)
    EditText etContactName;
    @Bind(R.id.et_community)
    EditText etCommunity;
    @Bind(R.id.et_room_info)
    EditText etRoomInfo;
    @Bind(R.id.et_contact_phone)
    EditText etContactPhone;
    @Bind(R.id.tv_fare_tips)
    TextView tvFareTips;
    @Bind(R.id.tv_vouchers_info)
    TextView tvVouchersInfo;
    @Bind(R.id.tv_final_need_pay_price)
    TextView tvFinalNeedPayPrice;
    @Bind(R.id.btn_pay_submit)
    Button btnPaySubmit;
    @Bind(R.id.iv_good_cover)
    SimpleDraweeView ivGoodCover;
    @Bind(R.id.fl_third_pay_module_container)
    FrameLayout flThirdPayModuleContainer;
    @Bind(R.id.ll_vouchers_select)
    LinearLayout llVouchersSelect;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Bind(R.id.tv_step1)
    TextView tvStep1;
    @Bind(R.id.tv_round1)
    TextView tvRound1;
    @Bind(R.id.tv_step2)
    TextView tvStep2;
    @Bind(R.id.tv_round2)
    TextView tvRound2;
    @Bind(R.id.tv_step3)
    TextView tvStep3;
    @Bind(R.id.tv_round3)
    TextView tvRound3;
    @Bind(R.id.iv_use_account)
    SwitchButton ivUseAccount;
    @Bind(R.id.tv_account_use_info)
    TextView tvAccountUseInfo;
    @Bind(R.id.tv_goods_buy_number)
    TextView tvGoodsBuyNumber;
    @Bind(R.id.rl_account_loading_container)
    RelativeLayout rlAccountLoadingContainer;
    @Bind(R.id.rl_account_show_container)
    RelativeLayout rlAccountShowContainer;
    @Bind(R.id.tv_account_all_balance_value)
    TextView tvAccountAllBalanceValue;
    @Bind(R.id.tv_account_all_balance_label)
    TextView tvAccountAllBalanceLabel;

    /**
     * Launch values copied from the intent in initIntent; groupBuyEntity supplies the prices and
     * the activity id, so most price methods assume it is non-null.
     */
    private String shopId;
    private String shopName;
    private GroupBuyEntity groupBuyEntity;
    private boolean isGroupBuy;
    private boolean hasGroupBuyDone;
    private PayContentFragment payModuleFragment;
    private String[] pickTitles = new String[3];
    private String[] pickSubtitles = new String[3];
    private ArrayList<PickItem> pickItems = new ArrayList<>();
    private ArrayList<ArrayList<PickItem>> pickItemGroups = new ArrayList<ArrayList<PickItem>>();

    private String pickDefaultText = "";
    private int pickerIndex1 = -1;
    private int pickerIndex2 = -1;
    private int pickerIndex3 = -1;


    //数据部分
    private int buyNumber = 1;//购买数量
    /**
     * Upper bound for the quantity buttons; Integer.MAX_VALUE when the launcher sent no value, and
     * 0 is treated as no limit in onClick.
     */
    private int maxBuyNumber = Integer.MAX_VALUE;
    private int minBuyNumber = 1;

    /**
     * Voucher chosen in the voucher picker, or null for none; its money is subtracted from the
     * total wherever an amount due is computed.
     */
    private OrderVouchersEntity vouchers;
    /**
     * Set only after the server creates the order; once non-null, pressing submit pays this order
     * again instead of creating a new one.
     */
    private String orderId;


    /**
     * Account data from loadAccountInfo, which fills it asynchronously. On error it becomes an
     * empty object, so later balance reads still have an instance.
     */
    ProductDrawMoneyBank accountInfo;
    private boolean useAccount;
    /**
     * Split written by refreshAccountUsage: balanceAmount is the part drawn from the account and
     * payAmount the part left for an external channel. getPayType and submitOrder read them.
     */
    int balanceAmount = 0;
    int payAmount = 0;

    /**
     * payType comes from getPayType. "2" means payAmount was 0, so the balance covers everything
     * and the callback is fired through PayManager.notifySuccess with no channel payment. Any
     * other value pays the created order through the selected channel.
     */
    private void startPay(final String orderId, final String payType) {
        PayChannel channel = payModuleFragment.getSelectedItem();
        PayCallback payCallBack = new PayCallback() {
            @Override
            public void onResult(PayResponse response) {
                // Every branch first closes the progress dialog, which was still open from order
                // creation.
                dismissProgressDialog();
                PayResult payresult = (PayResult) response;
                LogUtils.logDebug("PayCallBack: " + payresult);
                //回调
                if ("SUCCESS".equals(payresult.getResult())) {
                    showToast("支付成功");
                    Intent data = new Intent();
                    data.putExtra("REQUEST_RESULT_DATA_KEY", true);
                    data.putExtra("REQUEST_RESULT_DATA_ORDER_ID_KEY", orderId);
                    setResult(9495, data);
                    finishToOrderDetail();
                } else if ("CANCEL".equals(payresult.getResult())) {
                    showToast("支付取消");
                    finish();
                    openOrderDetail();
                } else if ("FAIL".equals(payresult.getResult())) {
                    showToast("支付失败，原因：" + payresult.getDetailInfo());
                    finish();
                    openOrderDetail();
                } else if ("UNKNOWN".equals(payresult.getResult())) {
                    showToast("支付状态未知");
                    finish();
                    openOrderDetail();
                } else {
                    showToast("支付状态不合法");
                    finish();
                    openOrderDetail();
                }
                LogUtils.logDebug("PayCallBack->onDone:" + payresult);
            }
        };
        if (TextUtils.equals("2", payType)) {
            PayManager.notifySuccess(payCallBack);
        } else {
            PayManager.payGroupOrder(channel, orderId, payType, payCallBack);
        }
    }

    /**
     * Every argument is sent as a string form field. A voucher id is added only when a voucher is
     * chosen, while walletAmount and outpayAmount are always sent, as "0" when unused.
     */
    private void submitGroupOrder(String providersGroupActivitiesId,
                                  String providersId,
                                  String consignor,
                                  String address,
                                  String contactPhone,
                                  final String payment,
                                  String quantity,
                                  String price,
                                  String orderCategory,
                                  String walletAmount,
                                  String outpayAmount
    ) {
        showProgressDialog("拼团下单中");
        Map<String, String> param = new HashMap<String, String>();
        param.put("providersGroupActivitiesId", providersGroupActivitiesId);
        param.put("providersId", providersId);
        param.put("consignor", consignor);
        param.put("address", address);
        param.put("contactPhone", contactPhone);
        param.put("payment", payment);
        param.put("quantity", quantity);
        param.put("price", price);
        param.put("orderCategory", orderCategory);
        if (vouchers != null) {
            //优惠券
            param.put("vouchersUserId", vouchers.getVouchersUserId());
        }
        //用户账户
        param.put("walletAmount", walletAmount);
        param.put("outpayAmount", outpayAmount);
        ApiRequestCode requestCode = ApiRequestCode.requestPurchaseProvidersGroup;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return OrderCreateData.class;
            }
        };
        ApiClient.request(requestCode, param, baseHttpResponse, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errCode, String errMsg) {
                // The callback may arrive after the screen is gone; isBinded guards every view and
                // field access that follows.
                if (!isBinded()) {
                    return;
                }
                dismissProgressDialog();
                showToast(errMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (!isBinded()) {
                    return;
                }
                dismissProgressDialog();
                OrderCreateData target = (OrderCreateData) response.getTarget();
                // On success the order id is kept before inputs are locked and payment starts,
                // because startPay's result handlers and the retry path in onClick both need it.
                if (target.isSuccess()) {

                    EventBus.getInstance().post(new CommunityEmpty());
                    //创建订单成功
                    orderId = target.getOrderId();
                    lockInputs();
                    startPay(orderId, payment);
                } else {
                    showToast(response.getErrorMsg());
                }
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. With fromSetListener true
     * it only reports the result, with no toast, for use in live button state.
     */
    private boolean checkInput(boolean fromSetListener) {
        //true 不弹吐司
        if (etContactName.getText().toString().trim().isEmpty()) {
            if (!fromSetListener) showToast("请填写联系人");
            return false;
        }
        if (etContactPhone.getText().toString().trim().isEmpty()) {
            if (!fromSetListener) showToast("请确保电话不为空");
            return false;
        }
        if (etCommunity.getText().toString().trim().isEmpty()) {
            if (!fromSetListener) showToast("请确保小区不为空");
            return false;
        }
        if (etRoomInfo.getText().toString().trim().isEmpty()) {
            if (!fromSetListener) showToast("请填写楼栋房间号");
            return false;
        }
        //支付内容
        if (payModuleFragment.getSelectedPosition() < 0) {
            //看看系统是否可以自动支付
            int payAmount = calcTotalPrice() - (vouchers != null ? vouchers.getVouchersMoney() : 0);
            if (useAccount && payAmount <= accountInfo.getAllBanlanceAsInt()) {
            } else {
                if (!fromSetListener) showToast("请选择支付方式");
                return false;
            }
        }
        return true;
    }

    /**
     * Called on text edits, pay type selection and voucher return, so the submit button tracks
     * checkInput without showing toasts.
     */
    private void refreshSubmitButton() {
        btnPaySubmit.setEnabled(checkInput(true));
    }

    /**
     * A balance-only payment ("2") is confirmed in a dialog that shows balanceAmount before the
     * order is sent. Any other pay type submits straight away.
     */
    private void confirmSubmit() {
        if (TextUtils.equals("2", getPayType())) {
            showQueryDialog(String.format("您正在使用余额进行支付，支付金额为：%s元，您确定支付吗？", MoneyUtils.formatYuan(balanceAmount))
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            submitOrder();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        } else {
            submitOrder();
        }
    }

    /**
     * Builds the order from the current fields. The address is the community and room text joined
     * by a single space. The price is the integer unit price, not the total.
     */
    private void submitOrder() {
        String providersId = shopId;//卖家ID
        String consignor = etContactName.getText().toString();//联系人
        String contactPhone = etContactPhone.getText().toString();//联系电话
        String address = etCommunity.getText().toString() + " " + etRoomInfo.getText().toString();//地址
        String payment = getPayType();
        String quantity = String.valueOf(buyNumber);//数量
        String price = String.valueOf(getUnitPrice());//单价
        String orderCategory = isGroupBuy ? "1" : "2";//订单类别：1.团购，2.个人
        String walletAmount = String.valueOf(balanceAmount); // 使用余额，没有传0
        String outpayAmount = String.valueOf(payAmount);//使用外部支付，没有传0

        // The buyer info is cached before the request is sent, so it is stored whether or not the
        // server accepts the order.
        saveBuyerInfo();
        submitGroupOrder(
                groupBuyEntity.getProvidersGroupActivitiesId(),
                providersId,
                consignor,
                address,
                contactPhone,
                payment,
                quantity,
                price,
                orderCategory,
                walletAmount,
                outpayAmount
        );
    }

    /**
     * Returns "2" whenever payAmount is 0, whatever channel is selected. Otherwise the selected
     * channel id 11, 12 or 13 maps to "3", "5" or "4", and any other id falls back to "0".
     */
    private String getPayType() {
        String payType;
        if (payAmount == 0) {
            payType = "2";
        } else {
            //按所选支付渠道id映射付款方式
            switch (payModuleFragment.getSelectedId()) {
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
     * Shows the voucher value and the total minus the voucher. For example, a total of 3000 with a
     * 500 voucher displays formatYuan(2500). It then recomputes the balance split so both views
     * stay in step.
     */
    private void refreshPriceInfo() {
        String finalNeedPayPriceText = MoneyUtils.formatYuan(calcTotalPrice() - (vouchers != null ? vouchers.getVouchersMoney() : 0)).toString();
        if (vouchers == null) {
            tvVouchersInfo.setText("");
            tvFinalNeedPayPrice.setText("￥" + finalNeedPayPriceText);
        } else {
            tvVouchersInfo.setText(MoneyUtils.fenToYuan(vouchers.getVouchersMoney()).toString() + "元");
            tvFinalNeedPayPrice.setText("￥" + finalNeedPayPriceText);
        }
        refreshAccountUsage();
    }

    /**
     * Disables editing of the contact name, the room and the voucher row once an order exists,
     * since those values were already sent with it.
     */
    private void lockInputs() {
        etContactName.setEnabled(false);
        etRoomInfo.setEnabled(false);
        llVouchersSelect.setEnabled(false);
    }

    /**
     * A group buy just closes; an individual purchase also opens the order detail for the new
     * orderId.
     */
    private void finishToOrderDetail() {
        if (isGroupBuy) {
            finish();
        } else {
            finish();
            GroupOrderDetailActivity.LaunchParam launchParam = new GroupOrderDetailActivity.LaunchParam();
            launchParam.orderId = orderId;
            GroupOrderDetailActivity.start(context, launchParam);
        }
    }

    private void openOrderDetail() {
        GroupOrderDetailActivity.LaunchParam launchParam = new GroupOrderDetailActivity.LaunchParam();
        launchParam.orderId = orderId;
        GroupOrderDetailActivity.start(context, launchParam);
    }

    /**
     * The text must be set before refreshPriceInfo runs, because calcTotalPrice reads the quantity
     * back from this TextView rather than from buyNumber.
     */
    private void refreshBuyNumber() {
        tvBuyNumberValue.setText(String.valueOf(buyNumber));
        refreshPriceInfo();
    }

    /**
     * Unit price times the displayed quantity, as integers; for example, a unit price of 1500 with
     * "2" shown gives 3000.
     */
    private int calcTotalPrice() {
        return getUnitPrice() * ParseUtils.toInt(tvBuyNumberValue.getText().toString());
    }

    /**
     * The group price is used when joining a group and the alone price otherwise, both as strings
     * parsed by getUnitPrice.
     */
    private String getUnitPriceText() {
        return isGroupBuy ? groupBuyEntity.getGroupPurchasePrice() : groupBuyEntity.getAlonePurchasePrice();
    }

    private int getUnitPrice() {
        return ParseUtils.toInt(getUnitPriceText());
    }

    /**
     * Shows the loading row until the balance arrives. On success it shows the formatted total
     * balance and swaps the rows. On error it stores an empty ProductDrawMoneyBank and calls
     * refreshError.
     */
    private void loadAccountInfo() {
        rlAccountShowContainer.setVisibility(View.GONE);
        rlAccountLoadingContainer.setVisibility(View.VISIBLE);
        ApiRequestCode requestCode = ApiRequestCode.getMemberAccountMessage;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return ProductDrawMoneyBank.class;
            }
        };
        ApiClient.request(requestCode, null, baseHttpResponse, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errCode, String errMsg) {
                accountInfo = new ProductDrawMoneyBank();
                refreshError(errCode, errMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (!isBinded()) {
                    return;
                }
                accountInfo = (ProductDrawMoneyBank) response.getTarget();
                tvAccountAllBalanceValue.setText("￥" + MoneyUtils.formatYuan(accountInfo.getAllBanlanceAsInt()));
                rlAccountShowContainer.setVisibility(View.VISIBLE);
                rlAccountLoadingContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets the pay list to position 0, then splits the amount due. For example, if 2500 is due,
     * a balance of 3000 gives balanceAmount 2500 and payAmount 0 with the pay list locked. A
     * balance of 1000 gives balanceAmount 1000 and payAmount 1500 with the list selectable.
     */
    private void refreshAccountUsage() {
        payModuleFragment.selectPosition(0);
        if (useAccount) {
            ivUseAccount.setChecked(true);
            tvAccountUseInfo.setVisibility(View.VISIBLE);
            int needPayAmount = calcTotalPrice() - (vouchers != null ? vouchers.getVouchersMoney() : 0);
            String needPayAmountText = MoneyUtils.formatYuan(needPayAmount).toString();
            // Reads accountInfo only on this branch, which requires useAccount. useAccount starts
            // false, so the initial refresh in setupData does not depend on the asynchronous
            // account load.
            if (needPayAmount <= accountInfo.getAllBanlanceAsInt()) {
                String leftPayAmountText = MoneyUtils.formatYuan(accountInfo.getAllBanlanceAsInt() - needPayAmount).toString();
                tvAccountUseInfo.setText(String.format("使用余额支付%s元，账户剩余%s元", needPayAmountText, leftPayAmountText));
                balanceAmount = needPayAmount;
                payAmount = 0;
                payModuleFragment.setSelectable(false);
            } else {
                int outpayAmount = needPayAmount - accountInfo.getAllBanlanceAsInt();
                String outpayAmountText = MoneyUtils.formatYuan(outpayAmount).toString();
                tvAccountUseInfo.setText(String.format("还需支付%s元，可以选择支付宝、微信支付补充", outpayAmountText));
                balanceAmount = accountInfo.getAllBanlanceAsInt();
                payAmount = outpayAmount;
                payModuleFragment.setSelectable(true);
            }
        } else {
            ivUseAccount.setChecked(false);
            tvAccountUseInfo.setVisibility(View.GONE);
            int needPayAmount = calcTotalPrice() - (vouchers != null ? vouchers.getVouchersMoney() : 0);
            balanceAmount = 0;
            payAmount = needPayAmount;
            payModuleFragment.setSelectable(true);
        }

    }


    //region (本拼团内使用)记住上次输入的联系人和楼栋楼号
    public void saveBuyerInfo() {
        Map<String, String> map = new HashMap<>();
        BuyerInfo info = new BuyerInfo();
        info.setContactName(etContactName.getText().toString());
        info.setRoomNumber(etRoomInfo.getText().toString());
        DiskCache.getInstance().put("successBuyWithBuyNameAndRoomNum", info, CacheConfig.CacheExpiry.ONE_MONTH.getMillis(), false, null);
    }

    /**
     * Restores the cached name and room if an entry exists. Cache errors are ignored, leaving the
     * fields as they are.
     */
    public void loadBuyerInfo() {
        DiskCache.getInstance().get("successBuyWithBuyNameAndRoomNum", null, BuyerInfo.class, new CacheCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(Object o) {
                BuyerInfo info = (BuyerInfo) o;
                if (info != null) {
                    etContactName.setText(info.getContactName());
                    etRoomInfo.setText(info.getRoomNumber());
                }
            }
        });
    }
    //endregion

    //region 重写方法
    @Override
    public int bringContentViewId() {
        return R.layout.activity_together_order_create;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        // Only the contact name and room fields get watchers, so edits to the phone or community
        // fields do not refresh the button on their own.
        etContactName.addTextChangedListener(new SubmitStateWatcher());
        etRoomInfo.addTextChangedListener(new SubmitStateWatcher());

        llVouchersSelect.setOnClickListener(this);
        btnPaySubmit.setOnClickListener(this);

        payModuleFragment.setOnPayTypeSelectedListener(this);
        btnBuyNumberAdd.setOnClickListener(this);
        btnBuyNumberMinus.setOnClickListener(this);

        tvRule.setOnClickListener(this);

        ivUseAccount.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        // maxBuyNumber defaults to Integer.MAX_VALUE and both flags default to false when extras
        // are absent.
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("EXTRA_SHOP_ID");
            shopName = getIntent().getStringExtra("EXTRA_SHOP_NAME");
            groupBuyEntity = getIntent().getParcelableExtra("EXTRA_GROUP_BUY_ENTITY");
            isGroupBuy = getIntent().getBooleanExtra("EXTRA_IS_GROUP_BUY", false);
            maxBuyNumber = getIntent().getIntExtra("EXTRA_GROUP_BUY_MAX_NUMBER", Integer.MAX_VALUE);
            hasGroupBuyDone = getIntent().getBooleanExtra("EXTRA_HAS_GROUP_BUY_DONE", false);
        }
    }

    @Override
    public void initViews() {
        setTitle(shopName);
        setBack(true);

        btnPaySubmit.setText(isGroupBuy ? "去支付，加入拼团" : "去支付");

        // The pay fragment is created and attached here. The refresh methods and initEvents use
        // payModuleFragment without null checks, so this must happen before they run.
        payModuleFragment = PayContentFragment.newInstance("http://api.pay.example/pay-web/payCallBack_alipay_forGroupOrder.jsp",
                "http://api.pay.example/pay-web/payCallBack_weiXin_forGroupOrder.jsp", true, R.layout.list_item_together_pay_type);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_third_pay_module_container, payModuleFragment).commitAllowingStateLoss();

        // Binds the item header through a separate holder on the root layout, using the same group
        // or alone price choice as getUnitPriceText.
        new GoodsViewHolder(getRootFrameLayout()).bindGoods(groupBuyEntity, isGroupBuy);
        if (isGroupBuy) {
            tvFareTips.setText("免配送费，组团成功后我们会尽快为您安排发货！");
        } else {
            tvFareTips.setText("免配送费");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 for request 403, which is the voucher picker started from the
        // voucher row, is handled. It reads the chosen voucher, then refreshes the price, the
        // split and the button.
        switch (resultCode) {
            case -1:
            default:
                break;
            case 100:
                switch (requestCode) {
                    case 403:
                        vouchers = data.getParcelableExtra("OrderVouchersEntity");
                        refreshPriceInfo();
                        refreshAccountUsage();
                        refreshSubmitButton();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                WebNavigator.openGroupRules(this);
                break;
            // The quantity never goes below minBuyNumber; pressing minus at 1 gives 0, which is
            // clamped back to 1.
            case R.id.btn_buy_number_minus:
                buyNumber--;
                if (buyNumber < minBuyNumber)
                    buyNumber = minBuyNumber;
                refreshBuyNumber();
                break;
            // With a limit of 3, pressing add at 3 gives 4, which is clamped back to 3 with a
            // toast. A limit of 0 skips the clamp.
            case R.id.btn_buy_number_add:
                buyNumber++;
                if (maxBuyNumber != 0 && buyNumber > maxBuyNumber) {
                    buyNumber = maxBuyNumber;
                    showToast("限购商品不要太贪心哦。");
                }
                refreshBuyNumber();
                break;
            // Input is validated first, then the purchase-limit flag is checked. If an order was
            // already created, payment restarts for it with the current pay type. Otherwise the
            // order is confirmed and submitted.
            case R.id.btn_pay_submit:
                if (checkInput(false)) {
                    if (hasGroupBuyDone) {
                        showToast("已达到限购数量，不能再下单了。");
                        break;
                    }
                    if (orderId != null) {
                        //已下单直接启动支付
                        String payType = getPayType();
                        startPay(orderId, payType);
                        return;
                    }
                    confirmSubmit();
                }
                break;
            // Flips the balance switch and recomputes the split, which also resets the pay list
            // selection.
            case R.id.iv_use_account:
                useAccount = !useAccount;
                refreshAccountUsage();
                break;
            // Passes the current total and any chosen voucher id to the picker, whose result comes
            // back to onActivityResult under request code 403.
            case R.id.ll_vouchers_select:
                int pickPrice = calcTotalPrice();
                UseMyVouchersActivity.start(activity, 403, vouchers == null ? null : vouchers.getVouchersUserId(), shopId, pickPrice);
                break;
            default:
                break;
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


    /**
     * Closes any progress dialog still showing when the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        dismissProgressDialog();
        super.onResume();
    }

    /**
     * Starts the balance request, then prefills the phone with the member number, the community
     * from prefs and the cached buyer info, which arrives asynchronously. Finally it refreshes
     * quantity, price and balance split.
     */
    @Override
    public void setupData() {
        loadAccountInfo();
        //region 自动填充
        String mobile = UserManager.getInstance().getUserInfo().getMemberNo();
        etContactPhone.setText(mobile);
        String communityName = CommunityPrefs.getInstance().loadCommunity().getCommunityName();
        etCommunity.setText(communityName);
        loadBuyerInfo();
        //endregion
        refreshBuyNumber();
        refreshPriceInfo();
        refreshAccountUsage();
    }

    /**
     * A channel choice can change whether checkInput passes, so only the button state is
     * refreshed.
     */
    @Override
    public void onPayTypeSelected(int index, int payTypeId) {
        refreshSubmitButton();
    }

    static class GoodsViewHolder {
        GoodsViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_together_member_number)
        TextView tvTogetherMemberNumber;
        @Bind(R.id.tv_backslash)
        TextView tvBackslash;
        @Bind(R.id.tv_unit)
        TextView tvUnit;
        @Bind(R.id.tv_single_price)
        TextView tvSinglePrice;
        @Bind(R.id.iv_good_cover)
        SimpleDraweeView ivGoodCover;

        /**
         * Fills name, group size and unit price from the entity. The cover uses the first main
         * image, and any exception while loading it, such as an empty image list, is caught and
         * printed so binding still completes.
         */
        void bindGoods(GroupBuyEntity entity, boolean isGroupBuy) {
            tvGoodsName.setText(entity.getActivitiesName());

            tvTogetherMemberNumber.setText(entity.getMinimumNumber() + "件团");
            tvUnit.setText("件");
            String price = MoneyUtils.formatYuan(ParseUtils.toInt(isGroupBuy ? entity.getGroupPurchasePrice() : entity.getAlonePurchasePrice())).toString();
            tvSinglePrice.setText("￥" + price);

            try {
                ImageLoader.display((String) entity.getMainImg().get(0), ivGoodCover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-evaluates the submit button after every edit, in the silent mode of checkInput.
     */
    class SubmitStateWatcher implements TextWatcher {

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
    protected String statisticsPageName() {
        return "拼团下单页面";
    }
}
