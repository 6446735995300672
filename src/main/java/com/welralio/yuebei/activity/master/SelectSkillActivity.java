/*
 * Shows jobs and their skills in an expandable list loaded from the requestMyProfessionList API
 * and lets the user pick one skill. The incoming SkillSelectionData under "select_skill" supplies
 * the selected map, which the adapter also reads to mark selections. Tapping a skill child
 * replaces the selection with that single skill and at once returns it under "select_skill" with
 * result code 1638. The right button returns the current map the same way. jobList is refilled in
 * place, so the adapter built in setupData keeps seeing it.
 */
package com.welralio.yuebei.activity.master;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.master.SelectSkillAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.JobListData;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;
import com.welralio.yuebei.util.SkillSelectionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择技能标签
 */
public class SelectSkillActivity extends BaseActivity {

    @Bind(R.id.elv)
    ExpandableListView elv;

    /**
     * 职业列表
     */
    private final List<MasterJobEntity> jobList = new ArrayList<>();

    /**
     * 技能适配器
     */
    private SelectSkillAdapter adapter;

    /**
     * 已选数量
     */
    private int selectedCount = 0;

    /**
     * 已经选择的标签
     */
    private Map<String, String> selectedSkills = new HashMap<>();

    @Override
    public int bringContentViewId() {
        return R.layout.activity_select_skill;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the list's own expand and collapse handling in place.
                return false;
            }
        });

        elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition indexes jobList, and childPosition indexes the skill list of that
                // job.
                final MasterSkillEntity entity = jobList.get(groupPosition).getSkillEntityList().get(childPosition);
                /**
                 * 点击选中，或者未选中
                 */
                if (selectedSkills.size() > 0) {
                    for (String key : selectedSkills.keySet()) {
                        String name = entity.getName();
                        // Rejects a tap on an unselected skill whose name is already in the
                        // selection; for example, a selection of {"3": "Makeup"} and a tap on an
                        // unselected "Makeup" under another job gives the toast and no change.
                        if (name.equals(selectedSkills.get(key)) && !entity.isSelected) {
                            ToastUtil.show2("不能选择同一个技能");
                            return false;
                        }
                    }
                }
                // The flag is flipped, but the map below always ends up holding only the tapped
                // skill, whatever the new flag value.
                entity.isSelected = !entity.isSelected;

                selectedSkills.clear();

                /**
                 * 单选，直接返回
                 */
                selectedSkills.put(entity.getId(), entity.getName());
                adapter.notifyDataSetChanged();

                Intent intent = new Intent();
                SkillSelectionData selectionData = new SkillSelectionData();
                selectionData.setSkills(selectedSkills);
                intent.putExtra("select_skill", selectionData);
                // The result code 1638 and the "select_skill" key match the right button's result,
                // so both exits hand back the same form.
                setResult(1638, intent);
                finish();
                return false;
            }
        });
    }

    @Override
    public void initIntent() {
        SkillSelectionData data = (SkillSelectionData) this.getIntent().getExtras().get("select_skill");
        // Replaces the field with the caller's map; the adapter uses whichever map this field
        // holds when setupData runs.
        selectedSkills = data.getSkills();
        // selectedCount is assigned only here, so the right button's check counts the skills
        // passed in, not taps made on this screen.
        selectedCount = selectedSkills.size();
    }

    @Override
    public void initViews() {
        setTitle("技能类型");
        setBack(true);
        setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedCount == 0) {
                    showToast("请至少选择一个技能");
                    return;
                }

                Intent intent = new Intent();
                SkillSelectionData data = new SkillSelectionData();
                data.setSkills(selectedSkills);
                intent.putExtra("select_skill", data);
                setResult(1638, intent);
                finish();
            }
        });
    }

    @Override
    public void setupData() {
        // The adapter shares jobList and selectedSkills, so changes to them show up after
        // notifyDataSetChanged.
        adapter = new SelectSkillAdapter(this, jobList, selectedSkills);
        elv.setAdapter(adapter);

        loadProfessionList();
    }

    /**
     * 加载我的技能列表
     */
    private void loadProfessionList() {
        setLoadingState();
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map and asks for the response body to be parsed as JobListData.
        ApiClient.request(ApiRequestCode.requestMyProfessionList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return JobListData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String failMsg) {
                onPageError(errorCode, failMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse resp) {
                // The result is applied only while isBinded() returns true; otherwise it is
                // dropped.
                if (isBinded()) {
                    List<MasterJobEntity> jobList = ((JobListData) resp.getTarget()).getJobList();
                    // Clearing and refilling the field keeps the list instance the adapter was
                    // built with.
                    SelectSkillActivity.this.jobList.clear();
                    SelectSkillActivity.this.jobList.addAll(jobList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
