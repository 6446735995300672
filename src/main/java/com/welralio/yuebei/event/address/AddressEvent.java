package com.welralio.yuebei.event.address;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 地址事件
 */
public class AddressEvent extends SerializableBase {
}
