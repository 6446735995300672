/*
 * Reports an order operation; success counts only when the field equals 1, so the default 0 means
 * failure.
 */
package com.welralio.yuebei.entity.order;

import java.io.Serializable;

/**
 * 订单操作(取消、确认收货、退单等)结果
 */
public class OrderOperationData implements Serializable {
    private int success;

    public boolean isSuccess() {
        return 1 == success;
    }
}
