/*
 * Builds the Alipay order-info string for one order. Field initializers fix the service, charset,
 * RSA sign type, payment type and a ten-minute timeout. When the object is created, they also
 * capture the app version from PayManager.activity and the notify URL from AlipayConfig.baseUrl,
 * so later config changes do not reach it. The setters fill the order fields before toOrderInfo
 * joins everything.
 */
package com.welralio.paylib.order.alipay;

import com.welralio.paylib.common.e.PayManager;
import com.welralio.paylib.common.f.DeviceUtils;
import com.welralio.paylib.order.AlipayConfig;

public class AlipayParams {

     /**
      * 合作者id
      */
     private String partnerId;

     /**
      * 	服务接口名称
      */
     private String serviceName = "mobile.securitypay.pay";
     /**
      * 字符编码
      */
     private String charset = "UTF-8";

    /**
     * 	签名方式
     */
    private String signType = "RSA";

    /**
     * 	订单号
     */
    private String outTradeNo;

    /**
     * 	商品名称
     */
    private String subject;

    /**
     * 商品详情
     */
    private String body;

    /**
     * 交易金额
     */
    private String totalAmount;

    /**
     * 客户端信息，格式为“system=android^version=版本号”
     */
    private String clientInfo = "system=android^version=" + DeviceUtils.getVersionName(PayManager.activity);

    /**
     * 	支付类型
     */
    private String paymentType = "1";

    /**
     * 	通知地址
     */
    private String notifyUrl = AlipayConfig.baseUrl;

    /**
     * 订单关闭时间
     */
    private String timeoutExpress = "10m";

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Expects a yuan string such as 19.99, as produced by PayContext.getAmountYuan, and places it
     * unchanged in total_fee.
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * 支付宝的订单信息串（key="value" 以 & 连接）
     */
    public String toOrderInfo() {
        // Joins twelve key="value" pairs in a fixed order and inserts values verbatim, without
        // escaping; an unset field becomes the text null, e.g. partner="null".
        return "partner=\"" + partnerId + "\"&out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject
                + "\"&body=\"" + body + "\"&total_fee=\"" + totalAmount + "\"&notify_url=\"" + notifyUrl
                + "\"&service=\"" + serviceName + "\"&payment_type=\"" + paymentType + "\"&_input_charset=\"" + charset
                + "\"&it_b_pay=\"" + timeoutExpress + "\"&appenv=\"" + clientInfo + "\"&sign_type=\"" + signType + "\"";
    }
}
