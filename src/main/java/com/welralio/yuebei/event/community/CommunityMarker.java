package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 小区地理信息
 */
public class CommunityMarker extends SerializableBase {
}
