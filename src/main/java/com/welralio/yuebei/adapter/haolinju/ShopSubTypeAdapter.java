/*
 * Lists shop sub-types by name. The entry whose classId equals selectedClassId is coloured with
 * colorMaster, and the others use the title colour. The selection can be set by class id through
 * setSelectedClassId or by display name through selectType, and both redraw the list. The initial
 * id is "-1".
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.core.base.BaseSimpleAdapter;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.ShopTypeEntity;

import java.util.List;

public class ShopSubTypeAdapter extends  BaseSimpleAdapter {
	private LayoutInflater inflater;
	private List<ShopTypeEntity> types;
	private Context context;
	private String selectedClassId = "-1";

	/**
	 * @param selectedClassId
	 *            the selectedClassId to set
	 */
	public void setSelectedClassId(String selectedClassId) {
		this.selectedClassId = selectedClassId;
		notifyDataSetChanged();
	}

	/**
	 * Leaves types, context and inflater null, so the list methods cannot be used on an instance
	 * built this way.
	 */
	public ShopSubTypeAdapter(){
		
	}
	public ShopSubTypeAdapter(Context context, List<ShopTypeEntity> types) {
		this.context = context;
		this.types = types;
		inflater = LayoutInflater.from(context);
	}

	// 根据类名选中对应分类
	public void selectType(String className){
		for (ShopTypeEntity ety : types) {
			if (ety.getName() != null && ety.getName().equals(className)) {
				selectedClassId = ety.getClassId();
				notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopTypeEntity entity = (ShopTypeEntity) types.get(position);
		
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_shop_list_sub_type,
					null);
			vh = new ViewHolder();
			vh.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_item);
			vh.nameText = (TextView) convertView.findViewById(R.id.tv_name);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.nameText.setText(entity.getName());
		// The class id and name are kept on the holder, so code holding the row view can read them
		// from its tag.
		vh.classId = entity.getClassId();
		vh.name = entity.getName();

		// An empty selectedClassId matches nothing, and a null classId on the entity never equals
		// the selection.
		if (StringUtils.isNotEmpty(selectedClassId)
				&& selectedClassId.equals(entity.getClassId())) {
			vh.nameText.setTextColor(context.getResources().getColor(
					R.color.colorMaster));
		} else {
			vh.nameText.setTextColor(context.getResources().getColor(
					R.color.title_bar_title_text_color));
		}

		return convertView;
	}

	public class ViewHolder {

		public TextView nameText;
		public RelativeLayout itemLayout;
		public String classId;
		public String name;

	}
}
