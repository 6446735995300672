/*
 * Shows group-buy offers as rows with an image, a name, a minimum group size and a price per
 * piece. An inflated row is reused through a holder kept in its tag, and the holder fills the
 * views from the GroupBuyEntity at that position.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.base.ItemListAdapter;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.GroupBuyEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PGoodsAdapter extends ItemListAdapter<GroupBuyEntity> {

	public PGoodsAdapter(Context context, List<GroupBuyEntity> list) {
		super(context,list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GoodsViewHolder holder;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.list_item_p_goods,null);
			holder = new GoodsViewHolder(view);
			// The holder is stored in the tag on first inflate, and the else branch below relies
			// on finding it there when a row is recycled.
			view.setTag(holder);
		}else{
			holder = (GoodsViewHolder) view.getTag();
		}
		holder.bind(getItem(position));
		return view;
	}

	static class GoodsViewHolder {
		@Bind(R.id.item_img)
		SimpleDraweeView itemImg;
		@Bind(R.id.tv_item)
		TextView tvItem;
		@Bind(R.id.tv_count)
		TextView tvCount;
		@Bind(R.id.tv_price)
		TextView tvPrice;
		GoodsViewHolder(View view){
			ButterKnife.bind(this,view);
		}
		void bind(GroupBuyEntity entity){
			// Only the first main image is used, and get(0) throws if the image list is empty.
			if (StringUtils.isNotEmpty(entity.getMainImg().get(0))) {
				ImageLoader.loadUrl(entity.getMainImg().get(0),itemImg);
			}
			tvItem.setText(entity.getActivitiesName());
			// The minimum number of pieces is shown followed by a group suffix.
			tvCount.setText(entity.getMinimumNumber()+"件团");
			double temp = NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(entity.getGroupPurchasePrice()))).doubleValue();
			// The shown price is rounded to two decimal places, with a yuan sign in front and a
			// per-piece suffix after it.
			tvPrice.setText("￥"+NumberUtils.roundToScale(temp,2)+"/件");
		}
	}
	
}
