/*
 * Turns a list of sort-option strings into dropdown rows and marks the selected option with a
 * highlight color and a check icon. It keeps its own list and context instead of using the base
 * item adapter. getView reuses rows through the holder in the view tag, and updateItemView
 * restyles each row fully. setSelectedPosition changes the mark and redraws the visible rows.
 */
package com.welralio.yuebei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.yuebei.R;

import java.util.List;

/**
 * 主人列表页排序条件弹出adapter
 */
public class SortDropDownAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept as passed, so count and items follow any later change the caller
     * makes to it.
     */
    private List<String> items;
    /**
     * Row index to highlight. It starts at 0, so the first option looks selected by default.
     */
    private int selectedPosition = 0;


    public SortDropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    private void updateItemView(int position, ViewHolder viewHolder) {
        String item = getItemAt(position);
        // A null entry in the list throws here when toString is called.
        viewHolder.text.setText(item.toString());
        if (selectedPosition == position) {
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.master_list_filter_item_selected_main));
            viewHolder.ivSelected.setImageResource(R.mipmap.icon_index_sel);
        } else {
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.master_list_filter_item_normal_main));
            // The icon is cleared so a reused row that was selected before does not keep the check
            // mark.
            viewHolder.ivSelected.setImageBitmap(null);
        }
    }

    public String getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, not a value taken from the option text.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            // Inflated without a parent, so the row root's layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_list_sort_drop_down, null);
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
