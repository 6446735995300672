/*
 * Keeps one process-wide Volley RequestQueue. The manager and its queue are each created lazily
 * under synchronization, so concurrent first calls still share one queue.
 */
package com.welralio.core.request.queue;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.welralio.core.startup.App;

/**
 * 全局唯一的Volley请求队列
 */
public class RequestManager {

    private static RequestManager instance;

    private RequestQueue requestQueue;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // App.appContext is read only here, on the first call, so it must already be set by
            // then.
            requestQueue = Volley.newRequestQueue(App.appContext);
        }
        return requestQueue;
    }
}
