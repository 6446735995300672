package com.welralio.yuebei.event.job;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 职业/技能选中状态变化
 */
public class JobSelectionChangedEvent extends SerializableBase {
}
