/*
 * Callback that receives one asynchronous result value of type T.
 */
package com.welralio.yuebei.util.callback;

/**
 * 异步操作结果回调
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
