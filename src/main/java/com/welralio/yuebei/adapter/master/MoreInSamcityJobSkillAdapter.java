/*
 * Flattens a list of jobs into one RecyclerView list of job headers, skill rows and an optional
 * "更多" stub row per job. buildItems rebuilds that flat list from the jobs' collapse and expand
 * flags and records each section's starting index in the entities. Tapping the stub sets the job's
 * expand flag and calls buildItems again. Tapping any other row opens MasterGoodSelectActivity
 * with the job's index and a skill index.
 */
package com.welralio.yuebei.adapter.master;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.master.MasterGoodSelectActivity;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多同城: 按职业分组列出技能, 技能多的职业先折叠, 点"更多"展开
 */
public class MoreInSamcityJobSkillAdapter extends RecyclerView.Adapter<MoreInSamcityJobSkillAdapter.ItemViewHolder> {
    private static final int TYPE_JOB = 0;
    private static final int TYPE_SKILL = 1;

    private Context context;
    private List<MasterJobEntity> jobs;
    // 展开后的列表项: MasterJobEntity 为分组标题, MasterSkillEntity 为技能(isExpandStubView 为"更多")
    private final List<Object> items = new ArrayList<>();

    /**
     * items stays empty until buildItems is called, so the list shows nothing right after
     * construction.
     */
    public MoreInSamcityJobSkillAdapter(Context context, List<MasterJobEntity> jobs) {
        this.context = context;
        this.jobs = jobs;
    }

    /**
     * 根据职业列表重新生成列表项
     */
    public void buildItems() {
        // Rebuilds from scratch, so calling it again after a flag change gives no duplicate rows.
        items.clear();
        for (MasterJobEntity job : jobs) {
            // The header's flat index, before it is added; its skills copy it so every row knows
            // its section start. Example: job A with 3 uncollapsed skills fills 0 to 3, so job B
            // gets 4.
            job.sectionFirstPosition = items.size();
            items.add(job);
            // A job that needs collapsing shows its short list until expanded, then its full list.
            List<MasterSkillEntity> skills = job.isNeedCollapseForSkill() && !job.isSkillExpand
                    ? job.getCollapseSkillList() : job.getSkillEntityList();
            if (skills != null) {
                for (MasterSkillEntity skill : skills) {
                    skill.sectionFirstPosition = job.sectionFirstPosition;
                    skill.setMasterJobEntity(job);
                    items.add(skill);
                }
            }
            // Uses the same condition as the list choice above, so the stub appears exactly when
            // the short list was used.
            if (job.isNeedCollapseForSkill() && !job.isSkillExpand) {
                MasterSkillEntity stub = MasterSkillEntity.createFillItem();
                stub.isExpandStubView = true;
                stub.setName("更多");
                stub.setMasterJobEntity(job);
                items.add(stub);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a job, including the stub, uses the skill layout.
        return items.get(position) instanceof MasterJobEntity ? TYPE_JOB : TYPE_SKILL;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_JOB ? R.layout.item_more_same_city_job : R.layout.item_more_same_city_skill;
        return new ItemViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof MasterJobEntity) {
            final MasterJobEntity job = (MasterJobEntity) item;
            holder.nameText.setText(job.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skill index 0 stands for the whole job.
                    MasterGoodSelectActivity.start(context, job.getName(), job.getId(), jobs, jobs.indexOf(job), 0);
                }
            });
        } else {
            final MasterSkillEntity skill = (MasterSkillEntity) item;
            final MasterJobEntity job = skill.getMasterJobEntity();
            holder.nameText.setText(skill.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding is one-way here: nothing in this adapter sets the flag back to
                    // collapsed.
                    if (skill.isExpandStubView) {
                        job.isSkillExpand = true;
                        buildItems();
                    } else {
                        // Skills are passed at their full-list index plus one, so 0 stays free for
                        // the job itself. Example: the third skill is passed as 3.
                        MasterGoodSelectActivity.start(context, skill.getName(), job.getId(), jobs,
                                jobs.indexOf(job), job.getSkillEntityList().indexOf(skill) + 1);
                    }
                }
            });
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
