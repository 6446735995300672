/*
 * Lets the user replace the total price of one order and sends that price to the server. start
 * packs the single price, buy count and order data into the intent, and initIntent reads them
 * back. The current total is derived as price times count, and a text watcher shows the gap
 * between that total and the typed amount as it changes. A submit click validates the entry, asks
 * for confirmation, then posts the amount scaled by 1000 together with the order ID. On success it
 * posts three EventBus events and closes the screen.
 */
package com.welralio.yuebei.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.account.AccountNone;
import com.welralio.yuebei.event.account.AccountPlaceholder;
import com.welralio.yuebei.event.account.AccountTextHolder;
import com.welralio.yuebei.entity.order.OrderOperationData;
import com.welralio.yuebei.input.DecimalInputWatcher;
import com.welralio.yuebei.util.OrderUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class MasterOrderPriceChangeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_single_price)
    TextView tvSinglePrice;
    @Bind(R.id.tv_buy_nums)
    TextView tvBuyNums;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.et_total_price_change_to)
    EditText etTotalPriceChangeTo;
    @Bind(R.id.tv_price_difference)
    TextView tvPriceDifference;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private int singlePrice;
    private String unit;
    private int buyNumber;
    private String orderId;
    private int freight;
    private int outPayPrice;
    private int totalPrice;

    /**
     * from must be an Activity, because it is cast to one to start the screen. The extra keys here
     * are the ones initIntent reads.
     */
    public static void start(Context from, int singlePrice, String unit, int buyNumber, String orderId, int freight, int outPayPrice) {
        Intent intent = new Intent(from, MasterOrderPriceChangeActivity.class);
        intent.putExtra("EXTRA_SINGLE_PRICE", singlePrice);
        intent.putExtra("EXTRA_UNIT", unit);
        intent.putExtra("EXTRA_BUY_NUMBER", buyNumber);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        intent.putExtra("EXTRA_FREIGHT", freight);
        intent.putExtra("EXTRA_OUTPAY_PRICE", outPayPrice);
        ((Activity) from).startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_order_price_change;
    }

    @Override
    public void initConstants() {
        // Relies on initIntent having filled singlePrice and buyNumber; if read before that, both
        // are 0 and so is totalPrice. For example, singlePrice 5000 and buyNumber 3 give 15000.
        totalPrice = singlePrice * buyNumber;
    }

    @Override
    public void initIntent() {
        // Each int extra falls back to 0 and each string extra to null when it is absent.
        if (getIntent() != null) {
            singlePrice = getIntent().getIntExtra("EXTRA_SINGLE_PRICE", 0);
            unit = getIntent().getStringExtra("EXTRA_UNIT");
            buyNumber = getIntent().getIntExtra("EXTRA_BUY_NUMBER", 0);
            orderId = getIntent().getStringExtra("EXTRA_ORDER_ID");
            freight = getIntent().getIntExtra("EXTRA_FREIGHT", 0);
            outPayPrice = getIntent().getIntExtra("EXTRA_OUTPAY_PRICE", 0);
        }
    }

    @Override
    public void initViews() {
        setTitle("修改价格");
        setBack(true);
    }

    @Override
    public void initEvents() {
        btnSubmit.setOnClickListener(this);
        etTotalPriceChangeTo.addTextChangedListener(new PriceTextWatcher(etTotalPriceChangeTo));
    }

    @Override
    public void setupData() {
        tvPriceDifference.setText(OrderUtil.formatYuan(0));
        tvBuyNums.setText(String.valueOf(buyNumber));
        tvSinglePrice.setText(OrderUtil.formatYuan(singlePrice) + "元");
        // This local shadows the field and holds the same product; the text watcher uses only the
        // field.
        int totalPrice = singlePrice * buyNumber;
        tvTotalPrice.setText(OrderUtil.formatYuan(totalPrice) + "元");
        etTotalPriceChangeTo.setText("");
    }

    private boolean validateInput() {
        // The empty check runs first because getTotalAmount would throw NumberFormatException when
        // parsing an empty string.
        if (etTotalPriceChangeTo.getText().toString().isEmpty()) {
            showToast("请填写修改价格");
            return false;
        } else if (getTotalAmount().intValue() == 0) {
            showToast("金额不能为0");
            return false;
        }
        return true;
    }

    /**
     * setScale(0) with no rounding mode throws ArithmeticException when the scaled value keeps a
     * fraction. For example, 12.5 gives 12500, but 1.2345 gives 1234.5 and fails.
     */
    private BigDecimal getTotalAmount() {
        // the price is sent in thousandths of the entered amount
        return new BigDecimal(etTotalPriceChangeTo.getText().toString()).multiply(new BigDecimal(1000)).setScale(0);
    }

    private void submitPriceChange() {
        showProgressDialog("正在提交请求");

        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The price goes out as the plain integer string of the scaled amount; for example, an
        // entry of 12.5 is sent as 12500.
        params.put("price", getTotalAmount().toString());

        ApiClient.request(ApiRequestCode.updateTalentServiceOrderPrice, params,
            new BaseHttpResponse() {
                @Override
                public Class getTargetDataClass() {
                    return OrderOperationData.class;
                }
            },
            new HttpCallback() {
                @Override
                public void onHttpError(ErrorCode errorCode, String errorMsg) {
                    // Both callbacks touch the dialog and toasts only when isBinded() returns
                    // true; otherwise the reply is ignored.
                    if (isBinded()) {
                        dismissProgressDialog();
                        showToast(errorMsg);
                    }
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    if (isBinded()) {
                        dismissProgressDialog();
                        // A reply can succeed at the HTTP level yet report failure in its
                        // OrderOperationData. In that case the screen stays open and shows the
                        // response's error message.
                        if (((OrderOperationData) response.getTarget()).isSuccess()) {
                            // The three events go out before finish, and only the last one carries
                            // the order ID.
                            EventBus.getInstance().post(new AccountPlaceholder());
                            EventBus.getInstance().post(new AccountNone());
                            EventBus.getInstance().post(new AccountTextHolder(orderId));
                            finish();
                        } else {
                            showToast(response.getErrorMsg());
                        }
                    }
                }
            }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (validateInput()) {
                    // Nothing is sent until the user confirms; the negative button only closes the
                    // dialog.
                    showQueryDialog(
                        "确定要修改价格？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                submitPriceChange();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                    );
                }
                break;
        }
    }

    /**
     * Recomputes the difference label each time the entry changes, after DecimalInputWatcher has
     * handled the text.
     */
    private class PriceTextWatcher extends DecimalInputWatcher {
        public PriceTextWatcher(EditText editText) {
            super(editText);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Reads the field's current text rather than s, so it sees whatever the superclass
            // call left in it.
            String temp = editText.getText().toString();
            if (temp.length() > 0) {
                // intValue keeps only the whole part of the scaled value, so 12.3456 becomes
                // 12345.
                int newPrice = new BigDecimal(temp).multiply(new BigDecimal(1000)).intValue();
                // The difference is the old total minus the new amount. It only makes sense if
                // singlePrice uses the same thousandths unit. For example, a total of 15000 and an
                // entry of 12 give 15000 - 12000 = 3000, and a higher entry gives a negative
                // difference.
                int difference = totalPrice - newPrice;
                tvPriceDifference.setText(OrderUtil.formatYuan(difference));
            } else {
                // An empty entry shows the literal 0.00 instead of going through formatYuan.
                tvPriceDifference.setText("0.00");
            }
        }
    }
}
