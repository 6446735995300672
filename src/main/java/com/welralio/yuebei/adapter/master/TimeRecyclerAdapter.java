/*
 * Lists one day's time ranges with a check mark for each. A tap flips the selected flag on the
 * entity itself, rebinds and hands the day's whole range list to the callback. notifyChanged is
 * the common refresh path for taps and for changes made outside, so every change is reported the
 * same way.
 */
package com.welralio.yuebei.adapter.master;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.common.DayEntity;
import com.welralio.yuebei.entity.common.TimeAreaEntity;
import com.welralio.yuebei.util.callback.ResultCallback;

import java.util.List;

/**
 * 某天的服务时间段列表, 点击切换选中, 变化后回调当天的时间段
 */
public class TimeRecyclerAdapter extends RecyclerView.Adapter<TimeRecyclerAdapter.TimeViewHolder> {
    private Context context;
    private DayEntity dayEntity;
    private ResultCallback<List<TimeAreaEntity>> callback;

    public TimeRecyclerAdapter(Context context, DayEntity dayEntity, ResultCallback<List<TimeAreaEntity>> callback) {
        this.context = context;
        this.dayEntity = dayEntity;
        this.callback = callback;
    }

    /**
     * 时间段选中状态被外部修改(如全选)后刷新
     */
    public void notifyChanged() {
        // Rebinds first, then reports the full list, selected and unselected ranges alike; the
        // receiver must filter by isSelected.
        notifyDataSetChanged();
        callback.onResult(dayEntity.getTimeAreas());
    }

    @Override
    public int getItemCount() {
        // Read on each call, so ranges added to the day later are counted after a refresh.
        return dayEntity.getTimeAreas().size();
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_area, parent, false));
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        final TimeAreaEntity entity = dayEntity.getTimeAreas().get(position);
        holder.descText.setText(entity.getDesc());
        holder.checkView.setSelected(entity.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes into the shared day entity, so the change is already visible to the
                // caller before the callback runs.
                entity.setSelected(!entity.isSelected());
                notifyChanged();
            }
        });
    }

    static class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView descText;
        ImageView checkView;

        TimeViewHolder(View itemView) {
            super(itemView);
            descText = (TextView) itemView.findViewById(R.id.tv_desc);
            checkView = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
