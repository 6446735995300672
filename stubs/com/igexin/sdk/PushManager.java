/**
 * Stand-in for Getui's PushManager (not served by any registry). There is no Getui server here:
 * initialize assigns the device a client id, which, as the SDK does, is handed to the app's
 * registered intent service (Getui's action 10002); deliver hands it a pass-through payload (10001),
 * as the SDK does when one arrives: that is how a push reaches the app here. Push can be turned on
 * and off; feedback is never sent.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static PushManager instance;

    private Class<?> userServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private boolean pushOn;
    private String clientId;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        this.userServiceClass = userServiceClass;
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            startIntentService(context, new Intent().putExtra("action", 10002).putExtra("clientid", clientId));
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
        if (clientId != null) {
            startIntentService(context, new Intent().putExtra("action", 10002).putExtra("clientid", clientId));
        }
    }

    /** A pass-through message with the payload has arrived for this device: hands it to the app's intent service. */
    public void deliver(Context context, byte[] payload) {
        startIntentService(context, new Intent().putExtra("action", 10001).putExtra("payload", payload)
                .putExtra("clientid", clientId).putExtra("pkgname", context.getPackageName()));
    }

    private void startIntentService(Context context, Intent intent) {
        if (intentServiceClass != null) {
            context.startService(intent.setClass(context, intentServiceClass));
        }
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public void stopService(Context context) {
        pushOn = false;
    }

    /** The client id assigned at initialize; null before. */
    public String getClientid(Context context) {
        return clientId;
    }

    /** Sends the receipt of a pass-through message; nothing can be sent without Getui's server. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
