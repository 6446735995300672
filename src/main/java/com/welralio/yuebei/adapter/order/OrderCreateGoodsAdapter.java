/*
 * Reuses the order goods list for order creation, showing the cart quantity as the buy count.
 */
package com.welralio.yuebei.adapter.order;

import android.content.Context;

import com.welralio.yuebei.entity.order.OrderGoodsInfoEntity;

import java.util.List;

/**
 * 下单页的商品列表, 数量为购物车中的数量
 */
public class OrderCreateGoodsAdapter extends OrderGoodsAdapter {

    public OrderCreateGoodsAdapter(Context context, List<OrderGoodsInfoEntity> items) {
        super(context, items);
    }

    @Override
    protected int getBuyNumber(OrderGoodsInfoEntity goods) {
        return goods.getCart_nums();
    }
}
