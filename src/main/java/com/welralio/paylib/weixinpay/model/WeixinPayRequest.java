/*
 * Serializable request whose fields Gson writes under the lower-case names given in the
 * SerializedName annotations. For example, packageInfo becomes "package" and appSignature becomes
 * "app_signature". It has only setters, so values are assigned here and read through
 * serialization.
 */
package com.welralio.paylib.weixinpay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付请求信息
 */
public class WeixinPayRequest implements Serializable {

    /**
     * 应用APPID
     */
    @SerializedName("appid")
    private String appId;
    @SerializedName("traceid")
    private String traceId;
    /**
     * 随机字符串
     */
    @SerializedName("noncestr")
    private String nonceStr;
    /**
     * The Java field cannot be named package because that is a reserved word, so the annotation
     * supplies the wire name.
     */
    @SerializedName("package")
    private String packageInfo;
    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    private String timestamp;
    /**
     * Holds the signature under "app_signature", set separately from the order fields.
     */
    @SerializedName("app_signature")
    private String appSignature;
    /**
     * 签名方式
     */
    @SerializedName("sign_method")
    private String signMethod;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setSignMethod(String signMethod) {
        this.signMethod = signMethod;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
