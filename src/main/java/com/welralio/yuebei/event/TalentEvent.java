package com.welralio.yuebei.event;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 临聘相关事件
 */
public class TalentEvent extends SerializableBase {
}
