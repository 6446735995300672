/*
 * Shows the goods in a cart as list rows, each with an image, name, unit, price and a quantity
 * stepper. getView binds a GoodsItemEntity to a recycled row and stores that entity on the row's
 * count text view. The add, minus and delete buttons carry the row's ViewHolder as their tag, so
 * their click handlers can reach the count view. Add and minus pass the current count text to
 * adjustCartNum, inherited from GoodsStepperAdapter. Delete goes through resetCount, which zeroes
 * the entity, tells the inherited listener and redraws the list.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CartMenuAdapter extends  GoodsStepperAdapter implements View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	List<GoodsItemEntity> items;

	public CartMenuAdapter(Context context,
			List<GoodsItemEntity> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Relies on getView having stored the row's GoodsItemEntity as the text view's tag. The entity
	 * itself is set to zero, so the zero count survives view recycling and is shown again on the
	 * next redraw. The inherited listener is told only when one has been set.
	 */
	private void resetCount(TextView textView) {
		GoodsItemEntity entity = (GoodsItemEntity) textView.getTag();
		entity.cart_nums = 0;
		textView.setText(0+"");
		if(this.listener != null){
			listener.onGoodsChanged(this, entity);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the list reference without copying it, so later changes to the caller's list appear
	 * on the next redraw.
	 */
	public void setItems(List<GoodsItemEntity> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {

	}

	@Override
	public int getCount() {
		return items.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GoodsItemEntity entity = items.get(position);
		ViewHolder vh = null;
		// Each inflated view gets one holder, which is found again through the view tag. Every
		// field bound below must therefore be set on each call, or it keeps the value of the row
		// bound there before.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_bmenu_item, null);
			vh = new ViewHolder();
			vh.totalPriceText = (TextView) convertView
					.findViewById(R.id.tv_total_price);
			vh.nameText = (TextView) convertView.findViewById(R.id.tv_menu_name);
			vh.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
			vh.numText = (TextView) convertView.findViewById(R.id.tv_nums);
			vh.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
			vh.addButton = (Button) convertView.findViewById(R.id.btn_add);
			vh.minusButton = (Button) convertView.findViewById(R.id.btn_min);
			vh.image = (SimpleDraweeView) convertView.findViewById(R.id.img_menu);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Loading is skipped when the entity has no image URL.
		if (StringUtils.isNotEmpty(entity.getImager())) {
			ImageLoader.load(entity.getImager(), vh.image);
		}
		vh.numText.setText(""+entity.cart_nums);
		vh.nameText.setText("" + entity.getName());
		vh.unitText.setText("元/" + entity.getUnit());
		vh.totalPriceText.setText(NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(entity.getPrice()))),2));
		// resetCount reads this entity tag back when delete is pressed.
		vh.numText.setTag(entity);
		vh.deleteButton.setTag(entity);
		// The buttons carry the holder rather than the entity, so each handler reads the count
		// view of the row as it is currently bound.
		vh.addButton.setTag(vh);
		vh.addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewHolder vh = (ViewHolder) v.getTag();
				// Passes the displayed count as text; the first argument is 1 here and 0 in the
				// minus handler.
				adjustCartNum(1, vh.numText.getText().toString(), vh.numText);
			}
		});
		vh.minusButton.setTag(vh);
		vh.minusButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ViewHolder vh = (ViewHolder) v.getTag();
				adjustCartNum(0, vh.numText.getText().toString(), vh.numText);
			}
		});
        // This replaces the entity tag set a few lines above, and the handler below reads the tag
        // back as a ViewHolder.
        vh.deleteButton.setTag(vh);
        vh.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder vh = (ViewHolder) v.getTag();
                resetCount(vh.numText);
            }
        });
		// Once the cart count reaches the stock, only the background changes to the other icon;
		// the click listener stays attached.
		if (entity.getCart_nums() >= entity.getStock()) {
			vh.addButton.setBackgroundResource(R.mipmap.icon_shop_add_false);
		} else {
			vh.addButton.setBackgroundResource(R.mipmap.icon_shop_add_new);
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView totalPriceText;
		public TextView nameText;
		public TextView unitText;
		public TextView numText;
		private Button addButton;
		private Button minusButton;
		private ImageView deleteButton;

		private SimpleDraweeView image;

	}
}
