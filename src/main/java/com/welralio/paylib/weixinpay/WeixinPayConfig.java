package com.welralio.paylib.weixinpay;

/**
 * 微信支付账号信息配置
 */
public class WeixinPayConfig {


    //应用ID
    public static String appId = "";

    //支付结果的服务端回调地址
    public static String notifyUrl = "";

}
