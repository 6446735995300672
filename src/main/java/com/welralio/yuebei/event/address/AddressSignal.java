package com.welralio.yuebei.event.address;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 地址信号
 */
public class AddressSignal extends SerializableBase {
}
