/*
 * Turns a list of MasterSkillEntity items into dropdown rows. The selected row gets the selected
 * text color and a check icon. Rows are reused through the holder stored in the view tag, and
 * updateItemView restyles each row on every getView call. setSelectedPosition stores the index and
 * redraws the visible rows.
 */
package com.welralio.yuebei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.base.ItemListAdapter;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.MasterSkillEntity;

import java.util.List;

/**
 * 二级技能下拉列表adapter
 */
public class CategorySecondDropDownAdapter extends ItemListAdapter {
    /**
     * Row index to highlight. It starts at 0, so the first row looks selected until it is changed,
     * and an index outside the list marks no row.
     */
    private int selectedPosition = 0;

    public CategorySecondDropDownAdapter(Context context, List items) {
        super(context, items);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    private void updateItemView(int position, ViewHolder viewHolder) {
        MasterSkillEntity item = getItemAt(position);
        viewHolder.text.setText(item.getName());
        if (selectedPosition == position) {
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.master_list_filter_item_selected_main));
            // Only the selected row shows the icon_index_sel image.
            viewHolder.ivSelected.setImageResource(R.mipmap.icon_index_sel);
        } else {
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.master_list_filter_item_normal_main));
            // The image is cleared so a reused row that was selected before does not keep the
            // check icon.
            viewHolder.ivSelected.setImageBitmap(null);
        }
    }

    /**
     * Casts the item from the base adapter, so any element that is not a MasterSkillEntity throws
     * ClassCastException.
     */
    public MasterSkillEntity getItemAt(int position) {
        return (MasterSkillEntity) super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }


    @Override
    public long getItemId(int i) {
        // The id equals the position and is not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            // Inflated without a parent, so the row's root layout params are ignored.
            view = LayoutInflater.from(context).inflate(R.layout.item_list_category_second_drop_down, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        updateItemView(position, holder);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.text)
        TextView text;

        @Bind(R.id.iv_selected)
        ImageView ivSelected;

        ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }

    }
}
