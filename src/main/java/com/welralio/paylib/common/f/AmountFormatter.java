/*
 * Converts an amount in fen to a yuan string with two decimals; for example, 1999 gives "19.99元"
 * and 100 gives "1.00元".
 */
package com.welralio.paylib.common.f;

import java.math.BigDecimal;

public class AmountFormatter {
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    public static String formatFenToYuan(int totalAmount) {
        return new BigDecimal(totalAmount).divide(HUNDRED).setScale(2).toString() + "元";
    }
}
