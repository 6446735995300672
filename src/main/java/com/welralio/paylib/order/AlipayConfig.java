package com.welralio.paylib.order;

/**
 * 支付宝配置
 */
public final class AlipayConfig {
    public static String baseUrl = "";
    public static String defaultText = "";
}
