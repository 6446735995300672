/*
 * Turns a PayContext and a PayChannel into an Alipay PayHandler. pay builds a new AlipayParams
 * from the order title (used as both subject and body), the order number, the yuan amount and
 * AppConfig.partnerId. It keeps the channel's key and merchant id and returns this same object.
 * execute needs pay to have run first, because params stays null until then, and each pay call
 * replaces the previous params.
 */
package com.welralio.paylib.order;

import com.welralio.paylib.common.config.AppConfig;
import com.welralio.paylib.common.e.PayManager;
import com.welralio.paylib.common.callback.PayHandler;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayContext;
import com.welralio.paylib.order.alipay.AlipayParams;

import java.util.Map;

public class AlipayPayment implements PayHandler {

    private AlipayParams params;
    private String privateKey;
    private String merchantId;

    public PayHandler pay(PayContext payContext, PayChannel payChannel) {
        return pay(payContext, payChannel, null);
    }

    public PayHandler pay(PayContext payContext, PayChannel payChannel, Map<String, Object> args) {
        params = new AlipayParams();
        params.setSubject(payContext.getTitle());
        params.setBody(payContext.getTitle());
        params.setOutTradeNo(payContext.getOrderNo());
        params.setTotalAmount(payContext.getAmountYuan());
        params.setPartnerId(AppConfig.partnerId);
        privateKey = payChannel.getPrivateKey();
        merchantId = payChannel.getMerchantId();
        return this;
    }

    @Override
    public void execute() {
        PayManager.payByAlipay(params.toOrderInfo(), PayManager.payConfig);
    }
}
