/*
 * Lets the user pick a refund reason for one order and submit it. start packs the order id and
 * amount into the intent, and initIntent reads them back. initConstants fills the fixed reason
 * list, and initViews hands that list to the adapter and shows the amount. Picking the free-text
 * reason reveals etOtherReason. Submit validates the chosen reason, sends orderId and reason in
 * one request, and on success returns result code 1 and closes.
 */
package com.welralio.yuebei.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.StringUtils;
import com.welralio.core.view.common.ListViewInnerScroll;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.order.OrderRebackReasonAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.order.OrderOperationData;
import com.welralio.yuebei.util.OrderUtil;
import com.welralio.yuebei.view.inputsoftkeyboard.IMMListenerRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单申请退款页
 */
public class OrderRebackActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_reback_price) TextView tvRebackPrice;
    @Bind(R.id.iv_reback_to_pay_account) ImageView ivRebackToPayAccount;
    @Bind(R.id.lv_reason) ListViewInnerScroll lvReason;
    OrderRebackReasonAdapter reasonAdapter;
    @Bind(R.id.et_other_reason) EditText etOtherReason;
    @Bind(R.id.btn_submit) Button btnSubmit;
    @Bind(R.id.scrollView) ScrollView scrollView;
    /**
     * Created in initViews rather than bound, then added to the root frame layout so its keyboard
     * show and hide callbacks reach the listener set in initEvents.
     */
    IMMListenerRelativeLayout inputLayout;

    /**
     * The same list instance is given to the reason adapter, so getSelectedReason can index it
     * with the adapter's selected position.
     */
    private final List<String> reasonList = new ArrayList<>();
    private String orderId; // 订单号
    private int rebackPrice; // 要退款的金额

    @Override
    public int bringContentViewId() {
        return R.layout.activity_order_reback;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        // Missing extras give a null orderId and a price of 0. start leaves the price out when it
        // is negative, so start(..., -5) arrives here as 0.
        rebackPrice = intent.getIntExtra(EXTRA_REBACK_PRICE, 0);
    }

    @Override
    public void initConstants() {
        // Clearing first keeps the list at exactly five entries if this runs more than once.
        reasonList.clear();
        reasonList.add("服务站接单太慢");
        reasonList.add("服务站无法配送");
        reasonList.add("临时有事，无法接收商品");
        reasonList.add("我不想买了");
        reasonList.add("其他原因");
    }

    @Override
    public void initViews() {
        setTitle("申请退单");
        setBack(true);
        reasonAdapter = new OrderRebackReasonAdapter(context, reasonList);
        lvReason.setAdapter(reasonAdapter);
        inputLayout = new IMMListenerRelativeLayout(context);
        getRootFrameLayout().addView(inputLayout);
        tvRebackPrice.setText("￥" + OrderUtil.formatYuan(rebackPrice));
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {
        btnSubmit.setOnClickListener(this);
        reasonAdapter.setOnReasonSelectedListener(new OrderRebackReasonAdapter.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(boolean checked, int pos) {
                // Only the checked flag is used: true shows the free-text box, and false hides it
                // with GONE so it takes no space. pos is ignored.
                etOtherReason.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        inputLayout.setListener(new IMMListenerRelativeLayout.InputWindowListener() {
            @Override
            public void hidden() {

            }

            @Override
            public void show() {
                // When the keyboard opens while the free-text box has focus, the scroll view jumps
                // to its bottom. If another view has focus, nothing moves.
                if (etOtherReason.isFocused()) {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
    }

    /**
     * 提交退单申请
     */
    private void submitReback() {
        String reason = getSelectedReason();
        // An empty reason, such as the other-reason box left blank, stops here with a toast, and
        // no request is sent.
        if (!StringUtils.isNotEmpty(reason)) {
            showToast("请输入退单原因！");
            return;
        }
        showProgressDialog("申请退单中");
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("reason", reason);
        ApiClient.request(ApiRequestCode.requestApplyBackProvidersMenuOrder, param, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                // onHttpSuccess casts getTarget to OrderOperationData, so this class and that cast
                // must stay in step.
                return OrderOperationData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                // The dialog and toast are skipped whenever isBinded reports false.
                if (isBinded()) {
                    dismissProgressDialog();
                    showToast(errorMessage);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (!isBinded()) return;
                dismissProgressDialog();
                OrderOperationData data = (OrderOperationData) response.getTarget();
                if (data.isSuccess()) {
                    showToast("申请退单成功");
                    // The caller that opened this screen through start with a requestCode receives
                    // 1 as the result code in onActivityResult.
                    setResult(1);
                    finish();
                } else {
                    showToast(response.getErrorMsg());
                }
            }
        });
    }

    /**
     * 获取用户当前选择的原因
     */
    private String getSelectedReason() {
        // If the adapter's selected position equals its other-reason position, the typed text is
        // returned. Otherwise the fixed reason at that position in reasonList is returned.
        return reasonAdapter.getSelectedPosition() == reasonAdapter.getOtherReasonPosition() ?
                etOtherReason.getText().toString() : reasonList.get(reasonAdapter.getSelectedPosition());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitReback();
                break;
            default:
                break;
        }

    }

    // 订单号id
    private final static String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    // 传入要退款的金额
    private final static String EXTRA_REBACK_PRICE = "EXTRA_REBACK_PRICE";

    /**
     * 启动申请退单页
     * @param rebackPrice 要退款的金额
     */
    public static void start(Context context, int requestCode, String orderId, int rebackPrice) {
        Intent intent = new Intent(context, OrderRebackActivity.class);
        if (orderId != null) intent.putExtra(EXTRA_ORDER_ID, orderId);
        // context must be an Activity, because it is cast to one to start this screen for a
        // result; any other context throws ClassCastException.
        if (rebackPrice >= 0) intent.putExtra(EXTRA_REBACK_PRICE, rebackPrice);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
