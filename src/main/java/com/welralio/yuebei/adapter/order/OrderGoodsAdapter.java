/*
 * Shows an order's goods, one row each, with image, name, price in yuan and buy count. Rows are
 * built with the holder-tag pattern, and the count comes from getBuyNumber so subclasses can
 * change its source.
 */
package com.welralio.yuebei.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welralio.core.base.ItemListAdapter;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.order.OrderGoodsInfoEntity;
import com.welralio.yuebei.util.OrderUtil;

import java.util.List;

/**
 * 订单详情中的商品列表
 */
public class OrderGoodsAdapter extends ItemListAdapter<OrderGoodsInfoEntity> {

    public OrderGoodsAdapter(Context context, List<OrderGoodsInfoEntity> items) {
        super(context, items);
    }

    /**
     * 列表中显示的购买数量
     */
    protected int getBuyNumber(OrderGoodsInfoEntity goods) {
        return goods.getQuantity();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // Inflates and looks up the views once, then reuses the holder stored in the tag when a
        // row is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order_goods, parent, false);
            holder = new GoodsViewHolder();
            holder.coverImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_good_cover);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_single_price);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_buy_nums);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        OrderGoodsInfoEntity goods = getItem(position);
        ImageLoader.load(goods.getImager(), holder.coverImage);
        holder.nameText.setText(goods.getName());
        // Price is converted by OrderUtil.formatYuan and prefixed with the yuan sign.
        holder.priceText.setText("￥" + OrderUtil.formatYuan(goods.getPrice()));
        // Shown as x plus the count, for example x3 for three items.
        holder.numberText.setText("x" + getBuyNumber(goods));
        return convertView;
    }

    static class GoodsViewHolder {
        SimpleDraweeView coverImage;
        TextView nameText;
        TextView priceText;
        TextView numberText;
    }
}
