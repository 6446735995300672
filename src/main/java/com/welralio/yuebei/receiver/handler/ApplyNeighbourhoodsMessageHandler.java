/*
 * Makes the tap intent for identity application notices open SwitchCommunityActivity; no message
 * field is read, and a failure while building the intent returns null.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;

import com.welralio.core.startup.App;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.activity.other.SwitchCommunityActivity;

/**
 * 全局 申请身份 消息处理通知
 */
public class ApplyNeighbourhoodsMessageHandler extends BaseMessageBoxMessageHandler {

    @Override
    protected Intent getPaddingIntent(PushMessage message) {
        Intent intent = null;
        try {
            intent = new Intent(App.context, SwitchCommunityActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

}
