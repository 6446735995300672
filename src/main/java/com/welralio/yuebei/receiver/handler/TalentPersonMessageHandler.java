/*
 * Makes the tap intent for talent review notices open PersonNattestationMainActivity with no
 * extras. No message field is read, and a failure while building the intent returns null.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;

import com.welralio.core.startup.App;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.activity.mime.personattestation.PersonNattestationMainActivity;

/**
 * 全局 人才审核 消息处理通知
 */
public class TalentPersonMessageHandler extends BaseMessageBoxMessageHandler {

    @Override
    protected Intent getPaddingIntent(PushMessage message) {
        Intent intent = null;
        try {
            //个人认证页面
            intent = new Intent(App.context, PersonNattestationMainActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

}
