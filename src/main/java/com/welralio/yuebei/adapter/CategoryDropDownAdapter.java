/*
 * Turns a list of MasterJobEntity items into dropdown rows and highlights one selected row with
 * its own text colors and a light grey background. getView reuses recycled rows through the holder
 * kept in the view tag, and updateItemView then restyles the row in full. Both branches must be
 * set because a reused row may still carry the selected style. setSelectedPosition stores the
 * index and redraws the visible rows.
 */
package com.welralio.yuebei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.base.ItemListAdapter;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.MasterJobEntity;

import java.util.List;

/**
 * 技能下拉列表adapter
 */
public class CategoryDropDownAdapter extends ItemListAdapter {
    /**
     * Row index to highlight. It starts at 0, so the first row looks selected before any call, and
     * an index outside the list highlights no row.
     */
    private int selectedPosition = 0;

    public CategoryDropDownAdapter(Context context, List items) {
        super(context, items);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    private void updateItemView(int position, ViewHolder viewHolder) {
        MasterJobEntity item = getItemAt(position);
        viewHolder.text.setText(item.getName());
        // The sub-head is cleared for every item, so that line always stays empty and only its
        // color changes with selection.
        viewHolder.tvJobSubHead.setText("");
        if (selectedPosition == position) {
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.master_list_filter_item_selected_main));
            viewHolder.tvJobSubHead.setTextColor(context.getResources().getColor(R.color.master_list_filter_item_selected_sub));
            // Both branches set the background as well as the text colors, so a reused row never
            // keeps the grey highlight of a row it showed before.
            viewHolder.itemView.setBackgroundColor(0xfff7f7f7);
        } else {
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.master_list_filter_item_normal_main));
            viewHolder.tvJobSubHead.setTextColor(context.getResources().getColor(R.color.master_list_filter_item_normal_sub));
            viewHolder.itemView.setBackgroundColor(0xffffffff);
        }
    }

    /**
     * Casts the item from the base adapter, so any element that is not a MasterJobEntity throws
     * ClassCastException here.
     */
    public MasterJobEntity getItemAt(int position) {
        return (MasterJobEntity) super.getItem(position);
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
        // The position doubles as the id, so ids shift whenever items are added or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            // Inflated without a parent, so the layout params on the root of the row layout are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_list_category_drop_down, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        updateItemView(position, holder);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.text)
        TextView text;

        @Bind(R.id.tv_job_sub_head)
        TextView tvJobSubHead;

        /**
         * Holds the row root so updateItemView can paint the whole row background, not only the
         * text views.
         */
        View itemView;

        ViewHolder(View item) {
            itemView = item;
            ButterKnife.bind(this, item);
        }

    }
}
