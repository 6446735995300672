/*
 * SerializableBase subclass carrying one int count, set at construction and read through getCount.
 */
package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 小区数量
 */
public class CommunityCountEvent extends SerializableBase {
	private int count;

	public CommunityCountEvent (int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
