/*
 * Lets the user pick one skill from a grid and then completes a step with that choice. loadJobList
 * fetches the job list, flattens every job's skills into skillList and refreshes the SkillAdapter,
 * restoring the selection from TalentConfig's skillService. A ServiceSlotEvent commits the
 * adapter's selected skill back to TalentConfig and calls completeStep with the event's slot. A
 * TalentPlaceholder event reloads the list.
 */
package com.welralio.yuebei.fragment.master;

import android.view.ViewGroup;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.view.stickygridheaders.StickyGridHeadersGridView;
import com.welralio.yuebei.R;
import com.welralio.yuebei.adapter.master.SkillAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.config.TalentConfig;
import com.welralio.yuebei.entity.master.JobListData;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;
import com.welralio.yuebei.event.ServiceSlotEvent;
import com.welralio.yuebei.event.TalentPlaceholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishFirstStepFragment extends MasterBaseFragment {

    @Bind(R.id.layout_root)
    ViewGroup layout_root;

    @Bind(R.id.list_skill)
    StickyGridHeadersGridView listSkill;

    /**
     * Null until a load returns a non-empty job list.
     */
    private List<MasterSkillEntity> skillList;

    SkillAdapter skillAdapter;

    public static PublishFirstStepFragment newInstance() {
        return new PublishFirstStepFragment();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_master_publish_service_first;
    }


    @Override
    public void initConstants() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void initViews() {
        // The adapter receives whatever skillList holds at this point, which is null before any
        // load has succeeded; loadJobList replaces it later.
        wrapWithStateView(layout_root);
        skillAdapter = new SkillAdapter();
        skillAdapter.setSelectedSkill(TalentConfig.getInstance().skillService.selectSkill);
        skillAdapter.setSkillList(skillList);
        listSkill.setAdapter(skillAdapter);
        listSkill.setAreHeadersSticky(false);
    }

    public void onEvent(TalentPlaceholder event) {
        loadJobList();
    }

    public void onEvent(ServiceSlotEvent event) {
        MasterSkillEntity skill = skillAdapter.getSelectedSkill();
        // Without a selected skill the step is not completed, and a toast asks the user to choose
        // a service category.
        if (skill == null) {
            showToast("请选择服务类别！");
            return;
        }
        // The choice is stored in the TalentConfig singleton before completeStep, so initViews and
        // loadJobList restore it as the selection.
        TalentConfig.getInstance().skillService.selectSkill = skill;
        completeStep(event.slot);
    }



    private void loadJobList() {
        showLoading();
        HashMap<String, String> extra = new HashMap<String, String>();
        // The response's target class is JobListData, which is why getTarget is cast to it on
        // success; the extra parameter map is sent empty.
        ApiClient.request(ApiRequestCode.requestMyProfessionList, extra, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return JobListData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                handleError(errorCode, msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // A reply that arrives after the view is gone is ignored.
                if (!isViewCreated()) {
                    return;
                }
                List<MasterJobEntity> jobEntityList = ((JobListData) response.getTarget()).getJobList();
                List<MasterSkillEntity> skills = null;
                // Each skill is given a back-reference to its job before it is added. For example,
                // jobs with 3 and 0 skills give 3 skills plus the trailing entry, 4 in all, while
                // a null or empty job list leaves skills null. The local skillList inside the loop
                // shadows the field, which is assigned only after the loop.
                if (jobEntityList!=null && jobEntityList.size()>0) {
                    skills = new ArrayList<MasterSkillEntity>();
                    for (MasterJobEntity job : jobEntityList) {
                        List<MasterSkillEntity> skillList = job.getSkillEntityList();
                        if (skillList!=null && skillList.size()>0) {
                            for (MasterSkillEntity skill : skillList) {
                                skill.setMasterJobEntity(job);
                                skills.add(skill);
                            }
                        }
                    }
                    // This entry has only its name set. It is appended whenever the job list is
                    // non-empty, even if no job had skills, which gives a one-item list.
                    MasterSkillEntity m = new MasterSkillEntity();
                    m.setName("尾部");
                    skills.add(m);
                }

                skillList = skills;

                // The argument is true only when no skills arrived at all, that is, when the job
                // list was null or empty.
                setPageEnabled(skillList == null || skillList.size() == 0);

                skillAdapter.setSkillList(skillList);
                // The saved selection is re-applied after the list changes and before the grid is
                // told to redraw.
                skillAdapter.setSelectedSkill(TalentConfig.getInstance().skillService.selectSkill);
                skillAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void setupData() {
        loadJobList();

    }
}
