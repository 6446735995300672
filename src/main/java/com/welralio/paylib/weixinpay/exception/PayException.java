/*
 * Unchecked exception for WeChat payment errors, with or without message.
 */
package com.welralio.paylib.weixinpay.exception;

public class PayException extends RuntimeException{

    public PayException() {
    }

    public PayException(String message) {
        super(message);
    }
}
