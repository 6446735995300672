/*
 * Unchecked exception for payment errors, with or without a message.
 */
package com.welralio.paylib.common.exception;

public class PayException extends RuntimeException {

    public PayException() {

    }

    public PayException(String message) {
        super(message);
    }
}
