package com.welralio.core.util;

import android.text.TextUtils;

/**
 * 类型解析相关的工具类；通过将String转成其他类型成为可能
 */
public class ParseUtils {

    /**
     * convert the string to int type
     *
     * @param string a string which need to convert
     */
    public static int toInt(String string) {
        // null and the literal text "null" give 0; an empty or other non-numeric string throws
        // NumberFormatException.
        return string != null && !string.equals("null") ? Integer.parseInt(string) : 0;
    }

    /**
     * safe convert the string to int type ，if the string is empty will return 0, if it can not be parsed will return default value
     *
     * @param string a string which need to convert
     */
    public static int toIntOrDefault(String string, int defaultValue) {
        try {
            // Empty or null input gives 0, not defaultValue: ("abc", -1) gives -1 but ("", -1)
            // gives 0.
            int number = TextUtils.isEmpty(string) ? 0 : Integer.parseInt(string);
            return number;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 将字符串转换为数字，失败时返回0
     */
    public static double toDoubleOrZero(String number) {
        try {
            // Null or unparseable input returns 0.
            return Double.parseDouble(number);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
