package com.welralio.yuebei.event.address;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 地址通告
 */
public class AddressNotice extends SerializableBase {
}
