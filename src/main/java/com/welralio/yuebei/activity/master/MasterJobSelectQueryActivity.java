/*
 * Shows the list of jobs handed in by the caller and, when the submit button is pressed, sends
 * their ids to the server as one comma-joined string together with a count. startJobSelectQuery
 * passes the list as a serializable extra, initIntent copies it into selectedJobs, initViews
 * renders it in a refresh page, and onClick calls submitProfession. On a successful response the
 * user's stored professions and TalentConfig.jobList are replaced with what was sent, a
 * TalentPlaceholder event is posted, and the activity finishes with RESULT_OK. selectedJobs is the
 * single list behind both what is shown and what is submitted.
 */
package com.welralio.yuebei.activity.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.config.TalentConfig;
import com.welralio.yuebei.entity.master.MasterJobEntity;
import com.welralio.yuebei.entity.master.MasterJobOperationData;
import com.welralio.yuebei.event.TalentPlaceholder;
import com.welralio.yuebei.renderer.mime.MasterJobQueryListRenderer;
import com.welralio.yuebei.session.UserManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterJobSelectQueryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.layout_root)
    RelativeLayout       layoutRoot;
    @Bind(R.id.iv_avatar)
    SimpleDraweeView     ivAvatar;
    @Bind(R.id.tv_nickname)
    TextView             tvNickname;
    @Bind(R.id.btn_query_submit)
    Button               btnQuerySubmit;
    RecyclerView         recyclerView;
    MasterJobQueryListRenderer queryListRenderer;
    /**
     * Filled once from the intent; the list given to getPageSuccess and the ids sent by
     * submitProfession both come from it.
     */
    private final List<MasterJobEntity> selectedJobs = new ArrayList<MasterJobEntity>();

    /**
     * Shows a blocking progress dialog, then posts the ids and count; both callbacks touch the UI
     * only while isBinded() is true.
     */
    private void submitProfession() {
        showProgressDialog("正在处理，请稍后");
        // Computed once and captured as final, so the success callback stores exactly the string
        // that was sent: jobs with ids 3 and 7 give "3,7".
        final String professions = buildProfessionIds();
        Map<String, String> params = new HashMap<String, String>();
        params.put("professions", professions);
        // With an empty list this sends professions "" and count "0".
        params.put("count", String.valueOf(selectedJobs.size()));
        ApiClient.request(ApiRequestCode.talentMemberControlProfession, params, new BaseHttpResponse() {
            @Override public Class getTargetDataClass() { return MasterJobOperationData.class; }
        }, new HttpCallback() {
            @Override public void onHttpError(ErrorCode errorCode, String msg) {
                if (isBinded()) {
                    dismissProgressDialog();
                    showToast(msg);
                }
            }
            @Override public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    dismissProgressDialog();
                    MasterJobOperationData data = (MasterJobOperationData) response.getTarget();
                    // A successful HTTP response can still carry a rejected operation; in that
                    // case the server's message is shown and the screen stays open.
                    if (data.isSuccess()) {
                        showToast("确认成功");
                        UserManager.getInstance().getUserInfo().setProfessions(professions);
                        // Update TalentConfig.jobList
                        TalentConfig.getInstance().jobList.clear();
                        TalentConfig.getInstance().jobList.addAll(selectedJobs);
                        // Posted only after the user info and jobList are updated, so listeners
                        // read the new values.
                        EventBus.getInstance().post(new TalentPlaceholder());
                        // Return to the caller with RESULT_OK
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showToast(response.getErrorMsg());
                    }
                }
            }
        });
    }


    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException; the
     * list itself must be Serializable at runtime or the cast below fails.
     */
    public static void startJobSelectQuery(Context context, int requestCode, List<MasterJobEntity> selectedJobs) {
        Intent intent = new Intent(context, MasterJobSelectQueryActivity.class);
        intent.putExtra("EXTRA_SELECTED_JOB", (Serializable) selectedJobs);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Puts a comma before every id and then drops the first character: ids 3 and 7 build ",3,7"
     * and return "3,7"; an empty list returns "".
     */
    private String buildProfessionIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (MasterJobEntity job : selectedJobs) {
            stringBuilder.append(",").append(job.getId());
        }
        return stringBuilder.length() > 0 ? stringBuilder.substring(1) : "";
    }

    @Override
    protected String statisticsPageName() {
        return "达人确认职业";
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_job_select_query;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        btnQuerySubmit.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        // When the extra is missing, selectedJobs stays empty and a submit sends an empty id
        // string with count 0.
        if (getIntent() != null) {
            final List<MasterJobEntity> selected = (List<MasterJobEntity>) getIntent().getSerializableExtra("EXTRA_SELECTED_JOB");
            if (selected != null) {
                this.selectedJobs.clear();
                this.selectedJobs.addAll(selected);
            }
        }
    }

    @Override
    public void initViews() {
        setTitle("确认职业");
        setBack(true);
        // The refresh and load-more callbacks do nothing, because the list is fixed to what the
        // caller passed and is never fetched.
        this.recyclerView = attachRefreshPage(layoutRoot, true, true, new RefreshLoadListener() {
            @Override public void onRefresh() { }
            @Override public void onLoadMore() { }
        });
        configEmptyState("没有职业可供选择");
        displayRecyclerViewAsList(recyclerView);
        this.queryListRenderer = new MasterJobQueryListRenderer();
        // The renderer is bound to the base class's page items; the following getPageSuccess call
        // supplies selectedJobs, so the list appears without any request.
        bindRecyclerView(recyclerView, queryListRenderer, mPageEntity.getItems());
        // Render currently selected jobs immediately
        getPageSuccess(selectedJobs);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener in initEvents.
        switch (v.getId()) {
            case R.id.btn_query_submit:
                submitProfession();
                break;
        }
    }
}
