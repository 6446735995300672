/*
 * Callback for operations that return no data: onSuccess when they finish, onFailure with the
 * exception that stopped them.
 */
package com.welralio.core.request.callback;

/**
 * 无返回数据的操作(如写入缓存)的结果回调
 */
public interface RequestCallback {

    void onSuccess();

    void onFailure(Exception e);
}
