/*
 * Carries one int id, fixed at construction and read through getId; extends SerializableBase.
 */
package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 小区ID事件
 */
public class CommunityIdEvent extends SerializableBase {
	private int id;

	public CommunityIdEvent (int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
