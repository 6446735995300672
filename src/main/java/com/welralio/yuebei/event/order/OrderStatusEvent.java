/*
 * Immutable event pairing an order id string with a status string; both are set once in the
 * constructor and only read afterwards.
 */
package com.welralio.yuebei.event.order;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 订单状态变化
 */
public class OrderStatusEvent extends SerializableBase {
	private String orderId;
	private String status;

	public OrderStatusEvent(String orderId, String status) {
		this.orderId = orderId;
		this.status = status;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getStatus() {
		return status;
	}
}
