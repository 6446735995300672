/*
 * Makes the tap intent for group order notices open GroupOrderDetailActivity for the order named
 * by the message's data id. The id is wrapped in a LaunchParam stored under
 * "EXTRA_LAUNCHER_PARAM", so the activity must read that key. Any exception returns null.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;

import com.welralio.core.startup.App;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.activity.order.GroupOrderDetailActivity;

/**
 * 团购 工单详情
 */
public class GroupOrderDetailMessageHandler extends BaseMessageBoxMessageHandler {
    @Override
    protected Intent getPaddingIntent(PushMessage message) {
        Intent intent = null;
        try {
            intent = new Intent(App.context, GroupOrderDetailActivity.class);
            String orderId = message.getDataId();
            GroupOrderDetailActivity.LaunchParam launchParam = new GroupOrderDetailActivity.LaunchParam();
            launchParam.orderId = orderId;
            if (launchParam != null) {
                intent.putExtra("EXTRA_LAUNCHER_PARAM", launchParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }
        return intent;
    }
}
