/*
 * Shows a horizontal row of dates for booking and keeps a single selection among them. Each row's
 * colour and enabled state come from the entity's service-date flag and from whether it matches
 * selectedPosition. A tap goes through selectDate, which stores the position, rebinds every row
 * and posts a ServiceDateHolder carrying the chosen entity on the default EventBus. Other screens
 * learn of the choice only through that event.
 */
package com.welralio.yuebei.adapter.master;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.ServiceDateItemEntity;
import com.welralio.yuebei.event.ServiceDateHolder;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 预约日期横向列表: 显示今天起七天, 没有服务时间的日期不可选
 */
public class MasterServiceSelectDateAdapter extends RecyclerView.Adapter<MasterServiceSelectDateAdapter.DateViewHolder> {
    private Context context;
    private List<ServiceDateItemEntity> dates;
    /**
     * Index of the highlighted date; -1 means nothing is selected, so no row matches until
     * selectDate runs.
     */
    private int selectedPosition = -1;

    public MasterServiceSelectDateAdapter(Context context, List<ServiceDateItemEntity> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * 选中某天, 并发出ServiceDateHolder事件
     */
    public void selectDate(int position) {
        // Stores the index before rebinding, so onBindViewHolder can clear the old highlight and
        // paint the new one. It does not check the service-date flag, so callers may select a
        // disabled date. An index outside the list throws in dates.get.
        selectedPosition = position;
        notifyDataSetChanged();
        EventBus.getDefault().post(new ServiceDateHolder(dates.get(position)));
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service_select_date, parent, false));
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, final int position) {
        ServiceDateItemEntity date = dates.get(position);
        holder.weekText.setText(date.isToday() ? "今天" : date.getLiteDate());
        holder.dateText.setText(date.getDate());
        boolean selected = position == selectedPosition;
        // Non-service dates are grey whatever the selection; otherwise the selected one is
        // accent-coloured and the rest black.
        int color = !date.isServiceDate() ? R.color.colorGray : (selected ? R.color.colorAccent : R.color.text_common_color_black);
        holder.weekText.setTextColor(ContextCompat.getColor(context, color));
        holder.dateText.setTextColor(ContextCompat.getColor(context, color));
        holder.itemView.setSelected(selected);
        // A disabled item view does not run its click listener on Android, so taps on non-service
        // dates never reach selectDate.
        holder.itemView.setEnabled(date.isServiceDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(position);
            }
        });
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView weekText;
        TextView dateText;

        DateViewHolder(View itemView) {
            super(itemView);
            weekText = (TextView) itemView.findViewById(R.id.tv_week);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
