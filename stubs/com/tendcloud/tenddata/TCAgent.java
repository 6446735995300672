/** Stand-in for TalkingData's TCAgent (not served by any registry): analytics need TalkingData's server, so page events are not sent anywhere. */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static void init(Context context, String appId, String channelId) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
