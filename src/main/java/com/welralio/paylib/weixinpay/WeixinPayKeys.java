package com.welralio.paylib.weixinpay;

/**
 * Wechat Pay Configuration for Merchant Classes
 */
public class WeixinPayKeys {


    /**
     * Wechat Pay API communication key
     */
    public static String apiKey = "";


    /**
     * Your weixin payment merchant ID
     */
    public static String merchantId = "";
}
