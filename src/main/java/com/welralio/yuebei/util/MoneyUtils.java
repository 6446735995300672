package com.welralio.yuebei.util;

import java.math.BigDecimal;

/**
 * 金额换算, 服务器金额单位为分
 */
public class MoneyUtils {

    /**
     * 分转元, 去掉末尾的0, 如 1050 -> 10.5
     */
    public static String fenToYuan(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    /**
     * 分转元, 保留两位小数, 如 1050 -> 10.50
     */
    public static String formatYuan(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
