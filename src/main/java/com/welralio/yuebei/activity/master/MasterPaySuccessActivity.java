/*
 * Shows a paid order's price and service details after payment and offers three follow-up actions.
 * startPaySuccess puts orderId into the intent and initIntent reads it. setupData passes it to
 * loadOrderDetail, which requests the order detail and on success fills four text views through
 * showOrderDetail; on error it reports the failure and closes the screen. onClick routes the three
 * bound views: one opens order management and finishes this screen, one opens home and keeps it,
 * and one only shows a toast.
 */
package com.welralio.yuebei.activity.master;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.order.OrderManageActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.TalentServiceOrderDetail;

import java.util.HashMap;
import java.util.Map;

public class MasterPaySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_hint) TextView tvHint;
    @Bind(R.id.tv_tag) TextView tvTag;
    @Bind(R.id.tv_attestation) TextView tvAttestation;
    @Bind(R.id.tv_publish) TextView tvPublish;
    @Bind(R.id.tv_share) TextView tv_share;
    /**
     * Read in initIntent; if the extra was not set it is null and is sent in the request as is.
     */
    private String orderId;
    @Bind(R.id.tv_price)TextView tv_price;
    @Bind(R.id.tv_service_name)TextView tv_service_name;
    @Bind(R.id.tv_service_type)TextView tv_service_type;
    @Bind(R.id.tv_service_price)TextView tv_service_price;

    public static void startPaySuccess(Context context, String orderId) {
        Intent intent = new Intent(context, MasterPaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Prices arrive already formatted as yuan; a unit price of "50" with unit "小时" gives the line
     * "服务价格：50元/小时".
     */
    public void showOrderDetail(TalentServiceOrderDetail orderDetail) {
        tv_price.setText(orderDetail.getTotalPriceAsYuan());
        tv_service_name.setText("技能名称："+orderDetail.getTalentServiceName());
        tv_service_type.setText("技能分类："+orderDetail.getProfessionSkillName());
        tv_service_price.setText("服务价格："+orderDetail.getUnitPriceAsYuan()+"元/"+orderDetail.getUnit());
    }

    public void loadOrderDetail(String orderId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        ApiClient.request(ApiRequestCode.getTalentServiceOrderDetail, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return TalentServiceOrderDetail.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                // The screen finishes after the error so it does not stay open with empty detail
                // fields.
                refreshError(errorCode, msg);
                finish();
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // The cast holds because getTargetDataClass above names TalentServiceOrderDetail
                // as the parsed type.
                TalentServiceOrderDetail orderDetail = (TalentServiceOrderDetail) response.getTarget();
                showOrderDetail(orderDetail);
            }
        });
    }

    @Override
    public void setupData() {
        // Relies on initIntent having already set orderId.
        loadOrderDetail(orderId);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
    }

    @Override
    public void initViews() {
        hideTitleBar();
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The annotation lists the same three ids that the view binder wires to this method with
     * debouncing listeners.
     */
    @OnClick({R.id.tv_attestation, R.id.tv_publish, R.id.tv_share}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_attestation:
                // Order management replaces this screen; the home branch below leaves this screen
                // on the back stack.
                startActivity(new Intent(MasterPaySuccessActivity.this, OrderManageActivity.class));
                finish();
                break;
            case R.id.tv_publish:
                startActivity(new Intent(MasterPaySuccessActivity.this, HomeActivity.class));
                break;
            case R.id.tv_share:
                ToastUtil.show2("敬请期待");
                break;
        }
    }

}
