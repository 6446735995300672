/*
 * Callback contract through which a finished payment delivers its PayResponse.
 */
package com.welralio.paylib.common.callback;

// 支付结果回调
public interface PayCallback {
    void onResult(PayResponse response);
}
