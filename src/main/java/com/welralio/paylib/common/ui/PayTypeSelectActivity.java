/*
 * Shows an order passed in the launching intent and lets the user pick a payment channel for it.
 * onCreate binds the views, then loadOrder fills them and hosts a PayTypeListFragment built from
 * the order's channel list. The next button starts payment through PaymentFactory for the selected
 * channel, or shows a toast when the selected position is negative.
 */
package com.welralio.paylib.common.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welralio.paylib.R;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayContext;
import com.welralio.paylib.common.e.PaymentFactory;
import com.welralio.paylib.common.f.AmountFormatter;
import com.welralio.paylib.common.f.LogCollector;
import com.welralio.paylib.common.f.LogUtils;

public class PayTypeSelectActivity extends FragmentActivity implements View.OnClickListener {
    // define views
    PayTypeListFragment payTypeFragment;
    Button nextButton;
    TextView orderTitleView;
    TextView orderNoView;
    TextView priceView;
    TextView detailView;

    PayContext payOrder;
    String serviceOrderInfo;

    private void bindViews() {
        nextButton = (Button) findViewById(R.id.btn_next_step);
        orderTitleView = (TextView) findViewById(R.id.tv_order_title);
        orderNoView = (TextView) findViewById(R.id.tv_order_no);
        priceView = (TextView) findViewById(R.id.tv_order_need_pay_price);
        detailView = (TextView) findViewById(R.id.tv_order_detail);
    }


    private void loadOrder() {
        // The local-detail extra must hold a PayContext, because the lines after it dereference
        // payOrder without a null check.
        payOrder = (PayContext) getIntent().getSerializableExtra("EXTRA_PAYORDER_DETAIL_LOCAL");
        serviceOrderInfo = getIntent().getStringExtra("EXTRA_PAYORDER_DETAIL_SERVICE");

        orderTitleView.setText(payOrder.getTitle());
        orderNoView.setText(payOrder.getOrderNo());
        priceView.setText(AmountFormatter.formatFenToYuan(payOrder.getTotalFee()));
        detailView.setText(payOrder.getShowMsg());
        payTypeFragment = PayTypeListFragment.newInstance(payOrder.getPayChannelList());
        // commitAllowingStateLoss lets the transaction run even if the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_pay_list_container, payTypeFragment).commitAllowingStateLoss();
    }

    private void setListeners() {
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_next_step) {
            // The fragment starts with row 0 selected, so this branch is taken unless the
            // selection was set negative.
            if (payTypeFragment.getSelectedPosition() >= 0) { // 存在有效的选项
                // Builds a log entry from the selected numeric id, the service-side order string
                // and the order's toString, and writes it only to the verbose log here.
                LogUtils.logVerbose("logCollect info:" +
                        LogCollector.buildLogEntry(this,String.valueOf(payTypeFragment.getSelectedId()),
                                serviceOrderInfo,
                                payOrder.toString()));

                PayChannel item = payTypeFragment.getSelectedItem();
                PaymentFactory.createPayment(payOrder, item).execute();
            } else {
                Toast.makeText(this,"请选择一种支付方式",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_type_select);
        bindViews();
        // Must follow bindViews because it writes into the views found there.
        loadOrder();
        setListeners();
    }


}
