/*
 * Mutable holder for the WeChat order fields that WeChatPayment fills in before passing it to
 * WeixinPrepayHelper. Each field is a String with a plain getter and setter and no validation.
 */
package com.welralio.paylib.weixinpay.model;

/**
 * 微信支付订单信息
 */
public class PayOrderInfo {

    /**
     * 应用ID
     */
    private String appId;
    /**
     * Trace id copied from the PayContext.
     */
    private String traceId;
    /**
     * 随机字符串
     */
    private String nonceStr;
    /**
     * Package string taken from the PayChannel.
     */
    private String packageInfo;
    /**
     * 时间戳
     */
    private String timestamp;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
