/*
 * Shows the payment-success screen for an order. initIntent reads the order id, title, price text,
 * order number and payment code from the launching intent. setupData writes the number, the price
 * and a payment label into the @Bind views. The two buttons open the order detail screen or the
 * home screen, and either one finishes this screen.
 */
package com.welralio.yuebei.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.main.HomeActivity;

public class MasterServiceOrderSuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * view
     */
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_payment)
    TextView tvOrderPayment;
    @Bind(R.id.btn_forward_order_detail)
    Button btnForwardOrderDetail;
    @Bind(R.id.btn_back_index_page)
    Button btnBackIndexPage;
    /**
     * interface in
     */
    private String orderId; // 订单id
    private String orderTitle; // 订单标题
    private String priceText; // 支付的价格
    private String orderNo; // 支付的订单id的代号
    private String paymentType; // 支付的方式

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            this.orderId = getIntent().getStringExtra("EXTRA_ORDER_ID");
            this.orderTitle = getIntent().getStringExtra("EXTRA_ORDER_TITLE");
            // The price arrives as ready-made text and is shown unchanged.
            this.priceText = getIntent().getStringExtra("EXTRA_PRICE_STR");
            this.orderNo = getIntent().getStringExtra("EXTRA_ORDER_NO");
            this.paymentType = getIntent().getStringExtra("EXTRA_PAYMENT");
        }
    }

    @Override
    public void initViews() {
        setTitle("支付成功");
    }

    @Override
    public void initEvents() {
        btnBackIndexPage.setOnClickListener(this);
        btnForwardOrderDetail.setOnClickListener(this);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {
        // The views are filled only from values initIntent already read, so initIntent must run
        // first.
        tvOrderNo.setText(this.orderNo);
        tvOrderPrice.setText(this.priceText);
        String paymentText = "";
        // EXTRA_PAYMENT must be present, because equals is called directly on paymentType. Code
        // "3" and code "4" each pick their own label, and any other code, such as "1", gets the
        // fallback label.
        if (this.paymentType.equals("3")) {
            paymentText = "支付宝";
        } else if (this.paymentType.equals("4")) {
            paymentText = "微信";
        } else {
            paymentText = "其他";
        }
        tvOrderPayment.setText(paymentText);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_service_order_success;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forward_order_detail:
                // Finishing right after starting the next screen removes this page from the back
                // stack, so pressing back does not return to it.
                TalentOrderDetailActivity.start(context, this.orderId);
                this.finish();
                break;
            case R.id.btn_back_index_page:
                HomeActivity.start(context);
                this.finish();
                break;
        }
    }
}
