/*
 * Shared notification flow for push messages. parseMessage asks the subclass for the tap intent,
 * reads the title and content, and checks the notification switch in Prefs. sendNotifacation then
 * shows the notification. Subclasses only have to supply getPaddingIntent and may override
 * getTitle or getContent. Any exception, including one from a subclass or from a null message
 * type, is caught in parseMessage and printed, so that message produces no notification.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.welralio.core.entity.serializable.SerializableChild;
import com.welralio.core.http.LoginManager;
import com.welralio.core.util.EventBus;
import com.welralio.getuilib.BaseMessageHandler;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.R;
import com.welralio.yuebei.receiver.TCMessageType;
import com.welralio.yuebei.session.UserManager;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * 消息盒统一处理
 */
public abstract class BaseMessageBoxMessageHandler extends BaseMessageHandler {

    /**
     * By default the message's own text is used; subclasses may override this to format it.
     */
    protected CharSequence getContent(PushMessage message) {
        return message.getContent();
    }

    protected String getTitle(PushMessage message) {
        return message.getTitle();
    }

    /**
     * Called before the switch check, so it runs even when notifications are turned off; it may
     * return null.
     */
    protected abstract Intent getPaddingIntent(PushMessage message);

    @Override
    protected void parseMessage() {
        try {
            if (message != null) {
                Intent paddingIntent = getPaddingIntent(message);
                String title = getTitle(message);
                CharSequence content = getContent(message);

                //登录后通知开关按用户区分
                if (LoginManager.getInstance().isLoggedIn()) {
                    // Logged-in users have one switch per member id; member 42 reads the key
                    // "42LINJU_OPEN_SMS". A missing key counts as on.
                    if (Prefs.getBoolean(UserManager.getInstance().getMemberId() + "LINJU_OPEN_SMS", true)) {
                        sendNotifacation(paddingIntent, title, content, message);
                    }
                } else {
                    // Logged-out devices use a single shared switch under the bare key, also on by
                    // default.
                    if (Prefs.getBoolean("LINJU_OPEN_SMS", true)) {
                        sendNotifacation(paddingIntent, title, content, message);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void sendNotifacation(Intent paddingIntent, String title, CharSequence content, PushMessage message) {
        // An empty or null title or content is replaced with fixed fallback text, so the
        // notification never shows blank.
        title = TextUtils.isEmpty(title) ? "个人消息" : title;
        content = TextUtils.isEmpty(content) ? "内容消息未知" : content;
        //退出登录 和身份审核通过
        if (message.getType().equals(TCMessageType.Logout) || message.getType().equals(TCMessageType.APPLY_UPDATE_NEIGHBOURHOODS_PASS)) {
            // Logout and identity-pass messages use the second notification variant; every other
            // type goes to the first one below.
            sendSystemMsgNotification2(title, content, paddingIntent, message, R.mipmap.push, R.mipmap.pushwhite);
            // Logout also posts a SerializableChild event on the app EventBus so that its
            // subscribers can respond to the forced logout.
            if (message.getType().equals(TCMessageType.Logout)) {
                //退出登录
                EventBus.getInstance().post(new SerializableChild());
            }
        } else {
            sendSystemMsgNotification(title, content, paddingIntent, message, R.mipmap.push, R.mipmap.pushwhite, null);
        }
    }
}
