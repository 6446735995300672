/*
 * Lists the user's current jobs in a refreshable list and lets them edit the selection. loadJobs
 * fetches the whole list and feeds it to getPageSuccess, and it also keeps a copy in jobs. The
 * edit button passes that copy to MasterJobSelectActivity with request code 9285. When that screen
 * returns RESULT_OK, onActivityResult calls setupData, which loads the list again.
 */
package com.welralio.yuebei.activity.master;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.JobListData;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.renderer.mime.MasterJobListRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterJobListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    RecyclerView recyclerView;
    MasterJobListRenderer renderer;
    /**
     * Copy of the most recently loaded jobs. It is cleared and refilled on each success and is
     * what the edit button sends to the selection screen.
     */
    private final List<MasterJobEntity> jobs = new ArrayList<>();

    /**
     * Sends no paging parameters, so refresh and load-more both request the same full list.
     */
    private void loadJobs() {
        Map<String, String> params = new HashMap<>();

        ApiClient.request(ApiRequestCode.requestMyProfessionList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return JobListData.class;
            }
        }, new HttpCallback() {

            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                // Unlike the success path, the error callback is not gated on isBinded().
                onPageError(errorCode, msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    JobListData data = (JobListData) response.getTarget();
                    // A response with no target becomes an empty list, which clears jobs and leads
                    // to the empty state.
                    List<MasterJobEntity> list = data != null ? data.getJobList() : new ArrayList<MasterJobEntity>();
                    getPageSuccess(list);
                    jobs.clear();
                    jobs.addAll(list);
                }
            }
        });
    }

    @Override
    protected String statisticsPageName() {
        return "达人我的职业列表";
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_job_list;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("管理职业");
        setBack(true);
        setRightButton("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 9285 must match the case checked in onActivityResult, or the list will not
                // reload after editing.
                MasterJobSelectActivity.start(context, 9285, jobs);
            }
        });

        recyclerView = attachRefreshPage(layoutRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadJobs();
            }

            @Override
            public void onLoadMore() {
                loadJobs();
            }
        });
        // Message shown when the loaded list is empty.
        configEmptyState("您尚未选择职业");
        displayRecyclerViewAsList(recyclerView);
        renderer = new MasterJobListRenderer();
        // The adapter reads mPageEntity's items, so rows come from getPageSuccess and not from the
        // jobs field.
        bindRecyclerView(recyclerView, renderer, mPageEntity.getItems());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the list is left as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9285:
                    setupData();
                    break;
            }
        }
    }

    @Override
    public void setupData() {
        // Single entry point for loading the job list. onActivityResult also uses it to reload
        // after an edit.
        loadJobs();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
