/*
 * Carries one CommunitysItemEntity, fixed at construction and read through getCommunity; the
 * private field has no setter, so the reference cannot be swapped afterwards.
 */
package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;

/**
 * 小区项
 */
public class CommunityItemEvent extends SerializableBase {
	private CommunitysItemEntity community;

	public CommunityItemEvent (CommunitysItemEntity community) {
		this.community = community;
	}

	public CommunitysItemEntity getCommunity() {
		return community;
	}
}
