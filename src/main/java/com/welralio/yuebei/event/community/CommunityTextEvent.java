/*
 * Keeps a community name and id, both strings, in private fields set only by the constructor.
 */
package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 小区标题文本事件
 */
public class CommunityTextEvent extends SerializableBase {
	private String name;
	private String id;

	public CommunityTextEvent (String name, String id) {
		this.name = name;
		this.id = id;
	}
}
