/*
 * Draws a shop's category menu, with one category name per row. The row at selectedIndex is drawn
 * white with accent text and a visible marker; other rows use the app background and title colour.
 * setSelectedIndex and the public field do not trigger a redraw, so callers must call
 * notifyDataSetChanged themselves. With highlightEnabled false, every row is drawn unselected.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.core.base.BaseSimpleAdapter;
import com.welralio.core.startup.App;
import com.welralio.core.util.DisplayUtils;
import com.welralio.yuebei.R;

import java.util.List;

public class ShopLeftMenuAdapter extends  BaseSimpleAdapter {
	/** 是否选中高亮显示标记 */
	public boolean highlightEnabled = true;
	/** 被选中的index */
	public int selectedIndex = 0;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	private LayoutInflater inflater;
	private List<String> categories = null;

	public ShopLeftMenuAdapter(Context context, List<String> categories) {
		this.categories = categories;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list without copying it. selectedIndex is not reset, so if it is past the new
	 * list's end, no row is highlighted.
	 */
	public void setCategories(List<String> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int index) {
		return categories.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.<View>inflate(R.layout.shop_left_item,null);
		}
		View sign = convertView.findViewById(R.id.left_sign);
		TextView textView = (TextView) convertView.findViewById(R.id.txt);
		RelativeLayout layoutLeft = (RelativeLayout)convertView.findViewById(R.id.re);
		// Every branch sets the background, text colour and marker visibility, so a recycled row
		// never keeps the highlight of another index.
		if (this.highlightEnabled) {
			if (index == this.selectedIndex) {
				layoutLeft.setBackgroundColor(Color.WHITE);
				textView.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorAccent));
				sign.setVisibility(View.VISIBLE);
			} else {
				layoutLeft.setBackgroundColor(DisplayUtils.getColorCompat(App.context, R.color.app_bg));
				textView.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.title_bar_title_text_color));
				sign.setVisibility(View.GONE);
			}
		} else {
			layoutLeft.setBackgroundColor(DisplayUtils.getColorCompat(App.context, R.color.app_bg));
			textView.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.title_bar_title_text_color));
			sign.setVisibility(View.GONE);
		}

		textView.setText(categories.get(index));
		return convertView;
	}
}
