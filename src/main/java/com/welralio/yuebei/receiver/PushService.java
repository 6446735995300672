/*
 * Bare Android service: onBind returns null, so clients cannot bind to it and it runs only when
 * started.
 */
package com.welralio.yuebei.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务，个推 SDK 初始化时以此服务运行
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
