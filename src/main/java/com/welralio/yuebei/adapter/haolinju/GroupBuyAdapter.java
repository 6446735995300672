/*
 * Renders group-buy activities as list items, one GroupBuyEntity per item. getView binds the
 * title, first main image, status colours, countdown, prices and sold count. Colours are chosen by
 * the result code: "0" is green, "3" is red, and anything else is grey. The join button style
 * depends on TimeFormatter.isNotExpired, given the entity's end time and system time. Item width
 * depends on the list size: a single item stretches with weight, while several items each take
 * 19/20 of the screen width.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.GroupBuyEntity;
import com.welralio.yuebei.util.TimeFormatter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class GroupBuyAdapter extends BaseAdapter {
	Context context;
	List<GroupBuyEntity> groupBuys;

	/**
	 * Shared across getView calls; it points at the holder of the row currently being bound.
	 */
	private ViewHolder holder;

	public GroupBuyAdapter(Context context, List<GroupBuyEntity> groupBuys) {
		this.context = context;
		this.groupBuys = groupBuys;
	}

	@Override
	public int getCount() {
		return groupBuys.size();
	}

	@Override
	public Object getItem(int position) {
		return groupBuys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is built once per inflated view and found again through the view tag
		// afterwards.
		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.groupbuy_viewpageitem, null);
			holder = new ViewHolder();
			holder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.img_shop);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.disabledIcon = (ImageView) convertView
					.findViewById(R.id.img_disabled);
			holder.lineIcon = (ImageView) convertView
					.findViewById(R.id.img_xian);
			holder.timeImageLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_timeimg);
			holder.timeLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_time);
			holder.conditionText = (TextView) convertView
					.findViewById(R.id.tv_condition);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tagText = (TextView) convertView.findViewById(R.id.tv_tag);
			holder.goodsNumText = (TextView) convertView
					.findViewById(R.id.tv_goodsnum);
			holder.marketPriceText = (TextView) convertView
					.findViewById(R.id.tv_marketprice);
			holder.marketNumText = (TextView) convertView
					.findViewById(R.id.marketnum);
			holder.root = (LinearLayout) convertView
					.findViewById(R.id.ll_view);
			holder.joinButton = (TextView) convertView.findViewById(R.id.tv_join_groupbuy);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			int cachePosition = holder.cachedPosition;
		}

		holder.position = position;
		holder.cachedPosition = position;

		// 图片
		ImageLoader.load(groupBuys.get(position).getMainImg().get(0), holder.image);

		// 标题
		holder.title.setText(groupBuys.get(position).getActivitiesName());

		// 未成团：是0 以成团：是3
		if (groupBuys.get(position).getResult().equals("0")) {
			holder.timeImageLayout.setBackgroundColor(Color
					.parseColor("#19c064"));
			// 0代表未成团
			holder.timeLayout.setBackgroundResource(R.drawable.green_radius_bg);
			holder.conditionText.setText("差" + groupBuys.get(position).getLackNumber()
					+ "件");
			// The highlight starts after the leading 差 and spans as many characters as the lack
			// number has; for "12" in 差12件 the range is 1 to 3.
			StringUtils.highlightText(holder.conditionText, 1,
					groupBuys.get(position).getLackNumber().length() + 1,
					Color.parseColor("#ed5050"));
		} else if (groupBuys.get(position).getResult().equals("3")) {
			holder.timeImageLayout.setBackgroundColor(Color
					.parseColor("#ed5050"));
			holder.timeLayout.setBackgroundResource(R.drawable.red_radius_bg);
			holder.conditionText.setText("已成团");
			// Only this branch sets tagText visible; the other result branches leave its
			// visibility as the recycled row had it.
			holder.tagText.setVisibility(View.VISIBLE);
		} else {
			holder.timeImageLayout.setBackgroundColor(Color
					.parseColor("#999999"));
			holder.timeLayout.setBackgroundResource(R.drawable.gray_radius_bg);
			holder.conditionText.setText("差" + groupBuys.get(position).getLackNumber()
					+ "件");
			StringUtils.highlightText(holder.conditionText, 1,
					groupBuys.get(position).getLackNumber().length() + 1,
					Color.parseColor("#ed5050"));
		}
		
		//根据活动的到期时间和系统时间来判断活动期内
		if (TimeFormatter.isNotExpired(groupBuys.get(position).getEndDateTime(), groupBuys
				.get(position).getSystemTime())){
			holder.joinButton.setBackgroundResource(R.drawable.orange_radius_btn);
			holder.disabledIcon.setVisibility(View.GONE);
			// Within the active period, result "0" hides the tag and "3" shows it. Any other
			// result leaves tagText unchanged.
			if (groupBuys.get(position).getResult().equals("0")) {
				holder.tagText.setText("未成团,活动时间未到,您可以继续参团购买");
				holder.tagText.setVisibility(View.GONE);
			}else if (groupBuys.get(position).getResult().equals("3")) {
				holder.tagText.setText("已成团,活动时间未到,您可以继续参团购买");
				holder.tagText.setVisibility(View.VISIBLE);
			}
		}else{
			holder.joinButton.setBackgroundResource(R.drawable.gray_radius_btn);
			holder.disabledIcon.setVisibility(View.GONE);
			holder.tagText.setText("活动时间已过");
		}
		
		// The limit icon is hidden when the buy limit is empty or "0" and shown for any other
		// value.
		if (TextUtils.isEmpty(groupBuys.get(position).getBuyLimitNum()) || groupBuys.get(position).getBuyLimitNum().equals("0")) {
			holder.lineIcon.setVisibility(View.GONE);
		} else {
			holder.lineIcon.setVisibility(View.VISIBLE);
		}
		
		// Produces text such as 5件成团   ¥ followed by the group price, which is parsed, passed
		// through metersToKilometers and rounded to two decimals.
		holder.goodsNumText.setText(groupBuys.get(position).getMinimumNumber() + "件成团" + "   ¥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(groupBuys.get(position).getGroupPurchasePrice()))),2));
		holder.marketPriceText.setText("¥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(groupBuys.get(position).getAlonePurchasePrice()))),2));
		// setFlags replaces all paint flags with strike-through plus anti-alias. The paint belongs
		// to this view, so the strike-through stays on recycled rows.
		holder.marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		holder.marketNumText.setText("已售" + groupBuys.get(position).getSoldNumber() + "件");

		// Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss. A ParseException is printed
		// and timeText is left as it was.
		try {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			long diff = format.parse(groupBuys.get(position).getEndDateTime()).getTime()
					- format.parse(groupBuys.get(position).getSystemTime()).getTime();
			// 如果过期时间已小于等于0，则应该表示失效
			if (diff <= 0) {
				String timeStr = "0天0小时0分0秒";
				SpannableStringBuilder builder = new SpannableStringBuilder(
						String.format(timeStr));
				// The spans colour the unit characters in 0天0小时0分0秒: 天 at 1 to 2, 小时 at 3 to 5, 分
				// at 6 to 7, and 秒 at 8 to 9.
				builder.setSpan(new ForegroundColorSpan(Color.BLACK), 1, 2,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(Color.BLACK), 3, 5,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(Color.BLACK), 6, 7,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				builder.setSpan(new ForegroundColorSpan(Color.BLACK), 8, 9,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.timeText.setText(builder);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// One item gets wrap_content with weight 1 and a 20 px right margin.
		if (groupBuys.size() == 1) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			layoutParams.setMargins(0, 0, 20, 0);
			holder.root.setLayoutParams(layoutParams);
		} else {
			holder.root.setLayoutParams(new LinearLayout.LayoutParams(
					(DisplayUtils.getScreenWidth(context)) / 20 * 19,
					(DisplayUtils.getScreenHeight(context))));
		}
		return convertView;
	}

	/**
	 * position and cachedPosition both record the index last bound to this row.
	 */
	public class ViewHolder {
		SimpleDraweeView image; // 图片
		TextView title; // 标题
		ImageView disabledIcon; // 上下架
		ImageView lineIcon; // 限时或者限购
		RelativeLayout timeImageLayout; // 时间和差件背景
		RelativeLayout timeLayout; // 时间和差件界面区域
		TextView conditionText; // 未成团：差几件 已成团：已成团
		public TextView timeText; // 距离结束 **天 **小时 **分
		TextView tagText; // 活动时间结束 库存不足
		TextView goodsNumText; // 几件成团，团购价
		TextView marketPriceText; // 单独购买价格（划线）
		TextView marketNumText; // 已售几件
		TextView joinButton; // 参团
		LinearLayout root; // 根结点view
		public int position;
		int cachedPosition;
	}
}
