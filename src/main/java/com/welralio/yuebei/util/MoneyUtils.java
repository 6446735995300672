/*
 * Both methods read the int as thousandths via BigDecimal.valueOf(fen, 3). toPlainString matters
 * in fenToYuan: 10000 strips to 1E+1, which prints as 10 only in plain form.
 */
package com.welralio.yuebei.util;

import java.math.BigDecimal;

/**
 * 金额换算, 服务器金额单位为千分之一元
 */
public class MoneyUtils {

    /**
     * 千分之一元转元, 去掉末尾的0, 如 10500 -> 10.5
     */
    public static String fenToYuan(int fen) {
        return BigDecimal.valueOf(fen, 3).stripTrailingZeros().toPlainString();
    }

    /**
     * 千分之一元转元, 保留两位小数, 如 10500 -> 10.50
     */
    public static String formatYuan(int fen) {
        return BigDecimal.valueOf(fen, 3).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
