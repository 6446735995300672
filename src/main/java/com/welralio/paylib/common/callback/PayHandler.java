/*
 * Single-method contract for a prepared payment that execute starts.
 */
package com.welralio.paylib.common.callback;

//支付方式抽象
public interface PayHandler {
    void execute();
}
