package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 小区事件
 */
public class CommunityEvent extends SerializableBase {
}
