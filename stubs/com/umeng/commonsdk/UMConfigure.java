/** Stand-in for Umeng's UMConfigure (not served by any registry): statistics need Umeng's server, so init sends nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
