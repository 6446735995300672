package com.network.http.core;

/**
 * Stand-in for the callback class of the HTTP library the app imports as com.network.http.core
 * (not served by any registry): a callback bound to its request, with the start and finish hooks
 * that core.util.BaseCallback overrides.
 */
public abstract class HttpCallback {

    protected final HttpRequest request;

    protected HttpCallback(HttpRequest request) {
        this.request = request;
    }

    /** Called before the request is sent. */
    public void onStart() {
    }

    /** Called after the request has ended. */
    protected void onFinish() {
    }
}
