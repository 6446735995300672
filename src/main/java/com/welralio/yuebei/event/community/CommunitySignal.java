package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 小区数据
 */
public class CommunitySignal extends SerializableBase {
}
