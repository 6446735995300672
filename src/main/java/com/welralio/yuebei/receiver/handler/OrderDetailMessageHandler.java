/*
 * Makes the tap intent for order notices open OrderDetailActivity. The message's data id becomes
 * orderId in an OrderDetailActivity.LaunchParam, stored under "EXTRA_LAUNCHER_PARAM". It follows
 * the group order handler with a different activity and parameter class, and any exception returns
 * null.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;

import com.welralio.core.startup.App;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.activity.order.OrderDetailActivity;

/**
 * 订单 详情
 */
public class OrderDetailMessageHandler extends BaseMessageBoxMessageHandler {
    @Override
    protected Intent getPaddingIntent(PushMessage message) {
        Intent intent = null;
        try {
            intent = new Intent(App.context, OrderDetailActivity.class);
            String orderId = message.getDataId();
            OrderDetailActivity.LaunchParam launchParam = new OrderDetailActivity.LaunchParam();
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
