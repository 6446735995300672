/*
 * Binds recommended goods to cells that show an image, price, unit, name, sold count and a
 * purchase-limit icon. Views are looked up again on every getView call and stored in adapter
 * fields, so those fields always refer to the cell bound most recently. The image height is
 * computed from the screen width, which gives every cell the same image size.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RecommendGoodsAdapter extends BaseAdapter {
	Context context;
	List<GoodsItemEntity> goods;
	/**
	 * These fields are overwritten on every getView call and hold only the views of the last bound
	 * cell.
	 */
	SimpleDraweeView imageView;
	TextView nameText;
	TextView priceText;
	TextView unitText;
	TextView marketNumText;

	ImageView limitIcon;

	public RecommendGoodsAdapter(Context context, List<GoodsItemEntity> goods) {
		this.context = context;
		this.goods = goods;
	}

	public GoodsItemEntity getGoodsItem(int position) {
		return goods.get(position);
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return getGoodsItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.recomment_listitem, null);
		}
		limitIcon = (ImageView) convertView.findViewById(R.id.img_limit);
		nameText = (TextView) convertView.findViewById(R.id.tv_commodityname);
		priceText = (TextView) convertView.findViewById(R.id.tv_price);
		unitText = (TextView) convertView.findViewById(R.id.tv_unit);
		marketNumText = (TextView) convertView.findViewById(R.id.tv_marketnum);
		imageView = (SimpleDraweeView) convertView
				.findViewById(R.id.img_commodity);

		// 图片大小的适配
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		params.height = (DisplayUtils.getScreenWidth(App.context) - ScreenUtil
				.dipToPx(26)) / 2
				* 100 / 130;
		imageView.setLayoutParams(params);
		// The price string is parsed with zero as the fallback, passed through metersToKilometers
		// and rounded to two decimals.
		priceText.setText(NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(goods.get(position).getPrice()))),2)+"");
		unitText.setText(goods.get(position).getUnit());
		nameText.setText(goods.get(position).getName());
		ImageLoader.load(goods.get(position).getImager(),
					imageView);
		marketNumText.setText("已售" + goods.get(position).getSales());
		// A buy limit of 0 hides the limit icon, and any other value shows it.
		if (goods.get(position).getBuyLimitNum() == 0) {
			limitIcon.setVisibility(View.GONE);
		} else {
			limitIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
