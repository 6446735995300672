/*
 * Holds the result of creating an order: the new order id, an int price, and a success flag that
 * isSuccess reads.
 */
package com.welralio.yuebei.entity.order;

import java.io.Serializable;

public class OrderCreateData implements Serializable {
    private String orderId;
    private int orderPrice;//订单价格
    private int success;//是否生成订单（1：是 0：否）

    public String getOrderId() {
        return orderId;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public int getSuccess() {
        return success;
    }

    /**
     * True only for exactly 1. Both 0 and any other value are treated as failure.
     */
    public boolean isSuccess() {
        return 1 == success;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
