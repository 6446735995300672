/*
 * Receives push SDK callbacks as an intent service. Each transparent message is acknowledged to
 * the push server, then parsed from JSON. The parsed message goes to a handler chosen by its op
 * code, but only after unread-count and notification-category events are posted on the app's
 * EventBus. When a client id arrives and the user is logged in, the id is reported to the server.
 * A preference flag stops further reports after a success, and a counter caps failed attempts at
 * five.
 */
package com.welralio.yuebei.receiver;

import android.content.Context;
import android.util.Log;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.util.EventBus;
import com.welralio.getuilib.MessageHandler;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.ClearNotificationEvent;
import com.welralio.yuebei.event.community.CommunityCountEvent;
import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import org.ydh.baidumaplib.util.log.LogUtil;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 透传接口回执
        int result = 90001;
        // The feedback receipt is sent before the payload is parsed, so it goes out even if
        // parsing later fails.
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, result);

        if (payload != null) {
            // new String(byte[]) decodes the payload with the platform default charset.
            String dataValue = new String(payload);
            try {
                // receiveMsgDispose catches its own exceptions and prints them, so a malformed
                // payload is logged rather than thrown out of this callback.
                receiveMsgDispose(dataValue, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // 登录后上报 cid（同 HomeActivity.registerPush），上报成功后不再上报，失败最多 5 次
        if (LoginManager.getInstance().isLogin() && !Prefs.getBoolean("requestSetClientId", false)
                && Prefs.getInt("requestSetClientIdCount", 0) < 5) {
            // The request body holds a phone-type label and the new client id, and it is sent
            // under requestSetClientId with a MapHttpResponse parser.
            Map<String, String> map = new HashMap<>();
            map.put("mobilePhoneType", "androidandios");
            map.put("clientId", clientid);
            ApiClient.request(ApiRequestCode.requestSetClientId, map, new MapHttpResponse(), new HttpCallback() {
                @Override
                public void onHttpError(ErrorCode errorCode, String msg) {
                    // Each failure increments the counter. Attempts are allowed while the count is
                    // 0 to 4, so the fifth failure sets it to 5 and later callbacks skip the
                    // report. Nothing here resets the counter.
                    Prefs.putInt("requestSetClientIdCount", Prefs.getInt("requestSetClientIdCount", 0) + 1);
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    // The success flag blocks every later report from this method, even when a
                    // different client id arrives.
                    Prefs.putBoolean("requestSetClientId", true);
                }
            });
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("GTIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    public static void receiveMsgDispose(String data, boolean fromPush) {

        try {

            // The payload is a JSON object whose "content" field holds the message as text.
            // fastjson maps that text onto PushMessage.
            JSONObject obj = new JSONObject(data);
            PushMessage message = JSON.parseObject(obj.getString("content"), PushMessage.class);
            // An op code with no registered handler yields null. In that case the code is only
            // logged: no events are posted and no handler runs.
            MessageHandlerType handlerType = MessageHandlerType.getHandler(message.getOpCode());
            if (handlerType != null) {
                // Events are posted before the handler is created, so the counters update even if
                // instantiation or parsing then throws.
                sendUpdateNoReadMsgNo(message);
                // A fresh handler is created for each message by reflection from its class, so
                // every handler class needs an accessible no-argument constructor.
                MessageHandler handler = handlerType.getMessageHandler().newInstance();
                handler.startParseMessage(message, fromPush);
            } else {
                LogUtil.log("没有找到操作码对应的处理类,该操作码为: " + message.getOpCode());
            }
         } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendUpdateNoReadMsgNo(PushMessage message) {
        // Every message that has a handler adds one to the community count.
        EventBus.getInstance().post(new CommunityCountEvent(1));

        // Op codes are grouped into categories "0" to "4" for the notification event. For example,
        // "2015" becomes "0", "1001" becomes "2", "2010" becomes "3" and "3002" becomes "4". Any
        // unmatched code is passed through as its own category, so "5000" stays "5000".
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
