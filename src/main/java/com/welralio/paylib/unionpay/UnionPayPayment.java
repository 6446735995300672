/*
 * Runs a UnionPay payment: init stores the order number and, if params carry "tn", a transaction
 * number, and execute either uses that number directly or first fetches one by GET from the
 * gateway at PayManager.baseUrl. Either way it then starts UnionPayClientResponseActivity with the
 * number in the "tn" extra. init must run before execute. An IOException or RuntimeException
 * during the fetch or JSON parse is reported to PayManager.payConfig as a FAIL result with code
 * -12, and no activity is launched.
 */
package com.welralio.paylib.unionpay;

import android.content.Intent;

import com.welralio.paylib.common.callback.PayHandler;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayContext;
import com.welralio.paylib.common.model.PayResponse;
import com.welralio.paylib.common.e.PayManager;
import com.welralio.paylib.common.f.HttpUtils;
import com.welralio.paylib.unionpay.ui.UnionPayClientResponseActivity;
import com.squareup.okhttp.Response;

import com.welralio.paylib.common.model.PayResult;

import java.io.IOException;
import java.util.Map;

/**
 * 银联支付处理类
 */
public class UnionPayPayment implements PayHandler {

    private String orderId;
    private String transactionNumber;

    public UnionPayPayment() {
    }

    /**
     * Uses the shared PayManager.activity both as the intent's context and to start it, so that
     * field must be set before a payment runs.
     */
    private void launchResultActivity(String tn) {
        Intent intent = new Intent();
        intent.setClass(PayManager.activity, UnionPayClientResponseActivity.class);
        intent.putExtra("tn", tn);
        PayManager.activity.startActivity(intent);
    }

    public PayHandler init(PayContext payContext, PayChannel payChannel, Map<String, Object> params) {
        orderId = payContext.getOrderNo();
        // A caller-supplied tn lets execute skip the gateway request; toString is needed because
        // map values are plain Objects.
        if (params != null && params.containsKey("tn")) {
            transactionNumber = params.get("tn").toString();
        }
        return this;
    }

    @Override
    public void execute() {
        if (transactionNumber != null) {
            launchResultActivity(transactionNumber);
        } else {
            try {
                // no transaction number given: ask the pay gateway for one
                String url = PayManager.baseUrl + "/paygate/unionPayAction?orderId=" + orderId;
                Response response = HttpUtils.executeGet(url);
                // The response body is read straight into PayResponse, and its tn is passed on
                // without a null check.
                PayResponse payResponse = HttpUtils.getGson().fromJson(
                        response.body().charStream(), PayResponse.class);
                launchResultActivity(payResponse.getTn());
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // Because RuntimeException is also caught, a null body or malformed JSON ends up
                // here instead of propagating to the caller.
                PayManager.payConfig.onResult(new PayResult("FAIL", -12, "FAIL_ERR_FROM_SERVER", "银联支付:未取得交易流水号"));
            }
        }
    }
}
