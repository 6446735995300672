/**
 * Stand-in for the DemoContext of RongCloud's IMKit demo (not served by any registry): the app-wide
 * holder that answers user information from what RongIM has cached.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.model.UserInfo;

public class DemoContext {

    private static DemoContext instance;
    private final Context context;

    private DemoContext(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new DemoContext(context.getApplicationContext());
    }

    public static DemoContext getInstance() {
        return instance;
    }

    public UserInfo getUserInfoById(String userId) {
        return RongIM.getCachedUserInfo(userId);
    }
}
