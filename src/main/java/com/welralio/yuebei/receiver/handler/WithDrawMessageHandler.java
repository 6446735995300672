/*
 * Makes the tap intent open LoginActivity with the fixed class name
 * "com.ydh.weile.activity.FundsManagement" under the "class" extra. The message itself is not
 * read, and any exception returns null.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;

import com.welralio.core.startup.App;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.activity.main.LoginActivity;

public class WithDrawMessageHandler extends BaseMessageBoxMessageHandler {
    @Override
    protected Intent getPaddingIntent(PushMessage message) {
        Intent intent = null;
        try {
            intent = new Intent(App.context, LoginActivity.class);
            intent.putExtra("class", "com.ydh.weile.activity.FundsManagement");
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }
        return intent;
    }
}
