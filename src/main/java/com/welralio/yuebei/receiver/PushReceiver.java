/*
 * Broadcast-receiver route for push messages. It reads an action code from the intent extras. For
 * payload broadcasts it sends a feedback receipt, then runs the same op-code dispatch as
 * PushIntentService: it posts count and notification-category events, then invokes a newly created
 * handler that matches the message.
 */
package com.welralio.yuebei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welralio.core.util.EventBus;
import com.welralio.getuilib.MessageHandler;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.event.community.ClearNotificationEvent;
import com.welralio.yuebei.event.community.CommunityCountEvent;
import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;

import org.json.JSONObject;
import org.ydh.baidumaplib.util.log.LogUtil;

public class PushReceiver extends BroadcastReceiver {

    private final String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        // The "action" int selects the branch. If the key is absent, Bundle.getInt returns 0,
        // which falls to default.
        switch (bundle.getInt("action")) {

            case 10001:// 获取透传(payload)数据

                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    // Bytes are decoded with the platform default charset before parsing.
                    String dataValue = new String(payload);
                    try {
                        receiveMsgDispose(dataValue, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;

            case 10002:// 获取ClientID(CID)
                String cid = bundle.getString("clientid");

                break;

            default:
                break;
        }
    }

    /**
     * The payload's "content" text becomes a PushMessage, and its op code selects the handler
     * type. Events are posted, then a new handler parses the message. Any exception is printed
     * instead of propagating.
     */
    public static void receiveMsgDispose(String data, boolean fromPush) {

        try {

            JSONObject obj = new JSONObject(data);
            PushMessage message = JSON.parseObject(obj.getString("content"), PushMessage.class);
            MessageHandlerType handlerType = MessageHandlerType.getHandler(message.getOpCode());
            if (handlerType != null) {
                // Posting before the handler is created means the unread counts change even if the
                // handler later fails.
                sendUpdateNoReadMsgNo(message);
                MessageHandler handler = handlerType.getMessageHandler().newInstance();
                handler.startParseMessage(message, fromPush);
            } else {
                LogUtil.log("没有找到操作码对应的处理类,该操作码为: " + message.getOpCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one to the community count, then maps the op code to a notification category. For
     * example, "2" becomes "1" and "4001" becomes "0", while an unmatched code is passed through
     * unchanged.
     */
    private static void sendUpdateNoReadMsgNo(PushMessage message) {
        EventBus.getInstance().post(new CommunityCountEvent(1));

        if (message.getOpCode().equals("3") || message.getOpCode().equals("3000") || message.getOpCode().equals("3001") || message.getOpCode().equals("2015")
                || message.getOpCode().equals("2016") || message.getOpCode().equals("4001") || message.getOpCode().equals("4002")) {
            EventBus.getInstance().post(new ClearNotificationEvent("0", 1));
        } else if (message.getOpCode().equals("1") || message.getOpCode().equals("2")) {
            EventBus.getInstance().post(new ClearNotificationEvent("1", 1));
        } else if (message.getOpCode().equals("1000") || message.getOpCode().equals("1001") || message.getOpCode().equals("1002")) {
            EventBus.getInstance().post(new ClearNotificationEvent("2", 1));
        } else if(message.getOpCode().equals("2000")||message.getOpCode().equals("2001")||message.getOpCode().equals("2002")||message.getOpCode().equals("2014")||message.getOpCode().equals("2003")||
                message.getOpCode().equals("2004")||message.getOpCode().equals("2005")||message.getOpCode().equals("2006")||message.getOpCode().equals("2006")||
                message.getOpCode().equals("2007")||message.getOpCode().equals("2008")||message.getOpCode().equals("2009")||message.getOpCode().equals("2010")||
                message.getOpCode().equals("2011")||message.getOpCode().equals("2012")||message.getOpCode().equals("2013")){
            EventBus.getInstance().post(new ClearNotificationEvent("3", 1));
        } else if (message.getOpCode().equals("3002")) {
            EventBus.getInstance().post(new ClearNotificationEvent("4",1));
        } else {
            EventBus.getInstance().post(new ClearNotificationEvent(message.getOpCode(),1));
        }
    }
}
