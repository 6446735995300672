package com.welralio.paylib.common.config;

/**
 * 支付配置
 */
public class AppConfig {

    /**
     * 环境标志（银联支付模式）："01" 测试环境，"00" 正式环境
     */
    public static String testMode = "00";

    /**
     * 商户号
     */
    public static String merchantId = "";

    /**
     * 支付宝合作者id
     */
    public static String partnerId = "";

    /**
     * 微信AppID
     */
    public static String wechatAppId = "";

    /**
     * 微信 partner key
     */
    public static String partnerKey = "";
}
