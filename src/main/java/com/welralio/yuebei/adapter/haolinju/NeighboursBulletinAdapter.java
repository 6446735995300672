/*
 * Lists neighbourhood bulletins as a timeline. Each row shows a tag in the category's colour, the
 * text, a thumbnail from the first image, an image count and the source neighbourhood. Day and
 * month labels appear on the first row and wherever a row's creation day differs from the previous
 * row's, so the list is expected in date order. Further pages are appended with addItems. Tapping
 * a row stores the item in CacheEntity before the detail screen starts.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.linli.NeighboursDetailActivity;
import com.welralio.yuebei.entity.linli.CacheEntity;
import com.welralio.yuebei.entity.linli.NeighboursBulletinImagersList;
import com.welralio.yuebei.entity.linli.RequestBulletinList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NeighboursBulletinAdapter extends BaseAdapter {
	List<RequestBulletinList.NeighboursItemEntity> items;
	Context context;
	private TextView dateView;
	private TextView monthView;
	private SimpleDraweeView avatarView;
	private TextView tagView;
	private TextView contentView;
	private TextView countView;
	private TextView neighbourhoodView;


	public NeighboursBulletinAdapter(Context context, List<RequestBulletinList.NeighboursItemEntity> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Maps a two-digit month "01" to "12" to its Chinese month name. Any other text, such as "3"
	 * without the leading zero, gives an empty string, and a null month throws.
	 */
	private String formatMonth(String month){
		String result = "";
		switch (month.toString()){
			case "01": result = "一月";break;
			case "02": result = "二月";break;
			case "03": result = "三月";break;
			case "04": result = "四月";break;
			case "05": result = "五月";break;
			case "06": result = "六月";break;
			case "07": result = "七月";break;
			case "08": result = "八月";break;
			case "09": result = "九月";break;
			case "10": result = "十月";break;
			case "11": result = "十一月";break;
			case "12": result = "十二月";break;
		}
		return result;
	}

	/**
	 * Appends to the same list the adapter reads, so the list passed to the constructor must
	 * accept addAll.
	 */
	public void addItems(List<RequestBulletinList.NeighboursItemEntity> newItems){
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.list_item_masterdynamic,null);
		}
		dateView = (TextView) view.findViewById(R.id.tv_date);
		monthView = (TextView) view.findViewById(R.id.tv_month);
		avatarView = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
		tagView = (TextView) view.findViewById(R.id.tv_tag);
		contentView = (TextView) view.findViewById(R.id.tv_content);
		countView = (TextView) view.findViewById(R.id.tv_num);
		neighbourhoodView = (TextView) view.findViewById(R.id.tv_neighbourhoodsname);

		// The thumbnail is the first image. When the image list is null or empty the thumbnail is
		// hidden with GONE, so the row collapses around it.
		if(items.get(position).getBulletinImagersList() != null && items.get(position).getBulletinImagersList().size() != 0){
			ImageLoader.loadUrl(((NeighboursBulletinImagersList) items.get(position).getBulletinImagersList().get(0)).getIconUrl(),avatarView);
			avatarView.setVisibility(View.VISIBLE);
		}else {
			avatarView.setVisibility(View.GONE);
		}

		tagView.setText(items.get(position).getCategoryName());
		contentView.setText(items.get(position).getBulletinContent());

		if(items.get(position).getBulletinImagersList() != null && items.get(position).getBulletinImagersList().size() != 0) {
			countView.setText("共"+items.get(position).getBulletinImagersList().size()+"张");
			countView.setVisibility(View.VISIBLE);
		}else{
			countView.setVisibility(View.GONE);
		}
		// Color.parseColor throws IllegalArgumentException when the category colour is null or not
		// a recognised colour string such as "#RRGGBB".
		tagView.setTextColor(Color.parseColor(items.get(position).getCategoryColor()));
		neighbourhoodView.setText("来自"+items.get(position).getNeighbourhoodsName());

		// createTime is sliced at fixed offsets: characters 0–10 form the day key, 5–7 the month
		// and 8–10 the day. It therefore needs a yyyy-MM-dd prefix, and text shorter than 10
		// characters throws StringIndexOutOfBoundsException.
		if(position == 0){		// 第一条
			dateView.setText(items.get(position).getCreateTime().substring(8,10));
			monthView.setText(formatMonth(items.get(position).getCreateTime().substring(5,7)));
			dateView.setVisibility(View.VISIBLE);
			monthView.setVisibility(View.VISIBLE);
		}else if(items.get(position).getCreateTime().substring(0,10).equals(items.get(position-1).getCreateTime().substring(0,10))){  // 同一天
			// INVISIBLE keeps the label space, so rows of the same day stay aligned with the row
			// that shows the date.
			dateView.setVisibility(View.INVISIBLE);
			monthView.setVisibility(View.INVISIBLE);
		}else{
			dateView.setText(items.get(position).getCreateTime().substring(8,10));
			monthView.setText(formatMonth(items.get(position).getCreateTime().substring(5,7)));
			dateView.setVisibility(View.VISIBLE);
			monthView.setVisibility(View.VISIBLE);
		}


		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is placed in CacheEntity first, so it is already there when the detail
				// screen opens.
				CacheEntity.setInstance(items.get(position));
				NeighboursDetailActivity.start(context,true);
			}
		});

		return view;
	}
}
