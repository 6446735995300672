/*
 * Stores an incoming push message and whether it came from a push, then hands control to the
 * subclass's parseMessage, which reads those protected fields and may call either notification
 * helper. Both helpers go through showNotification and differ only in the notification id. A
 * time-derived id gives each call its own entry, while an id from the message type's hash makes a
 * later message of the same type replace the earlier one. showNotification builds the notification
 * on the shared application context, puts the id and type into the tap intent, and posts it with
 * the type as tag.
 */
package com.welralio.getuilib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.welralio.core.startup.App;

/**
 * 推送消息处理基类：保存消息后交给子类解析，并提供发送系统通知的方法
 */
public abstract class BaseMessageHandler implements MessageHandler {

    /**
     * Channel id used on Android 8.0 and later; the channel is created on every post, and the
     * platform accepts re-creating an existing id.
     */
    private static final String CHANNEL_ID = "push";

    protected PushMessage message;
    protected boolean fromPush;

    @Override
    public void startParseMessage(PushMessage message, boolean fromPush) {
        // Both fields must be set before parseMessage runs, because subclasses read them there.
        this.message = message;
        this.fromPush = fromPush;
        parseMessage();
    }

    /**
     * 解析消息
     */
    protected abstract void parseMessage();

    /**
     * 发送系统通知，每条消息一个新通知
     */
    protected void sendSystemMsgNotification(String title, CharSequence content, Intent intent, PushMessage message,
                                             int smallIcon, int smallIconWhite, Bitmap largeIcon) {
        // Casting milliseconds to int keeps only the low 32 bits. Two calls in the same
        // millisecond get the same id, and the second replaces the first.
        showNotification(title, content, intent, message, smallIcon, smallIconWhite, largeIcon, (int) System.currentTimeMillis());
    }

    /**
     * 发送系统通知，同一类型的消息只保留最新的一条
     */
    protected void sendSystemMsgNotification2(String title, CharSequence content, Intent intent, PushMessage message,
                                              int smallIcon, int smallIconWhite) {
        // The type must be non-null or hashCode throws. Equal types give equal ids, so a new
        // message of the type "order" overwrites the shown "order" notification.
        showNotification(title, content, intent, message, smallIcon, smallIconWhite, null, message.getType().hashCode());
    }

    private void showNotification(String title, CharSequence content, Intent intent, PushMessage message,
                                  int smallIcon, int smallIconWhite, Bitmap largeIcon, int notifyId) {
        Context context = App.appContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                // 5.0 以上状态栏只显示图标轮廓，用白色图标
                .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? smallIconWhite : smallIcon);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (intent != null) {
            // 打开的页面据此清除通知
            intent.putExtra("NOTIFI_ID", notifyId);
            intent.putExtra("NOTIFI_TYPE", message.getType());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The notify id doubles as request code, so each distinct notification keeps its own
            // PendingIntent. When ids repeat, FLAG_UPDATE_CURRENT overwrites the existing intent's
            // extras with the newest ones.
            builder.setContentIntent(PendingIntent.getActivity(context, notifyId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Tag plus id identify the notification, so equal hash ids under different type tags do
        // not replace each other.
        manager.notify(message.getType(), notifyId, builder.build());
    }
}
