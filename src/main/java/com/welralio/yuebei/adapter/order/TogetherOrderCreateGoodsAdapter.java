/*
 * Lists group-buy goods as rows showing a cover image, activity name, minimum group size,
 * single-purchase price and unit. getView inflates a row only when no recycled view is passed in,
 * keeps a GoodsViewHolder on the row's tag, and fills it through populate with getItem's entity.
 * The holder's view fields are set by ButterKnife from their @Bind ids.
 */
package com.welralio.yuebei.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.base.ItemListAdapter;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.ParseUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.GroupBuyEntity;
import com.welralio.yuebei.util.OrderUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class TogetherOrderCreateGoodsAdapter extends ItemListAdapter<GroupBuyEntity> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder viewHolder;

        if (convertView == null) {
            // With a null parent, layout attributes on the row's root are not turned into layout
            // params at inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.module_together_order_create_goods, null);
            viewHolder = new GoodsViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }

        viewHolder.populate(getItem(position));

        return convertView;
    }

    protected TogetherOrderCreateGoodsAdapter() {
        super(null, null);
    }

    static class GoodsViewHolder {


        @Bind(R.id.iv_good_cover)
        SimpleDraweeView ivGoodCover;
        @Bind(R.id.tv_goods_name)
        TextView         tvGoodsName;
        @Bind(R.id.tv_together_member_number)
        TextView         tvTogetherMemberNumber;
        @Bind(R.id.tv_single_price)
        TextView         tvSinglePrice;
        @Bind(R.id.tv_backslash)
        TextView         tvBackslash;
        @Bind(R.id.tv_unit)
        TextView         tvUnit;

        GoodsViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

        void populate(GroupBuyEntity entity) {
            tvGoodsName.setText(entity.getActivitiesName());
            // For a minimum number of 3 the text reads "3人团".
            tvTogetherMemberNumber.setText(entity.getMinimumNumber() + "人团");
            tvUnit.setText(entity.getUnit());
            // The price string goes through ParseUtils.toInt and OrderUtil.fenToYuan, and the
            // result's text is prefixed with the ￥ sign.
            tvSinglePrice.setText("￥" + OrderUtil.fenToYuan(ParseUtils.toInt(entity.getAlonePurchasePrice())).toString());
            // Any exception while loading the cover, such as get(0) on an empty image list, is
            // printed; the text fields were set beforehand and keep their values.
            try {
                ImageLoader.load(entity.getMainImg().get(0), ivGoodCover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
