package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 通知角标清除/更新事件
 * type: 消息类型("0" 系统, "1" 订单, "2" 拼团, "3" 达人, "4" ...), count: 未读数, 0 表示清除
 */
public class ClearNotificationEvent extends SerializableBase {
	private String type;
	private int count;

	public ClearNotificationEvent(String type, int count) {
		this.type = type;
		this.count = count;
	}

	public String getType() {
		return type;
	}

	public int getCount() {
		return count;
	}
}
