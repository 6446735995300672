/*
 * Runs a three-step wizard for publishing a new skill service or editing an existing one. All form
 * data lives in the shared TalentConfig skillService object, which is reset at start. In edit mode
 * it is refilled from the server's service detail, and the wizard then jumps to step 1. The right
 * button never advances by itself: it posts a ServiceSlotEvent carrying the target step, and the
 * step moves forward only when a ServiceIndexEvent arrives. showStep swaps the step fragment into
 * layout_content and updates the indicator, hint, back icon and right button. The title-bar back
 * button and the back key both go through goBackStep.
 */
package com.welralio.yuebei.activity.master;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.StringUtils;
import com.welralio.core.view.common.StepsView;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.config.TalentConfig;
import com.welralio.yuebei.event.ServiceIndexEvent;
import com.welralio.yuebei.event.ServiceSlotEvent;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.entity.common.DayEntity;
import com.welralio.yuebei.entity.common.TimeAreaEntity;
import com.welralio.yuebei.entity.common.WeekEntity;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterServiceEntity;
import com.welralio.yuebei.entity.master.MasterServiceTimeEntity;
import com.welralio.yuebei.entity.master.MasterSkillEntity;
import com.welralio.yuebei.fragment.master.MasterBaseFragment;
import com.welralio.yuebei.fragment.master.PublishFirstStepFragment;
import com.welralio.yuebei.fragment.master.PublishSecondStepFragment;
import com.welralio.yuebei.fragment.master.PublishThridStepFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillServicePublishActivity extends BaseActivity {
    /**
     * Index of the visible step, 0 to 2 in normal use. showStep, advanceStep and goBackStep are
     * the only writers.
     */
    private int currentStep;

    @Bind(R.id.publish_step)
    StepsView publishStep;
    @Bind(R.id.label_step)
    TextView labelStep;
    @Bind(R.id.layout_content)
    ViewGroup layout_content;

    @Bind(R.id.tv_readme)
    TextView tv_readme;
    /**
     * Rebuilt each time step 2 is shown.
     */
    private SpannableString readmeSpannable = null;

    /**
     * Null or empty means publish mode; see isEditMode.
     */
    private String serviceId;


    //创建步骤Fragment
    private MasterBaseFragment firstStepFragment = PublishFirstStepFragment.newInstance();
    private PublishSecondStepFragment secondStepFragment = PublishSecondStepFragment.newInstance();
    private PublishThridStepFragment thirdStepFragment = PublishThridStepFragment.newInstance();
    /**
     * Indexes match step ids 0 to 2, and the array length bounds the ids that showStep acts on.
     */
    private String[] stepTitles = new String[]{"职业技能", "服务内容", "服务方式"};



    /**
     * The profession guide opens only when user info exists and reports no professions. When user
     * info is null, the wizard starts directly.
     */
    public static void launchPublish(Context context) {
        if (UserManager.getInstance().getUserInfo() != null && !UserManager.getInstance().getUserInfo().hasProfessions()) {
            ServicePublishProfessionGuideActivity.start(context);
        } else {
            context.startActivity(new Intent(context, SkillServicePublishActivity.class));
        }
    }

    /**
     * The extra key must match the one read in initIntent, which is how edit mode is detected.
     */
    public static void launchEdit(Context context, String serviceId) {
        Intent intent = new Intent(context, SkillServicePublishActivity.class);
        intent.putExtra("serviceId", serviceId);
        context.startActivity(intent);
    }
    @Override
    public void initConstants() {
        //清除发布服务的临时数据
        TalentConfig.getInstance().resetSkillService();
    }
    @Override
    public void initIntent() {
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("serviceId");
    }

    @Override
    public void initViews() {
        setBack(R.mipmap.icon_shop_backcurr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackStep(false);
            }
        });
        setRightButton("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNextStep();
            }
        });
        // In edit mode the content area shows a loading state while the detail is fetched. The
        // success callback later calls showStep(1), and showStep(0) below is called either way.
        if (isEditMode()) {
            setTitle("编辑服务");
            attachLoadState(layout_content);
            setLoadingState();
            loadServiceDetail();
        } else {
            setTitle("发布服务");
        }
        showStep(0);
        checkBacklistAndShowDialog();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_publish_service;
    }

    /**
     * Rebuilds the weekly time grid from server slots. A time area is marked selected when a
     * slot's week string equals the day index plus one and its begin matches the area's begin. For
     * example, day index 0 matches week "1". Slots that match no area are ignored, and duplicates
     * just set the flag again.
     */
    private WeekEntity buildWeekEntity(List<MasterServiceTimeEntity> timeList) {
        WeekEntity weekEntity = new WeekEntity();
        for (int m = 0; m < weekEntity.getDayEntities().size(); m++) {
            for (int n = 0; n < weekEntity.getDayEntities().get(m).getTimeAreas().size(); n++) {
                for (int j = 0; j < timeList.size(); j++) {
                    if (timeList.get(j).getWeek().equals((weekEntity.getDayEntities().get(m).getIndex() + 1) + "") && timeList.get(j).getBegin().equals(weekEntity.getDayEntities().get(m).getTimeAreas().get(n).getBegin())) {
                        weekEntity.getDayEntities().get(m).getTimeAreas().get(n).setSelected(true);
                    }
                }
            }
        }
        return weekEntity;
    }

    /**
     * Writes the server entity into the shared skillService config; callers reset the config
     * first. The selected skill is built only when the job id is non-empty, pairing the skill id
     * and name with the job name and id.
     */
    private void fillConfigFromService(MasterServiceEntity masterServiceEntity) {
        String professionId = masterServiceEntity.getJobId();
        String skillId = masterServiceEntity.getSkillId();
        String skillNameTemp = masterServiceEntity.getJobName();

        TalentConfig.getInstance().skillService.setTalentServiceId(masterServiceEntity.getServiceId());
        if (StringUtils.isNotEmpty(professionId)) {
            MasterSkillEntity masterSkillEntity = new MasterSkillEntity();
            masterSkillEntity.setId(skillId);
            masterSkillEntity.setName(masterServiceEntity.getSkillName());
            MasterJobEntity masterJobEntity = new MasterJobEntity();
            masterJobEntity.setName(skillNameTemp);
            masterJobEntity.setId(professionId);
            masterSkillEntity.setMasterJobEntity(masterJobEntity);
            TalentConfig.getInstance().skillService.selectSkill = masterSkillEntity;
        }
        TalentConfig.getInstance().skillService.setiCan(masterServiceEntity.getServiceName());
        TalentConfig.getInstance().skillService.setServiceDesc(masterServiceEntity.getIntroduction());
        TalentConfig.getInstance().skillService.setImageInfoEntityList(masterServiceEntity.getImageInfoEntityList());
        List<String> imageList = masterServiceEntity.getImageList();
        if (imageList != null && imageList.size() > 0) {
            List<Uri> uris = new ArrayList<Uri>();
            for (String imageUrl : imageList) {
                uris.add(Uri.parse(imageUrl));
            }
            TalentConfig.getInstance().skillService.setImages(uris);
        }
        TalentConfig.getInstance().skillService.setUnit(masterServiceEntity.getUnit());
        // The numeric price is stored as its string form.
        TalentConfig.getInstance().skillService.setSale(String.valueOf(masterServiceEntity.getPrice()));
        TalentConfig.getInstance().skillService.setStore(masterServiceEntity.getStock());
        // Each mode copies only its own fields. Mode 1 stores the door fee, time grid and range
        // type, and stores the range only when the type is "3". Mode 2 stores the time grid,
        // addresses and coordinates. Mode 3 stores only the time grid. Mode 4 stores the freight
        // type, and stores the freight amount only when the type is "3". Any other mode value
        // leaves the mode unset.
        if (masterServiceEntity.getServiceMode().getMode().equals("1")) {
            TalentConfig.getInstance().skillService.setMode("1");
            TalentConfig.getInstance().skillService.setUpperDoorAmount(masterServiceEntity.getServiceMode().getUpperDoorAmount());
            TalentConfig.getInstance().skillService.setEntity(buildWeekEntity(masterServiceEntity.getServiceTime()));
            TalentConfig.getInstance().skillService.setServiceRangeType(masterServiceEntity.getServiceMode().getServiceRangeType());
            if (masterServiceEntity.getServiceMode().getServiceRangeType().equals("3")) {
                TalentConfig.getInstance().skillService.setServiceRange(masterServiceEntity.getServiceMode().getServiceRange());
            }
        } else if (masterServiceEntity.getServiceMode().getMode().equals("2")) {
            TalentConfig.getInstance().skillService.setMode("2");
            TalentConfig.getInstance().skillService.setEntity(buildWeekEntity(masterServiceEntity.getServiceTime()));
            TalentConfig.getInstance().skillService.setServiceAddress(masterServiceEntity.getServiceMode().getDetailAddress());
            TalentConfig.getInstance().skillService.setLocateAddress(masterServiceEntity.getServiceMode().getLocationAddress());
            TalentConfig.getInstance().skillService.setAddressLat(masterServiceEntity.getServiceMode().getLatitude());
            TalentConfig.getInstance().skillService.setAddressLng(masterServiceEntity.getServiceMode().getLongitude());
        } else if (masterServiceEntity.getServiceMode().getMode().equals("3")) {
            TalentConfig.getInstance().skillService.setMode("3");
            TalentConfig.getInstance().skillService.setEntity(buildWeekEntity(masterServiceEntity.getServiceTime()));
        } else if (masterServiceEntity.getServiceMode().getMode().equals("4")) {
            TalentConfig.getInstance().skillService.setMode("4");
            TalentConfig.getInstance().skillService.setFreightType(masterServiceEntity.getServiceMode().getFreightType());
            if (masterServiceEntity.getServiceMode().getFreightType().equals("3")) {
                TalentConfig.getInstance().skillService.setServiceFreifht(masterServiceEntity.getServiceMode().getServiceFreight());
            }
        }
    }

    private String getStepHint(int requestedStepId) {
        // Ids outside 0 to 2 give an empty hint.
        String hint = "";
        switch (requestedStepId) {
            case 0: hint = ("1.关联你的职业技能"); break;
            case 1: hint = ("2.请在这里填写服务内容"); break;
            case 2: hint = ("3.选择您的服务方式吧"); break;
        }
        return hint;
    }

    private void loadServiceDetail() {
        Map<String, String> params = new HashMap<>();
        // The server identifies the service by the talentServiceId parameter, taken from the
        // intent extra.
        params.put("talentServiceId", serviceId);
        ApiClient.request(ApiRequestCode.requestTalentServiceDetail, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return MasterServiceEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                refreshError(errorCode, msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse baseHttpResponse) {
                // Responses are ignored when isBinded() returns false.
                if (isBinded()) {
                    MasterServiceEntity targetEntity = (MasterServiceEntity) baseHttpResponse.getTarget();
                    if (targetEntity != null) {
                        // The config is cleared again right before filling, so nothing from
                        // earlier input mixes with the loaded service.
                        TalentConfig.getInstance().resetSkillService();
                        fillConfigFromService(targetEntity);
                        showStep(1);
                        // Inside this branch the argument is always false.
                        refreshSuccess(targetEntity == null);
                    }
                }
            }
        });
    }

    /**
     * 根据步骤索引获取对应步骤的Fragment
     */
    private Fragment getStepFragment(int requestedStepCode) {
        // Returns null for ids outside 0 to 2; showStep calls this only for ids inside that range.
        Fragment targetFragment = null;
        switch (requestedStepCode) {
            case 0: targetFragment = firstStepFragment; break;
            case 1: targetFragment = secondStepFragment; break;
            case 2: targetFragment = thirdStepFragment; break;
        }
        return targetFragment;
    }

    /**
     * 事件请求工作流进入下一步
     */
    private void requestNextStep() {
        // currentStep is not changed here. The event carries the step being requested, and
        // advanceStep runs only after a ServiceIndexEvent comes back.
        int nextStepCode = currentStep + 1;
        ServiceSlotEvent event = new ServiceSlotEvent(nextStepCode);
        postEvent(event);
    }

    /**
     * 实际进入下一步
     */
    private void advanceStep() {
        // From step 2 this sets currentStep to 3. showStep then updates only the back icon,
        // because 3 fails its range check.
        currentStep += 1;
        showStep(currentStep);
    }

    /**
     * 转到指定的步骤
     */
    public void showStep(int stepId) {
        // currentStep is assigned before the range check, so even an out-of-range id changes it.
        currentStep = stepId;
        //处理返回键样式
        if (currentStep == 0){
            // Step 0 shows a close icon because going back from step 0 finishes the activity.
            mTitleBar.setLeftDrawable(getResources().getDrawable(R.mipmap.icon_index_delete));
        } else {
            mTitleBar.setLeftDrawable(getResources().getDrawable(R.mipmap.icon_shop_backcurr));
        }
        //控制右侧按钮的显示
        if (stepId >= 0 && stepId < stepTitles.length) {
            if (stepId == 2) {
                // The text is 34 characters long, so the span from 30 to 34 (end exclusive) covers
                // its last four characters. Editing the text means moving these offsets, and an
                // end past the length makes setSpan throw IndexOutOfBoundsException.
                readmeSpannable = new SpannableString("发布服务即表示同意约呗对该服务的交易收取一定比例软件服务费。费率说明");
                readmeSpannable.setSpan(new UnderlineSpan(), 30, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                readmeSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e2540a")), 30, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_readme.setText(readmeSpannable);
                tv_readme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftFeeActivity.launch(SkillServicePublishActivity.this);
                    }
                });
                tv_readme.setVisibility(View.VISIBLE);
                setRightButton("发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the last step the button requests step 3, one past the last step id.
                        postEvent(new ServiceSlotEvent(3));
                    }
                });
            } else {
                tv_readme.setVisibility(View.GONE);
                setRightButton("下一步", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestNextStep();
                    }
                });
            }
            // The indicator is fully reconfigured on every call, with the current step
            // highlighted.
            publishStep.setLabels(stepTitles).setUnselectedColor(getResources().getColor(R.color.publish__step_unselect)).setSelectedColor(getResources
                    ().getColor(R.color.publish__step_select)).setUnselectedLabelColor(getResources().getColor(R.color.publish__step_sunelect_label)).setSelectedLabelColor(getResources().getColor(R.color
                    .publish__step_select)).setCurrentStep(stepId).apply();
            String stepHint = getStepHint(stepId);
            labelStep.setText(stepHint);

            Fragment transFragment = getStepFragment(stepId);
            FragmentManager fmgr = getSupportFragmentManager();
            FragmentTransaction ftnx = fmgr.beginTransaction();
            // The same fragment instances are reused on every switch. commit schedules the replace
            // rather than running it at once.
            ftnx.replace(R.id.layout_content, transFragment);
            ftnx.commit();
        }
    }

    /**
     * 返回上一步
     */
    public void goBackStep(boolean backDirectly) {
        // Step 0 always finishes. In edit mode, a non-direct back from step 1 also finishes,
        // because editing starts there. Otherwise the wizard moves one step back; for example, in
        // edit mode step 2 goes to 1, and the next back closes the screen.
        if (currentStep == 0) {
            finish();
        } else {
            if (backDirectly == false && isEditMode() && currentStep == 1) {
                finish();
            } else {
                currentStep -= 1;
                showStep(currentStep);
            }
        }
    }

    /**
     * 是否是编辑模式
     * true-是
     * false-否
     */
    public boolean isEditMode() {
        return StringUtils.isNotEmpty(serviceId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 857, 4660 and 4630 go to the second step fragment even when data is null. Codes
        // 111 and 200 reach the third step fragment only when data is present. Code 9029 replaces
        // the shared job list, and only the remaining codes, plus 200, reach the base class.
        if (requestCode == 857) {
            secondStepFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 4660) {
            secondStepFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 4630) {
            secondStepFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 111) {
            if (data != null) {
                thirdStepFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 9029) {
            if (data != null) {
                List selectedJobList = (List) data.getSerializableExtra("EXTRA_SELECTED_JOB");
                // The list is cleared whenever data is present, so a result without the extra
                // leaves it empty.
                TalentConfig.getInstance().jobList.clear();
                if (selectedJobList != null) {
                    TalentConfig.getInstance().jobList.addAll(selectedJobList);
                }
            }
        } else {
            if (requestCode == 200) {
                if (data != null) {
                    thirdStepFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This is the only path by which the Next button moves the wizard forward.
     */
    public void onEvent(ServiceIndexEvent event) {
        advanceStep();
    }

    @OnClick(R.id.help_publish)
    public void onHelpPublish(View v) {
        ServiceReadermeActivity.start(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // At step 0 the back key gets default handling. Later steps consume the first press to go
        // back one step, and repeated key events fall through to the base class.
        if (currentStep > 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                goBackStep(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



}
