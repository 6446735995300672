/*
 * Base HTTP callback that gives onStart and onFinish empty bodies, so subclasses override only the
 * callbacks they need.
 */
package com.welralio.core.util;

import com.network.http.core.HttpCallback;
import com.network.http.core.HttpRequest;

public abstract class BaseCallback extends HttpCallback {

    protected BaseCallback(HttpRequest request) {
        super(request);
    }

    @Override
    public void onStart() {
        // keep empty
    }

    @Override
    protected void onFinish() {
        // keep empty
    }
}
