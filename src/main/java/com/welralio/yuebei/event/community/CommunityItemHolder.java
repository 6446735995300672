/*
 * SerializableBase subclass that keeps one CommunitysItemEntity in a private field, set only by
 * its constructor.
 */
package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;

/**
 * 小区数据持有类
 */
public class CommunityItemHolder extends SerializableBase {
	private CommunitysItemEntity community;

	public CommunityItemHolder (CommunitysItemEntity community) {
		this.community = community;
	}
}
