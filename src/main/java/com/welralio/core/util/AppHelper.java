/*
 * Stores the application context of whatever context init receives, so the static field does not
 * hold an Activity.
 */
package com.welralio.core.util;

import android.content.Context;

/**
 * 持有应用级Context
 */
public class AppHelper {

    private static Context context;

    public static void init(Context context) {
        AppHelper.context = context.getApplicationContext();
    }
}
