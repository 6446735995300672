/** Stand-in for Tencent Bugly (not served by any registry): crash reporting needs Bugly's server, so init records nothing and uploads nothing. */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
