/*
 * Shows job names as a vertical tab list with one tab highlighted. Binding position 0 highlights
 * it and records its view as selected. A tap removes the highlight from the recorded view,
 * highlights the tapped one and reports its position to the IndexSelectListener. Only a view
 * reference is kept, not a position, so the highlight follows views.
 */
package com.welralio.yuebei.adapter.master2;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.input.IndexSelectListener;

import java.util.List;

public class TabRecyclerAdapter extends RecyclerView.Adapter {

    private IndexSelectListener listener;
    private Context context;
    /**
     * The last highlighted tab view, shared by all holders so that only one tab is shown as
     * selected.
     */
    private TextView selectedView;
    List<MasterJobEntity> jobs;

    public TabRecyclerAdapter(Context context, List<MasterJobEntity> jobs) {
        this.context = context;
        this.jobs = jobs;
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    public TabViewHolder createHolder(ViewGroup parent, int viewType) {
        TabViewHolder tabHolder = new TabViewHolder(
                LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        return tabHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TabViewHolder) holder, position);
    }

    public void bindHolder(TabViewHolder holder, int position) {
        holder.bindTab(position);
    }

    /**
     * Must be called before any tab is tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public TabViewHolder(View view) {
            super(view);
            textView = (TextView) view;
        }

        public void bindTab(final int position) {
            textView.setText(jobs.get(position).getName());
            // Every rebind of position 0 highlights it again and makes it the selected view, while
            // other positions are reset to normal colours. A tapped tab therefore loses its
            // highlight when its view is rebound to another position.
            if (position == 0) {
                textView.setBackgroundResource(R.color.font_DA570E);
                textView.setTextColor(Color.WHITE);
                selectedView = textView;
            } else {
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setTextColor(Color.BLACK);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The previous highlight is cleared first so that only one tab stays
                    // highlighted.
                    if (selectedView != null) {
                        selectedView.setBackgroundColor(Color.TRANSPARENT);
                        selectedView.setTextColor(Color.BLACK);
                    }
                    selectedView = textView;
                    textView.setBackgroundResource(R.color.font_DA570E);
                    textView.setTextColor(Color.WHITE);
                    listener.onIndexSelected(position);
                }
            });
        }
    }
}
