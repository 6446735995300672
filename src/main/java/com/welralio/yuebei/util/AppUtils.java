/*
 * Holds the application context of whatever is passed to init; getContext returns null until init
 * has run.
 */
package com.welralio.yuebei.util;

import android.content.Context;

/**
 * 应用级工具, 持有Application的Context
 */
public class AppUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
