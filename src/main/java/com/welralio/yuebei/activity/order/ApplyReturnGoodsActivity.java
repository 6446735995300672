/*
 * Collects a reason for a refund or return on an order and sends it to the server. The order id,
 * amount and type arrive as intent extras, and the type picks the title and status text. Checking
 * one of seven radio buttons sets reason through selectReason; the seventh unlocks the note box
 * for a free-text reason. The OK button validates a free-text note, then submitApply fills an
 * empty reason from the note box. submitRefund posts orderId and reason and finishes the screen
 * when the server reports success.
 */
package com.welralio.yuebei.activity.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.account.AccountNone;
import com.welralio.yuebei.entity.order.OrderOperationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyReturnGoodsActivity extends BaseActivity implements View.OnClickListener {

    private String orderId;
    private String money;
    private String reason;
    /**
     * Set only after a successful submission, just before finish, so within one screen instance it
     * is normally empty.
     */
    private String lastReason;
    private String refundType;

    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.rg_group)
    RadioGroup mRGGroup;

    @Bind(R.id.rb_check01)
    RadioButton mRbCheck01;
    @Bind(R.id.rb_check02)
    RadioButton mRbCheck02;
    @Bind(R.id.rb_check03)
    RadioButton mRbCheck03;
    @Bind(R.id.rb_check04)
    RadioButton mRbCheck04;
    @Bind(R.id.rb_check05)
    RadioButton mRbCheck05;
    @Bind(R.id.rb_check06)
    RadioButton mRbCheck06;
    @Bind(R.id.rb_check07)
    RadioButton mRbCheck07;

    @Bind(R.id.et_info)
    EditText mEtInfo;
    @Bind(R.id.pic_grid)
    GridView mPicGrid;
    @Bind(R.id.btn_ok)
    Button mBtnOk;

    /**
     * True only while the seventh button is the last one chosen; it gates both note checks in
     * onClick.
     */
    private boolean isCustomReason = false;

    private List<Uri> selectedPictures = new ArrayList<>();

    @Override
    public int bringContentViewId() {
        return R.layout.activity_apply_return;
    }

    @Override
    public void initIntent() {
        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getStringExtra("money");
        refundType = getIntent().getStringExtra("type");
    }

    @Override
    public void initViews() {
        setBack(true);

        // Only "01" and "02" set a title and status text; any other value, including a missing
        // extra, leaves both unchanged. The literal comes first, so a null extra cannot throw
        // here.
        if ("01".equals(refundType)) {
            setTitle("申请退款");
            mTvStatus.setText("我要退款(无需退货)");
        }

        if ("02".equals(refundType)) {
            setTitle("申请退货");
            mTvStatus.setText("我要退货(退款退货)");
        }
    }

    @Override
    public void initEvents() {
        mRGGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // The group reports a resource id, not a position, so this switch turns each
                // button id into the 1 to 7 index selectReason expects; any other id does nothing.
                switch (i) {
                    case R.id.rb_check01:
                        selectReason(1);
                        break;
                    case R.id.rb_check02:
                        selectReason(2);
                        break;
                    case R.id.rb_check03:
                        selectReason(3);
                        break;
                    case R.id.rb_check04:
                        selectReason(4);
                        break;
                    case R.id.rb_check05:
                        selectReason(5);
                        break;
                    case R.id.rb_check06:
                        selectReason(6);
                        break;
                    case R.id.rb_check07:
                        selectReason(7);
                        break;
                }

            }
        });

        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void setupData() {

        // The amount is shown only when the extra is present and non-empty; otherwise the layout's
        // own text stays.
        if (StringUtils.isNotEmpty(money))
            mTvMoney.setText(money + "");

        // Starts with an empty reason and a locked note box, so no text can be typed until the
        // seventh button is chosen.
        reason = "";
        mEtInfo.setEnabled(false);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Both checks run only for a free-text reason: the trimmed note must be non-empty,
                // then at least 5 characters long. For example, "  abc " trims to 3 characters and
                // is rejected. Preset reasons skip both checks.
                if (isCustomReason && !StringUtils.isNotEmpty(mEtInfo.getText().toString().trim())) {
                    Toast.makeText(ApplyReturnGoodsActivity.this, "请填写退款说明", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isCustomReason && mEtInfo.getText().toString().trim().length() < 5) {
                    Toast.makeText(ApplyReturnGoodsActivity.this, "退款说明不能少于5个字", Toast.LENGTH_SHORT).show();
                    return;
                }

                submitApply();
                break;
        }
    }


    private void submitApply() {
        // Shows a toast when the reason equals the last successful one, but submission continues
        // either way.
        if (StringUtils.isNotEmpty(lastReason)) {
            if (lastReason.equals(reason))
                Toast.makeText(ApplyReturnGoodsActivity.this, "请修改后提交申请", Toast.LENGTH_SHORT).show();
        }
        // An empty reason is replaced by the note text. With the seventh button, reason was
        // captured when the button was checked, so the note typed afterwards is picked up here.
        // With no button checked, reason is still "" and takes the box's text.
        if (!StringUtils.isNotEmpty(reason))
            reason = mEtInfo.getText().toString();

        showProgressDialog("正在提交申请..");
        submitRefund();
    }


    /**
     * Indices 1 to 6 store a fixed preset reason and lock the note box. Index 7 unlocks the box,
     * copies its current text into reason and moves focus to it.
     */
    private void selectReason(int index) {
        switch (index) {
            case 1:
                isCustomReason = false;
                mEtInfo.setEnabled(false);
                reason = "卖家未按约定时间服务";
                break;
            case 2:
                isCustomReason = false;
                mEtInfo.setEnabled(false);
                reason = "服务质量不满意";
                break;
            case 3:
                isCustomReason = false;
                mEtInfo.setEnabled(false);
                reason = "服务或商品与描述不符";
                break;
            case 4:
                isCustomReason = false;
                mEtInfo.setEnabled(false);
                reason = "卖家态度差";
                break;
            case 5:
                isCustomReason = false;
                mEtInfo.setEnabled(false);
                reason = "商品损坏或有瑕疵";
                break;
            case 6:
                isCustomReason = false;
                mEtInfo.setEnabled(false);
                reason = "不想要了";
                break;
            case 7:
                isCustomReason = true;
                mEtInfo.setEnabled(true);
                reason = mEtInfo.getText().toString();
                mEtInfo.requestFocus();
                break;
        }
    }

    /**
     * originalAmount goes under "money" and type under "type"; these keys must match the ones
     * initIntent reads.
     */
    public static void start(Context context, String orderId, String originalAmount, String type) {
        Intent intent = new Intent(context, ApplyReturnGoodsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("money", originalAmount);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initConstants() {

    }

    private void submitRefund() {
        // Only orderId and reason are sent; the amount and refund type stay on this screen.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("reason", reason);

        ApiClient.request(ApiRequestCode.applyTalentServiceOrderRefund, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return OrderOperationData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode code, String message) {
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // Nothing in this branch runs unless isBinded() returns true, including dismissing
                // the dialog.
                if(isBinded()) {
                    dismissProgressDialog();
                    OrderOperationData orderOperationData = (OrderOperationData) response.getTarget();
                    // On success it posts AccountNone, records the reason in lastReason and closes
                    // the screen. A false result only shows a toast and leaves the form open for
                    // another try.
                    if (orderOperationData.isSuccess()) {
                        EventBus.getInstance().post(new AccountNone());
                        showToast("申请已提交");
                        lastReason = reason;
                        finish();
                    } else {
                        showToast("申请失败");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected String statisticsPageName() {
        return "";
    }
}
