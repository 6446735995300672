/*
 * Presents a single-choice list of return reasons with a check mark on the selected row. A tap
 * stores the position, rebinds and tells the listener the position and whether it is the last row,
 * the other-reason entry.
 */
package com.welralio.yuebei.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralio.core.base.ItemListAdapter;
import com.welralio.yuebei.R;

import java.util.List;

/**
 * 退单原因单选列表, 最后一项为"其他原因"
 */
public class OrderRebackReasonAdapter extends ItemListAdapter<String> {

    public interface OnReasonSelectedListener {
        /**
         * @param checked 是否选中了"其他原因"
         * @param pos     选中的位置
         */
        void onReasonSelected(boolean checked, int pos);
    }

    /**
     * Starts at 0, so the first reason is checked before any tap.
     */
    private int selectedPosition = 0;
    private OnReasonSelectedListener onReasonSelectedListener;

    public OrderRebackReasonAdapter(Context context, List<String> reasons) {
        super(context, reasons);
    }

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        this.onReasonSelectedListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getOtherReasonPosition() {
        // The last index; with an empty list this is -1, which no row matches.
        return getCount() - 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_reback_reason, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_reason)).setText(getItem(position));
        ((ImageView) convertView.findViewById(R.id.iv_check)).setSelected(position == selectedPosition);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (onReasonSelectedListener != null) {
                    // The listener is optional; without one the selection still changes and can be
                    // read with getSelectedPosition.
                    onReasonSelectedListener.onReasonSelected(position == getOtherReasonPosition(), position);
                }
            }
        });
        return convertView;
    }
}
