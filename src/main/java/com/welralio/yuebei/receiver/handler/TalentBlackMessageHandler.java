/*
 * For blacklist notices, posts a CommunitySignal on the app EventBus and returns an intent with
 * only the SystemMessageClick action. The base class builds the intent before checking the switch,
 * so the signal is posted even when notifications are off.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;

import com.welralio.core.util.EventBus;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.event.community.CommunitySignal;

/**
 * 全局 消息处理通知
 */
public class TalentBlackMessageHandler extends BaseMessageBoxMessageHandler {

    @Override
    protected Intent getPaddingIntent(PushMessage message) {
        Intent intent = null;
        try {
            EventBus.getInstance().post(new CommunitySignal());
            intent = new Intent("com.welralio.yuebei.SystemMessageClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

}
