package com.welralio.yuebei.event.wallet;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 钱包事件
 */
public class WalletEvent extends SerializableBase{

}
