/** Stand-in for Baidu Map SDK's SDKInitializer (not served by any registry): keeps the application context; there is no key to check and no native engine to load. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
