/*
 * Hosts the UnionPay plugin. onStart reads the "tn" extra and calls UPPayAssistEx.startPay once.
 * onActivityResult maps the returned "pay_result" extra to a PayResult for PayManager.payConfig
 * and then finishes. The started flag stops later onStart calls, such as returning from the
 * plugin, from starting a second payment. If the plugin is missing, onStart passes a synthetic
 * "fail" result straight to onActivityResult.
 */
package com.welralio.paylib.unionpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welralio.paylib.common.config.AppConfig;
import com.welralio.paylib.common.model.PayResult;
import com.welralio.paylib.common.e.PayManager;
import com.welralio.paylib.common.f.LogUtils;
import com.unionpay.UPPayAssistEx;

/**
 * 支付返回显示界面
 */
public class UnionPayClientResponseActivity extends Activity {

    private final static Integer REQUEST_CODE = 0x35;
    /**
     * Set only after startPay was attempted with a non-null extras bundle; without it every return
     * to this activity would relaunch the payment.
     */
    private boolean started = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String message = "银联支付:";
        String status = null;
        int code = -12;
        String errorMessage = null;
        // A null result Intent returns early without calling onResult or finish, so the activity
        // stays open.
        if (data == null) {
            return;
        }
        // Matching ignores case: for example "SUCCESS" gives status SUCCESS and code 0, "cancel"
        // gives CANCEL and -1, and both "fail" and a missing value give FAIL with the default -12.
        String str = data.getExtras().getString("pay_result");
        if (str == null) {
            status = "FAIL";
            errorMessage = "FAIL_ERR_FROM_CHANNEL";
            message += "invalid pay_result";
        } else if (str.equalsIgnoreCase("success")) {
            status = "SUCCESS";
            code = 0;
            errorMessage = "SUCCESS";
            message += "支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            status = "FAIL";
            errorMessage = "FAIL";
            message += "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            status = "CANCEL";
            code = -1;
            errorMessage = "CANCEL";
            message += "用户取消了支付";
        }else{
            // Any other value leaves status and errorMessage null, keeps only the message prefix
            // and uses code -99.
            code = -99;
        }
        // With no payConfig the result is dropped, but the activity still finishes.
        if(PayManager.payConfig != null){
            PayManager.payConfig.onResult(new PayResult(status, code, errorMessage, message));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String tn = bundle.getString("tn");
                // Only PLUGIN_NOT_FOUND is handled here; other payment outcomes arrive later
                // through onActivityResult.
                if (UPPayAssistEx.startPay(this, null, null, tn, AppConfig.testMode) == UPPayAssistEx.PLUGIN_NOT_FOUND) {
                    onActivityResult(REQUEST_CODE, RESULT_CANCELED, new Intent().putExtra("pay_result", "fail"));
                }
                started = true;
            }
        }
        LogUtils.logDebug("onStart");
    }

}
