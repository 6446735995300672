/*
 * Lets the user pick jobs from a paged list, starting from the jobs passed in by the caller. The
 * renderer keeps the selection. When a JobSelectionChangedEvent arrives, the list is redrawn and
 * the bottom bar shows how many jobs are chosen and their names. The next button sends the
 * selection to MasterJobSelectQueryActivity with request code 9029. If that screen returns
 * RESULT_OK, this screen also returns RESULT_OK and finishes, so MasterJobListActivity reloads its
 * list.
 */
package com.welralio.yuebei.activity.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.job.JobSelectionChangedEvent;
import com.welralio.yuebei.entity.master.JobListData;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.renderer.mime.MasterJobSelectRenderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class MasterJobSelectActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    RecyclerView recyclerView;
    MasterJobSelectRenderer renderer;
    @Bind(R.id.rl_tips)
    RelativeLayout rlTips;
    @Bind(R.id.iv_tips_close)
    ImageView ivTipsClose;
    @Bind(R.id.tv_selected_number)
    TextView tvSelectedNumber;
    @Bind(R.id.tv_selected_job_names)
    TextView tvSelectedJobNames;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.rl_bottom_line)
    RelativeLayout rlBottomLine;
    /**
     * Copy of the latest loaded page, replaced on each success.
     */
    private final List<MasterJobEntity> jobList = new ArrayList<>();
    /**
     * Jobs selected before this screen opened, read from the intent and handed to the renderer in
     * initViews.
     */
    private final List<MasterJobEntity> selectedJobs = new ArrayList<>();

    /**
     * The context must be an Activity so the result comes back to it, and the list must be
     * Serializable, like the ArrayList that MasterJobListActivity passes.
     */
    public static void start(Context context, int requestCode, List<MasterJobEntity> selectedJobs) {
        Intent intent = new Intent(context, MasterJobSelectActivity.class);
        intent.putExtra("EXTRA_SELECTED_JOB", (Serializable) selectedJobs);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    private void loadJobs(PagingHelper helper) {
        Map<String, String> params = new HashMap<>();
        // Unlike MasterJobListActivity, this request carries the paging fields from mPageEntity.
        helper.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestProfessionListToTalent, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return JobListData.class;
            }
        }, new HttpCallback() {

            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                onPageError(errorCode, msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    JobListData data = (JobListData) response.getTarget();
                    List<MasterJobEntity> list = data.getJobList();
                    getPageSuccess(list);
                    jobList.clear();
                    jobList.addAll(list);
                }
            }
        });
    }

    private void refreshSelection(LinkedHashSet<MasterJobEntity> set) {
        // The bottom bar is hidden when nothing is selected. With zero items the count text is "0"
        // and the names text is empty.
        rlBottomLine.setVisibility(set.size() > 0 ? View.VISIBLE : View.GONE);
        tvSelectedNumber.setText(String.valueOf(set.size()));
        tvSelectedJobNames.setText(buildNamesText(set));
    }

    /**
     * Joins the names in the set's iteration order, which for a LinkedHashSet is insertion order.
     * For names A and B the builder holds "、A、B", and substring(1) drops the leading separator to
     * give "A、B". An empty set gives "".
     */
    private String buildNamesText(LinkedHashSet<MasterJobEntity> set) {
        StringBuilder builder = new StringBuilder();
        for (MasterJobEntity entity : set) {
            builder.append("、").append(entity.getName());
        }
        return builder.length() > 0 ? builder.substring(1) : "";
    }

    @Override
    protected String statisticsPageName() {
        return "达人职业选择";
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_job_select;
    }

    @Override
    public void initIntent() {
        // Without the extra, selectedJobs stays empty and the list opens with nothing preselected.
        if (getIntent() != null) {
            @SuppressWarnings("unchecked")
            List<MasterJobEntity> selectedJobs = (List<MasterJobEntity>) getIntent().getSerializableExtra("EXTRA_SELECTED_JOB");
            if (selectedJobs != null) {
                this.selectedJobs.clear();
                this.selectedJobs.addAll(selectedJobs);
            }
        }
    }

    @Override
    public void initViews() {
        setTitle("选择职业");
        setBack(true);

        recyclerView = attachRefreshPage(layoutRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadJobs(mPageEntity);
            }

            @Override
            public void onLoadMore() {
                loadJobs(mPageEntity);
            }
        });
        configEmptyState("没有职业可供选择");
        displayRecyclerViewAsList(recyclerView);
        renderer = new MasterJobSelectRenderer();
        // The previous selection is given to the renderer before the adapter is bound, so the
        // first rows already show it.
        renderer.setSelectedJobs(selectedJobs);
        bindRecyclerView(recyclerView, renderer, mPageEntity.getItems());
        // Starts the first page load once the list and renderer are in place.
        loadJobs(mPageEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 9029 matches the request code used in onClick. Passing RESULT_OK up lets
                // MasterJobListActivity reload its list.
                case 9029:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void setupData() {
    }

    @Override
    public void initEvents() {
        // Both views use this activity as their click listener, and onClick tells them apart by
        // id.
        ivTipsClose.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tips_close:
                // Hiding the tips banner only lasts for this screen instance.
                rlTips.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                // Copies the renderer's set into a list so it can be passed to the next screen in
                // selection order.
                LinkedHashSet<MasterJobEntity> set = renderer.getSelectedJobs();
                List<MasterJobEntity> list = new ArrayList<>();
                list.addAll(set);
                MasterJobSelectQueryActivity.startJobSelectQuery(context, 9029, list);
                break;
        }
    }

    // 选中状态变化后刷新列表和底部已选栏
    public void onEvent(JobSelectionChangedEvent event) {
        // Redraws every row so the checked state matches the renderer's selection, then updates
        // the count and names in the bottom bar.
        recyclerView.getAdapter().notifyDataSetChanged();
        refreshSelection(renderer.getSelectedJobs());
    }
}
