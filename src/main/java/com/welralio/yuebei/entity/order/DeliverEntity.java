/*
 * Holds three plain strings as a Serializable bean: an id, the name noted on logisticeString, and
 * pingying. Its accessors store and return each value unchanged, null included.
 */
package com.welralio.yuebei.entity.order;

import java.io.Serializable;

public class DeliverEntity implements Serializable {

    private String id;
    private String logisticeString;  //名字
    private String pingying;

    public String getId() {
        return id;
    }

    public String getLogisticeString() {
        return logisticeString;
    }

    public String getPingying() {
        return pingying;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogisticeString(String logisticeString) {
        this.logisticeString = logisticeString;
    }

    public void setPingying(String pingying) {
        this.pingying = pingying;
    }
}
