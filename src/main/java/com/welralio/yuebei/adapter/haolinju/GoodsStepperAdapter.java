/*
 * Holds the shared cart step logic. adjustCartNum turns a plus or minus click into a new cart
 * count, clamps it by stock and purchase limit, stores it on the entity, and reports it to the
 * listener. The list methods here return empty values, so subclasses such as GoodsListAdapter
 * supply the rows.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welralio.core.base.BaseSimpleAdapter;
import com.welralio.core.startup.App;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.GoodsAdapterListener;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;

/**
 * 显示商品与处理相关动作的适配器，如加减购物车用
 */
public class GoodsStepperAdapter extends BaseSimpleAdapter {
    /**
     * Notified after every adjustCartNum call; may be null.
     */
    GoodsAdapterListener listener;


    // action: 0 减一, 1 加一, 其他值只做校验
    public void adjustCartNum(int action, String text, final TextView tag) {
        // Empty text counts as 0; non-numeric text makes parseInt throw NumberFormatException.
        int num = Integer.parseInt(TextUtils.isEmpty(text) ? "0" : text);

        switch (action) {
            case 0:
                num--;
                break;
            case 1:
                num++;
                break;
        }

        // Minus on a count of 0 stays at 0.
        if (num < 0) {
            num = 0;
        }


        // The TextView's tag must be the GoodsItemEntity, as set in GoodsListAdapter.getView.
        final GoodsItemEntity goodsItemEntity = (GoodsItemEntity) tag.getTag();
        //判断加减库存
        if (num > goodsItemEntity.getStock()) {
            num = goodsItemEntity.getStock();
        } else {
            // The purchase limit is checked only when the count is within stock. With
            // memberBuyNumber set, the cap is what remains: limit 5 and 3 already bought, a count
            // of 2 plus one gives 3, which is cut to 2 with a toast.
            if (goodsItemEntity.getBuyLimitNum() != 0) {
                if (goodsItemEntity.getMemberBuyNumber() != 0) {
                    if (num > goodsItemEntity.getBuyLimitNum() - goodsItemEntity.getMemberBuyNumber()) {
                        num = goodsItemEntity.getBuyLimitNum() - goodsItemEntity.getMemberBuyNumber();
                        Toast.makeText(App.context, App.context.getResources().getString(R.string.limit_num), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (num > goodsItemEntity.getBuyLimitNum()) {
                        num = goodsItemEntity.getBuyLimitNum();
                        Toast.makeText(App.context, App.context.getResources().getString(R.string.limit_num), Toast.LENGTH_SHORT).show();

                    }
                }

            }
        }


        // Writes the count to both the entity and the TextView, then redraws all rows.
        goodsItemEntity.cart_nums = num;
        tag.setText(num + "");

        notifyDataSetChanged();
        if (listener != null) {
            listener.onGoodsChanged(this,goodsItemEntity);
        }
    }

    public void setListener(GoodsAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
