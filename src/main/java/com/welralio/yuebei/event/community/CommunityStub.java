package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 进入社区的签名
 */
public class CommunityStub extends SerializableBase {
}
