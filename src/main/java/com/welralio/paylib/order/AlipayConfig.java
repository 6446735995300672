/*
 * Mutable static Alipay settings, all empty until set; AlipayParams copies baseUrl at
 * construction.
 */
package com.welralio.paylib.order;

/**
 * 支付宝配置
 */
public final class AlipayConfig {
    public static String baseUrl = "";
    public static String defaultText = "";
    /** 商户号 */
    public static String merchantId = "";
    /** 商户密钥 */
    public static String merchantKey = "";
}
