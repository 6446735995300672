/*
 * Feeds a sticky-header grid of skills with one selected skill. Headers come from each skill's
 * job: the header id is derived from the job id and the header text from the job name. A tap
 * stores the skill as selectedSkill and rebinds the grid, and the highlight is decided by id
 * comparison. The skill list and the initial selection are set through setters, and
 * getSelectedSkill reads the result.
 */
package com.welralio.yuebei.adapter.master;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welralio.core.view.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;

import java.util.List;

/**
 * 发布服务第一步: 按职业分组的技能网格, 单选
 * 没有职业的项(列表末尾的占位项)不显示内容
 */
public class SkillAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private List<MasterSkillEntity> skillList;
    /**
     * The single selected skill; null means nothing is selected, and a tap replaces it.
     */
    private MasterSkillEntity selectedSkill;

    public void setSkillList(List<MasterSkillEntity> skillList) {
        this.skillList = skillList;
    }

    public void setSelectedSkill(MasterSkillEntity selectedSkill) {
        this.selectedSkill = selectedSkill;
    }

    public MasterSkillEntity getSelectedSkill() {
        return selectedSkill;
    }

    private boolean isSelected(MasterSkillEntity skill) {
        // Matches by id rather than by reference, so a copy of the selected skill still shows as
        // selected. Skills with a null id never match.
        return selectedSkill != null && skill.getId() != null && skill.getId().equals(selectedSkill.getId());
    }

    @Override
    public int getCount() {
        // Before setSkillList is called the grid is empty instead of throwing.
        return skillList == null ? 0 : skillList.size();
    }

    @Override
    public Object getItem(int position) {
        return skillList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        MasterJobEntity job = skillList.get(position).getMasterJobEntity();
        // Skills of the same job give the same id; skills without a job or job id all share -1.
        return job == null || job.getId() == null ? -1 : job.getId().hashCode();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_skill_header, parent, false);
        }
        MasterJobEntity job = skillList.get(position).getMasterJobEntity();
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(job == null ? "" : job.getName());
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_skill, parent, false);
        }
        final MasterSkillEntity skill = skillList.get(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
        if (skill.getMasterJobEntity() == null) {
            // Placeholder rows stay in the grid but are hidden. The listener is cleared so a
            // recycled view keeps no earlier skill's click.
            convertView.setVisibility(View.INVISIBLE);
            convertView.setOnClickListener(null);
            return convertView;
        }
        // Reset because a recycled view may have been hidden by a placeholder row earlier.
        convertView.setVisibility(View.VISIBLE);
        nameView.setText(skill.getName());
        nameView.setSelected(isSelected(skill));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the selection inside the adapter; notifyDataSetChanged then rebinds so
                // only the new skill is highlighted.
                selectedSkill = skill;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
