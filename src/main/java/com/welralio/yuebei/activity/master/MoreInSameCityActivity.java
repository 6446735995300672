/*
 * Lists professions from the server in a RecyclerView under the title 更多同城. initViews attaches a
 * superslim LayoutManager and an adapter over jobList, and setupData then calls loadJobs with the
 * activity's page entity. Each successful response hands the page to getPageSuccess, replaces
 * jobList's contents with it and has the adapter rebuild its items; errors go to onPageError.
 */
package com.welralio.yuebei.activity.master;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.master.MoreInSamcityJobSkillAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.JobListData;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreInSameCityActivity extends BaseActivity {
    @Bind(R.id.lv_job_skills)
    RecyclerView lvJobSkills;

    MoreInSamcityJobSkillAdapter adapter;
    /**
     * The list handed to the adapter at creation; it is final and only refilled in place, never
     * reassigned.
     */
    private final List<MasterJobEntity> jobList = new ArrayList<>();

    /**
     * Starts the screen; it needs no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MoreInSameCityActivity.class));
    }

    private void loadJobs(PagingHelper paging) {
        HashMap<String, String> mapReq = new HashMap<String, String>();
        paging.putPagingParams(mapReq);

        ApiClient.request(ApiRequestCode.requestProfessionListToTalent, mapReq, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return JobListData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                onPageError(errorCode, errorMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // A response that returns after the views are unbound is ignored.
                if (isBinded()) {
                    JobListData listData = (JobListData) response.getTarget();
                    List<MasterJobEntity> list = listData.getJobList();
                    // 分页处理
                    getPageSuccess(list);
                    // jobList ends up holding only the latest response's entries, not an
                    // accumulation of pages.
                    jobList.clear();
                    jobList.addAll(list);
                    adapter.buildItems();
                }

            }
        });
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_more_in_same_city;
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
        setTitle("更多同城");
        setBack(true);
        lvJobSkills.setLayoutManager(new LayoutManager(context));
        adapter = new MoreInSamcityJobSkillAdapter(context,jobList);
        lvJobSkills.setAdapter(adapter);
    }

    @Override
    public void setupData() {
        loadJobs(mPageEntity);
    }

}
