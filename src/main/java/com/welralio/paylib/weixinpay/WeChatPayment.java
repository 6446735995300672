/*
 * Prepares a WeChat payment. init copies the app id from WeixinPayConfig, plus the nonce, trace
 * id, package info and timestamp from the context and channel, into a PayOrderInfo, and reads the
 * partner key from AppConfig. execute then hands that order and key to WeixinPrepayHelper together
 * with PayManager.activity, so init must run first.
 */
package com.welralio.paylib.weixinpay;

import com.welralio.paylib.common.callback.PayHandler;
import com.welralio.paylib.common.config.AppConfig;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayContext;
import com.welralio.paylib.common.e.PayManager;
import com.welralio.paylib.weixinpay.model.PayOrderInfo;
import com.welralio.paylib.weixinpay.order.WeixinPrepayHelper;

import java.util.Map;

/**
 * 微信支付处理类
 */
public class WeChatPayment implements PayHandler {

    private PayOrderInfo payOrder;
    private String partnerKey;

    /**
     * Delegates with null params; neither form reads params.
     */
    public PayHandler init(PayContext payContext, PayChannel payChannel) {
        return init(payContext, payChannel, null);
    }

    public PayHandler init(PayContext payContext, PayChannel payChannel, Map<String, Object> params) {
        payOrder = new PayOrderInfo();
        payOrder.setAppId(WeixinPayConfig.appId);
        // The nonce is converted with toString, so a null nonce throws here.
        payOrder.setNonceStr(payContext.getNonce().toString());
        payOrder.setTraceId(payContext.getTraceId());
        payOrder.setPackageInfo(payChannel.getPackageInfo());
        payOrder.setTimestamp(payChannel.getTimestamp());
        partnerKey = AppConfig.partnerKey;
        return this;
    }

    @Override
    public void execute() {
        new WeixinPrepayHelper(PayManager.activity, payOrder, partnerKey).startPay();
    }
}
