package com.welralio.paylib.common.e;

import com.welralio.paylib.a.AlipayPayment;
import com.welralio.paylib.common.a.AbstractPayment;
import com.welralio.paylib.common.c.PayException;
import com.welralio.paylib.common.d.PayChannel;
import com.welralio.paylib.common.d.PayContext;
import com.welralio.paylib.unionpay.UnionPayPayment;
import com.welralio.paylib.weixinpay.WeChatPayment;

import java.util.Map;

public class PaymentFactory {
    public static AbstractPayment createPayment(PayContext payContext, PayChannel payChannel) {
        return createPaymentWithParams(payContext, payChannel, null);
    }

    /**
     * 构造支付第三方通道
     */
    public static AbstractPayment createPaymentWithParams(PayContext payContext, PayChannel payChannel, Map<String, Object> paramsFromLastRequest) {
        AbstractPayment abstractPayment;
        switch (Integer.parseInt(payChannel.getThirdPayType())) {
            case 11: // 支付宝
                abstractPayment = new AlipayPayment().build(payContext, payChannel);
                break;
            case 12: // 银联
                abstractPayment = new UnionPayPayment().build(payContext, payChannel, paramsFromLastRequest);
                break;
            case 13: // 微信
                abstractPayment = new WeChatPayment().build(payContext, payChannel);
                break;
            default:
                throw new PayException("unknown thirdPayType");
        }
        return abstractPayment;
    }
}
