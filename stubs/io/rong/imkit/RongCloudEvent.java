/**
 * Stand-in for the RongCloudEvent of RongCloud's IMKit demo (not served by any registry): the app-wide
 * holder of the IM event listeners, created once with the application context.
 */
package io.rong.imkit;

import android.content.Context;

public class RongCloudEvent {

    private static RongCloudEvent instance;
    private final Context context;

    private RongCloudEvent(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongCloudEvent(context.getApplicationContext());
        }
    }
}
