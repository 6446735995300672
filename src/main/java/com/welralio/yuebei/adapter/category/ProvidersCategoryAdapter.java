/*
 * Shows a shop's menu categories as cells and starts a screen when one is tapped. With style 0 at
 * most eight cells are shown, and once there are eight or more categories the eighth cell becomes
 * a "more" entry that opens the full category screen with the whole list. Every other tap opens
 * the shop's item grid filtered by the tapped category, carrying the shop id and name given to the
 * constructor. Style 1 shows all categories and never shows the "more" entry.
 */
package com.welralio.yuebei.adapter.category;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.MoreProvidersMenuCategoryActivity;
import com.welralio.yuebei.activity.haolinju.ShopGridListActivity;
import com.welralio.yuebei.entity.haolinju.ProvidersMenuCategory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ProvidersCategoryAdapter extends BaseAdapter {
	private List<ProvidersMenuCategory> categories;
	Context context;
	private int style; // 0 最多显示8个（第8个为“更多”） 1 全部显示
	TextView nameView;
	SimpleDraweeView iconView;
	private String shopId;
	private String shopName;

	public ProvidersCategoryAdapter(Context context,List<ProvidersMenuCategory> categories,int style,String shopId,String shopName) {
		this.context = context;
		this.categories = categories;
		this.style = style;
		this.shopId = shopId;
		this.shopName = shopName;
	}

	@Override
	public int getCount() {
		// Style 0 caps the count at eight: 12 categories give 8 cells, and 5 categories give 5.
		if(style==0){
			if(categories.size() <= 8){  // 8个ITEM或者少于8个
				return categories.size();
			}else{
				return 8;
			}
		}else{
			return categories.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.list_item_classify,null);
		}
		nameView = (TextView) view.findViewById(R.id.tv_classifyname);
		iconView = (SimpleDraweeView) view.findViewById(R.id.img_classify);
		nameView.setText(categories.get(position).getCategoryName());
		// An empty icon text falls back to a bundled resource image loaded through a res URI.
		if (StringUtils.isNotEmpty(categories.get(position).getCustomIcon())) {
			ImageLoader.loadUrl(categories.get(position).getCustomIcon(),iconView);
		}else {
			ImageLoader.loadUri(Uri.parse("res:///2130903426"),iconView);
		}
		if(style != 1){
			// With eight or more categories the cell at position 7 is relabelled as "more". With
			// exactly 8 categories, categories.get(7) is therefore never shown as its own cell and
			// is reached only through the "more" screen.
			if(categories.size() >= 8){

				if(position == 7){
					nameView.setText("更多");
					ImageLoader.loadUri(Uri.parse("res:///2130903427"),iconView);
				}

			}
		}
		// The listener is attached again on every bind, so a recycled view always acts on the
		// position it was bound to last.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(style == 0){
					if(categories.size() >= 8){
						if (position == 7) {
							MoreProvidersMenuCategoryActivity.launch(context,categories,shopId,shopName);
						}else{
							ShopGridListActivity.start(context,shopId,categories.get(position).getCategoryId(),categories.get(position).getCategoryName(),shopName);
						}
					}else{
						ShopGridListActivity.start(context,shopId,categories.get(position).getCategoryId(),categories.get(position).getCategoryName(),shopName);
					}
				}else{
					ShopGridListActivity.start(context,shopId,categories.get(position).getCategoryId(),categories.get(position).getCategoryName(),shopName);
				}

			}
		});
		return view;
	}
}
