/*
 * Serializable holder for the gateway's transaction number, readable but with no setter.
 */
package com.welralio.paylib.common.model;

import java.io.Serializable;

/**
 * 支付网关返回的银联交易流水号
 */
public class PayResponse implements Serializable {

    private String tn;

    public String getTn() {
        return tn;
    }
}
