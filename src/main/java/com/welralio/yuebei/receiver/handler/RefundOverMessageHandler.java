/*
 * Makes the tap intent for refund-finished notices bring HomeActivity forward with the int extra
 * "tab" set to 2; any exception returns null.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;

import com.welralio.core.startup.App;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.activity.main.HomeActivity;

public class RefundOverMessageHandler extends BaseMessageBoxMessageHandler {
    @Override
    protected Intent getPaddingIntent(PushMessage message) {
        Intent intent = null;
        try {
            intent = new Intent(App.context, HomeActivity.class);
            // setFlags replaces any earlier flags with CLEAR_TOP. NEW_TASK is then added, which
            // Android requires when the starting context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("tab", 2);
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }
        return intent;
    }
}
