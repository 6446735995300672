/*
 * Converts metres to kilometres, rounds doubles half-up to a given number of decimal places, and
 * turns thousandths of a yuan into a yuan BigDecimal. The decimal methods go through
 * Double.toString, so they act on the short decimal form of a double rather than on its exact
 * binary value.
 */
package com.welralio.core.util;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * meters to kilometers
     *
     * @param meters meters
     * @return The kilometers
     */
    public static Double metersToKilometers(Double meters) {
        try {
            // Zero returns 0.0 directly; otherwise, for example, 2675 becomes 2.675, subject to
            // double rounding.
            if (meters.doubleValue() == 0) {
                return 0.0d;
            } else {
                final double kilometers =  meters.doubleValue() * 0.001;
                return kilometers;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0.0d;
        }
    }
    
    /**
     * Correct rounding off
     * @param number 要四舍五入的数字
     * @param newScale 新的小数位数
     * @return 四舍五入后的结果
     */
    public static String roundToScale(double number, int newScale) {
        if(newScale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Building from Double.toString makes 2.675 at scale 2 round to "2.68", whereas new
        // BigDecimal(2.675) would hold 2.67499… and round to 2.67.
        BigDecimal decimal = new BigDecimal(Double.toString(number));
        decimal = decimal.setScale(newScale, BigDecimal.ROUND_HALF_UP);
        return decimal.toString();
    }

    /**
     * 金额(千分之一元)转为以元计的BigDecimal，按十进制字符串表示构造以避免二进制误差
     */
    public static BigDecimal toBigDecimal(Double number) {
        // The decimal point moves left by three: 12345.0 becomes 12.3450.
        return new BigDecimal(Double.toString(number)).movePointLeft(3);
    }
}
