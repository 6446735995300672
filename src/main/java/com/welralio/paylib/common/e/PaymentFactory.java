/*
 * Builds the handler for one third-party channel from its numeric code: 11 for Alipay, 12 for
 * UnionPay and 13 for WeChat.
 */
package com.welralio.paylib.common.e;

import com.welralio.paylib.order.AlipayPayment;
import com.welralio.paylib.common.callback.PayHandler;
import com.welralio.paylib.common.exception.PayException;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayContext;
import com.welralio.paylib.unionpay.UnionPayPayment;
import com.welralio.paylib.weixinpay.WeChatPayment;

import java.util.Map;

public class PaymentFactory {
    /**
     * Variant without the server's parameter map, so the UnionPay handler receives null.
     */
    public static PayHandler createPayment(PayContext payContext, PayChannel payChannel) {
        return createPaymentWithParams(payContext, payChannel, null);
    }

    /**
     * 构造支付第三方通道
     */
    public static PayHandler createPaymentWithParams(PayContext payContext, PayChannel payChannel, Map<String, Object> paramsFromLastRequest) {
        PayHandler abstractPayment;
        // The code is parsed as an integer first, so a non-numeric code throws
        // NumberFormatException before the switch, and any number not listed throws PayException.
        switch (Integer.parseInt(payChannel.getCode())) {
            case 11: // 支付宝
                abstractPayment = new AlipayPayment().pay(payContext, payChannel);
                break;
            case 12: // 银联
                // Only the UnionPay handler receives the raw parameter map.
                abstractPayment = new UnionPayPayment().init(payContext, payChannel, paramsFromLastRequest);
                break;
            case 13: // 微信
                abstractPayment = new WeChatPayment().init(payContext, payChannel);
                break;
            default:
                throw new PayException("unknown thirdPayType");
        }
        return abstractPayment;
    }
}
