package com.welralio.yuebei.event.goods;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 购物车数据变化, 刷新购物车
 */
public class CartRefreshEvent extends SerializableBase {
}
