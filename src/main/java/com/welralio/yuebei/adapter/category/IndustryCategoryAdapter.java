/*
 * Adapts a list of industry entries into cells that each show a category name and an icon. The
 * adapter reads the caller's list directly, so any change to that list needs a refresh from the
 * caller.
 */
package com.welralio.yuebei.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.IndustryListEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class IndustryCategoryAdapter extends BaseAdapter {
	private List<IndustryListEntity> industries;
	/**
	 * The view fields below are overwritten on every getView call and only ever point at the views
	 * of the row bound last.
	 */
	Context context;
	TextView nameView;
	SimpleDraweeView iconView;

	public IndustryCategoryAdapter(Context context,List<IndustryListEntity> industries) {
		this.context = context;
		this.industries = industries;
	}
	public IndustryListEntity getIndustry(int position){
		return industries.get(position);
	}

	@Override
	public int getCount() {
		return industries.size();
	}

	@Override
	public Object getItem(int position) {
		return getIndustry(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.list_item_classify,null);
		}
		nameView = (TextView) view.findViewById(R.id.tv_classifyname);
		nameView.setText(industries.get(position).getCategoryName());
		iconView = (SimpleDraweeView) view.findViewById(R.id.img_classify);
		// For these two category names the custom icon field holds a drawable resource id as
		// decimal text, so it is parsed with Integer.valueOf and set directly, and non-numeric
		// text throws NumberFormatException. For every other entry the icon text is loaded as a
		// URL.
		if(industries.get(position).getCategoryName().equals("我的红包") || industries.get(position).getCategoryName().equals("社区团购")){
			iconView.setImageResource(Integer.valueOf(industries.get(position).getCustomIcon()));
		}else {
			ImageLoader.loadUrl(industries.get(position).getCustomIcon(),iconView);
		}

		return view;
	}



}
