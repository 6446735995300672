/*
 * Shows a group-buy's detail images stacked at full width, each with an optional caption. Each
 * image's height is computed from the dimensions at the end of its URL before loading, so the
 * image keeps its aspect ratio at screen width. Rows are reused through a holder kept in the view
 * tag.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.base.ItemListAdapter;
import com.welralio.core.startup.App;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.GroupBuyRelevantImg;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PGoodsImgAdapter extends ItemListAdapter<GroupBuyRelevantImg> {

	public PGoodsImgAdapter(Context context, List<GroupBuyRelevantImg> list) {
		super(context,list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		GoodsViewHolder holder;
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.list_item_p_img_goods,null);
			holder = new GoodsViewHolder(view);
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

		GoodsViewHolder(View view){
			ButterKnife.bind(this,view);
		}
		void bind(GroupBuyRelevantImg entity){
			if (StringUtils.isNotEmpty(entity.getImg())) {
				// 图片地址末段带有宽和高，按屏幕宽度等比计算高度
				String[] sizes = StringUtils.splitLastSegment(entity.getImg());
				float screenWidth = ScreenUtil.getScreenWidth(App.appContext);

				// sizes[0] is the width, and sizes[1] is the height followed by the file
				// extension, cut off at the first dot. Example: width "750" and "1000.jpg" on a
				// 1080-pixel screen give newHeight = 1000 × 1080 / 750 = 1440. A non-numeric part
				// throws NumberFormatException.
				int width = Integer.valueOf(sizes[0]);
				int height = Integer.valueOf(sizes[1].split("\\.")[0]);
				int newHeight = (int) (height*screenWidth/width);

				// LinearLayout params are built here, so the image's parent in the item layout
				// must be a LinearLayout.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, newHeight);
				itemImg.setLayoutParams(layoutParams);
				ImageLoader.loadUrl(entity.getImg(),itemImg);
			}
			if (StringUtils.isNotEmpty(entity.getInfo())) {
				tvItem.setText(entity.getInfo());
				tvItem.setVisibility(View.VISIBLE);
			}else{
				// GONE collapses the caption, so an image without text takes no extra space.
				tvItem.setVisibility(View.GONE);
			}

		}
	}
	
}
