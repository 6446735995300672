/*
 * Backs an expandable list with jobs as groups and each job's skills as children. A child shows
 * its check mark when the skill's own selected flag is set or when its id is a key in the
 * selected-skills map. The map is held by reference, and this adapter never writes to it.
 */
package com.welralio.yuebei.adapter.master;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;

import java.util.List;
import java.util.Map;

/**
 * 选择技能: 职业为分组, 技能为子项, 已选技能显示勾选
 */
public class SelectSkillAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<MasterJobEntity> jobs;
    // 已选技能 id -> 名称
    private Map<String, String> selectedSkills;

    public SelectSkillAdapter(Context context, List<MasterJobEntity> jobs, Map<String, String> selectedSkills) {
        this.inflater = LayoutInflater.from(context);
        this.jobs = jobs;
        this.selectedSkills = selectedSkills;
    }

    @Override
    public int getGroupCount() {
        return jobs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MasterSkillEntity> skills = jobs.get(groupPosition).getSkillEntityList();
        // A job with a null skill list is shown with no children instead of failing.
        return skills == null ? 0 : skills.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return jobs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the list without a null check; it is only reached for child positions counted by
        // getChildrenCount.
        return jobs.get(groupPosition).getSkillEntityList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_skill_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(jobs.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_skill_child, parent, false);
        }
        MasterSkillEntity skill = (MasterSkillEntity) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(skill.getName());
        // Either source is enough; a skill is unchecked only when its flag is false and its id is
        // not a map key.
        boolean selected = skill.isSelected || selectedSkills.containsKey(skill.getId());
        ((ImageView) convertView.findViewById(R.id.iv_check)).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
