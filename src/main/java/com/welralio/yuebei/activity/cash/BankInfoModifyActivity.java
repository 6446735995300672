/*
 * Adds or edits the withdrawal bank account. The form is pre-filled from a ProductDrawMoneyBank
 * passed as the "data" extra, and a null object means adding rather than editing. getCode asks the
 * server to send an SMS code, then runs a 60-second countdown on the button. addOrUpdate checks
 * the four fields and submits them with the code. On success it copies the values into the held
 * object, posts it in a DrawMoneyBankHolder event and finishes. handler, countdownRunnable and
 * countdownSeconds are shared by startCountdown, each tick and onDestroy.
 */
package com.welralio.yuebei.activity.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.ErrorMessageFactory;
import com.welralio.core.util.StringUtils;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.cash.DrawMoneyBankHolder;
import com.welralio.yuebei.entity.cash.ProductDrawMoneyBank;

import java.util.HashMap;
import java.util.Map;

public class BankInfoModifyActivity extends BaseActivity {

    private ProductDrawMoneyBank bankInfo;
    private Handler handler;
    private Runnable countdownRunnable;
    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.et_bank_no)
    EditText etBankNo;
    @Bind(R.id.et_bank_address)
    EditText etBankAddress;
    @Bind(R.id.et_msisdn)
    EditText et_msisdn;
    @Bind(R.id.bt_get_code)
    Button btGetCode;
    @Bind(R.id.et_identy_code)
    EditText etIdentyCode;
    @Bind(R.id.bt_conform)
    Button btConform;

    /**
     * Seconds left on the code button; set back to 60 when the countdown reaches zero and in
     * onDestroy.
     */
    private int countdownSeconds = 60;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_bank_info_modify;
    }

    public static void start(Context context, ProductDrawMoneyBank bank) {
        Intent intent = new Intent(context, BankInfoModifyActivity.class);
        intent.putExtra("data", bank);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {
        bankInfo = (ProductDrawMoneyBank) getIntent().getSerializableExtra("data");
    }

    private String getTitleText(){

        // A held object whose account number is empty still gets the setup title, whereas
        // isEditing only checks for null.
        if(bankInfo==null || !StringUtils.isNotEmpty(bankInfo.getDrawAccountNo())){
            return "设置账户信息 ";
        }else{
            return "修改账户";
        }
    }

    private void fillForm(){
        if(bankInfo!=null){
            // The phone field shows a prompt with the masked number the SMS goes to, and it is set
            // only when a number is present.
            if(!TextUtils.isEmpty(bankInfo.getMsisdn())){
                et_msisdn.setText("点击上面的按钮获取短信验证码，短信接收手机\n" + StringUtils.maskPhone(bankInfo.getMsisdn()));
            }
            etBankName.setText(bankInfo.getDrawAccountName());
            etBankNo.setText(bankInfo.getDrawAccountNo());
            etBankAddress.setText(bankInfo.getDrawBankBranch());
        }
    }

    private boolean isEditing(){
        return bankInfo!=null;
    }

    @Override
    public void initViews() {

        setTitle(getTitleText());
        setBack(true);
        fillForm();

    }

    /**
     * Each call builds a new runnable and posts its first tick one second later; the handler is
     * created once and reused.
     */
    public void startCountdown() {
        if (handler == null)
            handler = new Handler();
        // ticks once a second until the code button is usable again
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is queued before the count is checked, so at zero removeCallbacks
                // has to cancel that queued tick. Starting from 60, the button shows 60' down to
                // 1'. On the 61st tick it shows 0', which is at once overwritten by the reset
                // text.
                handler.postDelayed(this, 1 * 1000);
                btGetCode.setText(countdownSeconds + "'");
                if (countdownSeconds <= 0) {
                    handler.removeCallbacks(this);
                    btGetCode.setClickable(true);
                    btGetCode.setText("点击获取");
                    countdownSeconds = 60;
                } else {
                    countdownSeconds--;
                }
            }
        };
        handler.postDelayed(countdownRunnable, 1000);
    }


    @OnClick(R.id.bt_get_code)
    public void getCode(View view){

        // The button is disabled before the request, and it becomes clickable again only on an
        // error or when the countdown ends.
        btGetCode.setClickable(false);
        showProgressDialog("验证码获取中...");
        // The code request is sent with an empty parameter map.
        HashMap<String, String> paramsMap = new HashMap<>();
        ApiClient.request(ApiRequestCode.requestSetMemberDrawAccountCode, paramsMap,
                new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return Map.class;
                    }
                },
                new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String errorMsg) {
                        dismissProgressDialog();
                        btGetCode.setClickable(true);
                        ToastUtil.show2(ErrorMessageFactory.resolveMessage(errorCode, errorMsg));
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        dismissProgressDialog();
                        showToast("验证码发送成功");
                        startCountdown();

                    }
                });

    }


    @OnClick(R.id.bt_conform)
    public void addOrUpdate(View view){

        // The fields are checked in this order: name, number, branch, code. The first empty one
        // shows its message and stops the submit.
        final String bankNo =etBankNo.getText().toString();
        final String bankAddress = etBankAddress.getText().toString();
        String code = etIdentyCode.getText().toString();
        final String bankName = etBankName.getText().toString();
        if(!StringUtils.isNotEmpty(bankName)){
            ToastUtil.show2("请输入开户名！");
            return;
        }

        if(!StringUtils.isNotEmpty(bankNo)){
            ToastUtil.show2("请输入银行卡号！");
            return;
        }

        if(!StringUtils.isNotEmpty(bankAddress)){
            ToastUtil.show2("请输入开户行名称！");
            return;
        }

        if(!StringUtils.isNotEmpty(code)){
            ToastUtil.show2("请输入验证码！");
            return;
        }

        // isEditing only picks the progress and success messages; the same request is sent whether
        // adding or editing.
        showProgressDialog(isEditing()?"账户修改中...":"账户添加中...");
        Map<String, String> params = new HashMap<>();
        params.put("drawAccountName", bankName);
        params.put("drawAccountNo", bankNo);
        params.put("drawBankBranch", bankAddress);
        params.put("identifyingCode", code);
        ApiClient.request(ApiRequestCode.setMemberDrawAccount, params,
                new BaseHttpResponse() {

                    @Override
                    public Class getTargetDataClass() {
                        return Map.class;
                    }
                }
                , new HttpCallback() {

                    @Override
                    public void onHttpError(ErrorCode errorCode, String errorMsg) {

                        dismissProgressDialog();
                        ToastUtil.show2(ErrorMessageFactory.resolveMessage(errorCode, errorMsg));
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {

                        dismissProgressDialog();
                        showToast(isEditing()?"账户修改成功！":"账户添加成功！");
                        // When adding, bankInfo is null, so nothing is copied and the null
                        // reference is what gets wrapped in the event.
                        if(bankInfo!=null) {

                            bankInfo.setDrawAccountName(bankName);
                            bankInfo.setDrawAccountNo(bankNo);
                            bankInfo.setDrawBankBranch(bankAddress);
                        }

                        // The event is posted before finish so that a listener such as
                        // BankInfoActivity.onEvent can pick up the updated values.
                        postEvent(new DrawMoneyBankHolder(bankInfo));
                        finish();
                    }

                });
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    protected void onDestroy() {
        // This block runs only if a countdown was ever started. It cancels any queued tick so the
        // button is not updated after the screen is gone, and it restores the counter and the
        // button text.
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
            countdownSeconds = 60;
            btGetCode.setClickable(true);
            btGetCode.setText("点击获取");
        }
        super.onDestroy();
    }
}
