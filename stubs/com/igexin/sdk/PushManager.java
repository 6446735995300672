/**
 * Stand-in for Getui's PushManager (not served by any registry). There is no Getui server here:
 * the push service and the intent service are recorded, push can be turned on and off, but no
 * client id is ever assigned (getClientid answers null) and feedback is never sent.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static PushManager instance;

    private Class<?> userServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private boolean pushOn;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        this.userServiceClass = userServiceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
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

    /** The client id Getui assigned; none without its server. */
    public String getClientid(Context context) {
        return null;
    }

    /** Sends the receipt of a pass-through message; nothing can be sent without Getui's server. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
