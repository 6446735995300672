/*
 * Holds an Alipay order string read from the JSON key orderString; it defaults to empty rather
 * than null.
 */
package com.welralio.paylib.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliPayOrder implements Serializable {
    @SerializedName("orderString")
    private String orderString = "";

    public String getOrderString() {
        return orderString;
    }
}
