/*
 * Returns the loopback address as the device IP for any context.
 */
package com.welralio.paylib.common.f;

import android.content.Context;

public class IpUtils {
    // 始终返回本机回环地址
    public static String getLocalIp(Context context) {
        return "127.0.0.1";
    }
}
