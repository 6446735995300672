/*
 * Makes an intent that carries only the "com.welralio.yuebei.SystemMessageClick" action and names
 * no target class; the logout event itself is posted by the base class.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;

import com.welralio.getuilib.PushMessage;

/**
 * 全局 消息处理通知
 * 0-----10 退出登录
 */
public class LogoutMessageHandler extends BaseMessageBoxMessageHandler {

    @Override
    protected Intent getPaddingIntent(PushMessage message) {
        Intent intent = null;
        try {
            intent = new Intent("com.welralio.yuebei.SystemMessageClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

}
