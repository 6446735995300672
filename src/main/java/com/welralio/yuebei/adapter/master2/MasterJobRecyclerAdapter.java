/*
 * Displays master job types as cells, each with a cover image and a name, in a RecyclerView.
 * Tapping a cell opens the goods selection screen and passes the tapped job's name and id, the
 * full job list and its position. onCreateViewHolder and onBindViewHolder only forward to the
 * public createHolder and bindHolder, so all holders are JobViewHolder instances.
 */
package com.welralio.yuebei.adapter.master2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.master.MasterGoodSelectActivity;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MasterJobRecyclerAdapter extends RecyclerView.Adapter {

    private List<MasterJobEntity> jobs;
    private Context context;

    public MasterJobRecyclerAdapter(Context context, List<MasterJobEntity> jobs) {
        this.context = context;
        this.jobs = jobs;
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    public JobViewHolder createHolder(ViewGroup parent, int viewType) {
        JobViewHolder jobHolder = new JobViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_home_type, parent, false));
        return jobHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindHolder((JobViewHolder) holder, position);
    }

    public void bindHolder(JobViewHolder holder, int position) {
        holder.bindJob(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class JobViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private SimpleDraweeView avatarView;
        private RelativeLayout rootView;

        public JobViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.home_type);
            avatarView = (SimpleDraweeView) view.findViewById(R.id.image_protrait);
            rootView = (RelativeLayout) view.findViewById(R.id.root_view);
        }

        public void bindJob(final int position) {
            // The job is captured as final, so the click listener opens the job that was bound
            // when the listener was set.
            final MasterJobEntity job = jobs.get(position);
            titleView.setText(job.getName());
            ImageLoader.loadUrl(job.getCover(), avatarView);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MasterGoodSelectActivity.start(context, job.getName(), job.getId(), jobs, position, 0);
                }
            });
            titleView.setText(jobs.get(position).getName());
        }
    }
}
