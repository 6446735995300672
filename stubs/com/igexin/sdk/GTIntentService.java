/**
 * Stand-in for Getui's GTIntentService (not served by any registry): the service Getui hands its
 * events to. Started with an intent whose "action" extra is one of Getui's codes (10001 message data,
 * 10002 client id, 10007 online state, 10008 service pid), it calls the matching method, as the SDK's
 * push service would. PushManager starts it (with a client id, or a payload handed to its deliver).
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        switch (extras.getInt("action")) {
            case 10001:
                onReceiveMessageData(this, new GTTransmitMessage(extras.getString("appid"), extras.getString("pkgname"),
                        extras.getString("clientid"), extras.getString("taskid"), extras.getString("messageid"),
                        extras.getByteArray("payload")));
                break;
            case 10002:
                onReceiveClientId(this, extras.getString("clientid"));
                break;
            case 10007:
                onReceiveOnlineState(this, extras.getBoolean("onlineState"));
                break;
            case 10008:
                onReceiveServicePid(this, extras.getInt("pid"));
                break;
            default:
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
