/*
 * Submits an express company and tracking number for an order, under request code
 * acceptTalentServiceOrder when type is 1 or addTSORefundCertificate for any other type. The
 * company comes back from DeliverSelectActivity, and the number is typed or scanned through
 * CaptureActivity; onActivityResult writes both into tv_deliver and etNum. submitExpress checks
 * both fields, picks the request code from requestType, and posts orderId with the two values. A
 * success flag of "1" posts an AccountTextHolder event and closes the screen.
 */
package com.welralio.yuebei.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.richscanlib.Zxing.CaptureActivity;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.account.AccountTextHolder;
import com.welralio.yuebei.entity.order.DeliverEntity;

import java.util.HashMap;
import java.util.Map;

//退货上传凭证
public class ReturnDoucumentsActivity extends BaseActivity {

    @Bind(R.id.img_shao)
    ImageView imgShao;

    @Bind(R.id.et_num)
    EditText etNum;

    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;

    @Bind(R.id.tv_fahuo)
    TextView tvFahuo;

    @Bind(R.id.tv_deliver)
    TextView tv_deliver;

    private String orderId;
    private int requestType = 1;//1.发货（接单）；2.提交退款凭证

    @Override
    public int bringContentViewId() {
        return R.layout.activity_return_doucments;
    }

    @Override
    public void initIntent() {
        orderId = getIntent().getStringExtra("orderId");
        // A missing "type" extra defaults to 1, so a caller that omits it takes the
        // acceptTalentServiceOrder path.
        requestType = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

        setBack(true);
        if (requestType == 1) {
            setTitle("发货");
            tvFahuo.setText("发货");
        } else {
            setTitle("退货");
            tvFahuo.setText("提交退款凭证");
        }
    }

    @Override
    public void setupData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 is the scanner started from img_shao; the "" prefix turns a
                    // missing code extra into the text "null" rather than throwing.
                    etNum.setText("" + data.getStringExtra("code"));
                    break;
                case 111:
                    // Case 111 handles a result that carries a DeliverEntity, read through
                    // DeliverSelectActivity.getDeliver; a null entity leaves tv_deliver unchanged.
                    DeliverEntity deliver = DeliverSelectActivity.getDeliver(data);
                    if (deliver != null)
                        tv_deliver.setText(deliver.getLogisticeString());
                    break;
            }
        }
    }

    @OnClick({R.id.rl_select, R.id.img_shao, R.id.tv_fahuo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select:
                DeliverSelectActivity.start(this);
                break;
            case R.id.img_shao:
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_fahuo:
                submitExpress();
                break;
        }
    }

    private void submitExpress() {
        // The company is checked before the number, so when both are empty only the company toast
        // shows.
        if (TextUtils.isEmpty(tv_deliver.getText().toString())) {
            showToast("请选择快递公司！");
        } else if (TextUtils.isEmpty(etNum.getText().toString())) {
            showToast("请输入快递单号！");
        } else {
            ApiRequestCode code = null;
            // requestType 1 uses acceptTalentServiceOrder; every other value, for example 2, uses
            // addTSORefundCertificate.
            if (requestType == 1)
                code = ApiRequestCode.acceptTalentServiceOrder;
            else
                code = ApiRequestCode.addTSORefundCertificate;

            showProgressDialog("处理中...");
            Map<String, String> request = new HashMap<>();
            request.put("orderId", orderId);
            request.put("expressCompanyName", tv_deliver.getText().toString());
            request.put("expressOrderNumber", etNum.getText().toString());
            ApiClient.request(code, request, new MapHttpResponse(), new HttpCallback() {
                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    // All UI work here runs only when isBinded() is true; otherwise the callback
                    // returns without dismissing the dialog or showing a toast.
                    if (isBinded()) {
                        Map target = (Map) response.getTarget();
                        dismissProgressDialog();
                        // The response target is read as a Map, and only the exact string "1"
                        // under "success" counts. An Integer 1 or a missing key shows the failure
                        // toast.
                        if ("1".equals(target.get("success"))) {
                            showToast("处理成功");
                            postEvent(new AccountTextHolder());
                            finish();
                        } else {
                            showToast("处理失败");
                        }
                    }
                }

                @Override
                public void onHttpError(ErrorCode errorCode, String message) {
                    if (isBinded()) {
                        dismissProgressDialog();
                        showToast(message);
                    }
                }
            });
        }
    }

    public static void start(Context context, String orderId, int type) {
        Intent i = new Intent(context, ReturnDoucumentsActivity.class);
        i.putExtra("orderId", orderId);
        i.putExtra("type", type);
        context.startActivity(i);
    }
}
