/*
 * Lets the user report a talent service by picking one of six categories and writing a
 * supplementary text, then submits both together with the service id. A click on a category moves
 * the selected icon to that item and sets reportCategory. The detail container opens
 * MultiInputActivity with request code 6552, and onActivityResult stores the returned text in
 * reportContent and shows it in warningItem7. The title bar's right button checks that both
 * strings are non-empty, shows a progress dialog and calls submitReport, which closes the screen
 * only when the response's success value is 1.0. initViews preselects the first category, so a
 * report starts as "交易".
 */
package com.welralio.yuebei.activity.master;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.activity.common.MultiInputActivity;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;

import java.util.HashMap;
import java.util.Map;

public class MasterReportActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.warning_item1) TextView warningItem1;
    @Bind(R.id.warning_item2) TextView warningItem2;
    @Bind(R.id.warning_item3) TextView warningItem3;
    @Bind(R.id.warning_item4) TextView warningItem4;
    @Bind(R.id.warning_item5) TextView warningItem5;
    @Bind(R.id.warning_item6) TextView warningItem6;
    @Bind(R.id.warning_item7) TextView warningItem7;
    @Bind(R.id.ll_detail_container) LinearLayout llDetailContainder;

    /**
     * Filled from EXTRA_MASTER_ID, which startReport fills with a talent service id; it is sent as
     * talentServiceId.
     */
    private String masterId;//达人id
    /**
     * An empty string means nothing has been entered yet, and the submit handler refuses to send
     * it.
     */
    private String reportContent = "";
    private String reportCategory = "";

    /**
     * context must be an Activity because of the cast; the caller is told about requstCode when
     * this screen finishes.
     */
    public static void startReport(Context context, int requstCode, String talentServiceId) {
        Intent intent = new Intent(context, MasterReportActivity.class);
        intent.putExtra("EXTRA_MASTER_ID", talentServiceId);
        ((Activity) context).startActivityForResult(intent, requstCode);
    }
    /**
     * A single drawable is shared by the six category items. Its bounds must be set first because
     * setCompoundDrawables draws with the drawable's bounds as they are. warningItem7 is not
     * touched here; it only shows the detail text.
     */
    public void resetWarningIcons() {
        Drawable newDrawable = getResources().getDrawable(R.mipmap.icon_common_normal);
        newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
        warningItem1.setCompoundDrawables(newDrawable, null, null, null);
        warningItem2.setCompoundDrawables(newDrawable, null, null, null);
        warningItem3.setCompoundDrawables(newDrawable, null, null, null);
        warningItem4.setCompoundDrawables(newDrawable, null, null, null);
        warningItem5.setCompoundDrawables(newDrawable, null, null, null);
        warningItem6.setCompoundDrawables(newDrawable, null, null, null);
    }

    /**
     * Sends all three values as form parameters and parses the reply as a map.
     */
    public void submitReport(String masterId, String reportContent, String reportCategory) {
        Map<String, String> params = new HashMap<>();
        params.put("talentServiceId", masterId);
        params.put("reportContent", reportContent);
        params.put("reportCategory", reportCategory);
        ApiClient.request(ApiRequestCode.requestReportTalentService, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                // Dismisses the dialog that the submit handler opened before passing the error to
                // onPageError.
                dismissProgressDialog();
                onPageError(errorCode, msg);
            }
            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map<String, Object> map = (Map<String, Object>)response.getTarget();
                // success is read as a Double and compared with 1.0; any other value shows a
                // failure toast and leaves the screen open, so the user can submit again.
                Double result = (Double) map.get("success");
                if (1.0 == result) {
                    dismissProgressDialog();
                    showToast("举报成功！");
                    finish();

                } else {
                    dismissProgressDialog();
                    showToast("举报失败！");
                }
            }
        });
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_report_layout;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        warningItem1.setOnClickListener(this);
        warningItem2.setOnClickListener(this);
        warningItem3.setOnClickListener(this);
        warningItem4.setOnClickListener(this);
        warningItem5.setOnClickListener(this);
        warningItem6.setOnClickListener(this);
        llDetailContainder.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        if(null!=getIntent()){
            this.masterId = getIntent().getStringExtra("EXTRA_MASTER_ID");
        }
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("举报");
        setRightButton("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is checked before the text; on failure the handler only shows a
                // toast and returns, so no dialog is left open.
                if("".equals(reportCategory)){
                    showToast("请选择一个类型!");
                    return;
                }
                if("".equals(reportContent)){
                    showToast("请填写举报内容");
                    return;
                }
                showProgressDialog("正在为您举报中");
                submitReport(masterId, reportContent, reportCategory);
             }
        });
        // Marks the first item as selected to match the default category set just after, the same
        // pairing as the warning_item1 case in onClick.
        Drawable newDrawable = getResources().getDrawable(R.mipmap.icon_common_selected);
        newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
        warningItem1.setCompoundDrawables(newDrawable, null, null, null);
        reportCategory = "交易";
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onClick(View v) {
        // A new selected-state drawable is built on every click. In each category case
        // resetWarningIcons runs first, so only the tapped item ends up with this icon; the
        // detail-container case leaves the drawable unused.
        Drawable newDrawable = getResources().getDrawable(R.mipmap.icon_common_selected);
        newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
        switch (v.getId()) {
            case R.id.warning_item1:
                resetWarningIcons();
                warningItem1.setCompoundDrawables(newDrawable, null, null, null);
                reportCategory = "交易";
                break;
            case R.id.warning_item2:
                resetWarningIcons();
                warningItem2.setCompoundDrawables(newDrawable, null, null, null);
                reportCategory = "色情";
                break;
            case R.id.warning_item3:
                resetWarningIcons();
                warningItem3.setCompoundDrawables(newDrawable, null, null, null);
                reportCategory = "暴力";
                break;
            case R.id.warning_item4:
                resetWarningIcons();
                warningItem4.setCompoundDrawables(newDrawable, null, null, null);
                reportCategory = "政治";
                break;
            case R.id.warning_item5:
                resetWarningIcons();
                warningItem5.setCompoundDrawables(newDrawable, null, null, null);
                reportCategory = "广告";
                break;
            case R.id.warning_item6:
                resetWarningIcons();
                warningItem6.setCompoundDrawables(newDrawable, null, null, null);
                reportCategory = "其他";
                break;
            case R.id.ll_detail_container:
                // The text is limited to 250 characters, and the current reportContent is passed
                // as initialText so editing continues from the previous input.
                MultiInputActivity.InputParams params = new MultiInputActivity.InputParams();
                params.maxLength = 250;
                params.hint = "请填写补充说明的内容";
                params.title = "举报";
                params.initialText = reportContent;
                params.backIconRes = R.mipmap.icon_common_back;
                params.rightText = "完成";
                // 6552 must match the case in onActivityResult, or the returned text is ignored.
                MultiInputActivity.launch(activity, 6552, params);
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or that are not RESULT_OK, are ignored and leave
        // reportContent unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 6552:
                    // The key must match the one under which MultiInputActivity puts the entered
                    // text in its result intent.
                    reportContent = data.getStringExtra("REQUEST_RESULT_IMAGE_LIST_KEY");
                    warningItem7.setText(reportContent);
                    break;
                default:
                    break;
            }
        }
    }
}
