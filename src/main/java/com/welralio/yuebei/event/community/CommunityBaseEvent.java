package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 小区地理基本信息
 */
public class CommunityBaseEvent extends SerializableBase {
}
