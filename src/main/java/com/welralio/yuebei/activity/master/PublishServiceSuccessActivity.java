/*
 * Shows the result of publishing a talent service: the service's name, category and price fetched
 * from the server, plus a status line and action button chosen by memberStatus. start puts
 * talentServiceId and memberStatus into the intent, initIntent reads them back, and setupData sets
 * the status texts and then calls loadServiceDetail. The publish button either puts the service on
 * shelf through putOnShelf or just closes, and the certification button opens the service
 * management screen.
 */
package com.welralio.yuebei.activity.master;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.MasterServiceEntity;
import com.welralio.yuebei.util.OrderUtil;

import java.util.HashMap;
import java.util.Map;

public class PublishServiceSuccessActivity extends BaseActivity {
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_attestation)
    TextView tvAttestation;
    @Bind(R.id.tv_publish)
    TextView tvPublish;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.tv_service_name)
    TextView tv_service_name;
    @Bind(R.id.tv_service_type)
    TextView tv_service_type;
    @Bind(R.id.tv_service_price)
    TextView tv_service_price;
    @Bind(R.id.tv_service_on)
    TextView tv_service_on;
    private String talentServiceId;
    private String memberStatus;

    /**
     * Both extras are read back in initIntent under the same keys; setupData and the publish click
     * call equals on memberStatus, so it must be non-null.
     */
    public static void start(Context c, String talentServiceId, String memberStatus) {
        Intent intent = new Intent(c, PublishServiceSuccessActivity.class);
        intent.putExtra("talentServiceId", talentServiceId);
        intent.putExtra("memberStatus", memberStatus);
        c.startActivity(intent);

    }

    @OnClick({R.id.tv_attestation, R.id.tv_publish,R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                ToastUtil.show2("敬请期待");
                break;
            // Opens service management with argument 1 and closes this screen, so going back does
            // not return here.
            case R.id.tv_attestation:
                ManagmentServiceActivity.start(this,1);
                finish();
                break;
            // Only memberStatus "2" sends the put-on-shelf request; any other value just closes
            // the screen.
            case R.id.tv_publish:
                    if(memberStatus.equals("2")) {
                        putOnShelf();
                    }else {
                        finish();
                    }
                break;
        }
    }

    private void loadServiceDetail() {

        Map<String, String> reqBody = new HashMap<String, String>();
        reqBody.put("talentServiceId", talentServiceId);
        ApiClient.request(ApiRequestCode.requestTalentServiceDetail, reqBody, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return MasterServiceEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(final ErrorCode errorCode, final String errorMsg) {
                refreshError(errorCode, errorMsg);
            }

            @Override
            public void onHttpSuccess(final BaseHttpResponse response) {
                // A response arriving after unbinding is ignored, and a null detail leaves the
                // views as laid out.
                if (isBinded()) {
                    MasterServiceEntity skillDetail = (MasterServiceEntity) response.getTarget();
                    if (skillDetail != null) {
                        showServiceInfo(skillDetail);
                        refreshSuccess(skillDetail == null);
                    }
                }
            }
        });

    }


    /**
     * The progress dialog is dismissed on both the error and success paths. Success requires the
     * response map's success entry to equal "1"; then the management screen opens with argument 0
     * and this one closes, otherwise a failure toast is shown and the screen stays.
     */
    public void putOnShelf() {
        showProgressDialog();
        Map<String, String> param = new HashMap<String, String>();
        param.put("talentServiceId", talentServiceId);

        ApiClient.request(ApiRequestCode.requestTalentServiceUp, param, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(final ErrorCode errorCode, final String errorMsg) {
                dismissProgressDialog();
                ToastUtil.show2(errorMsg);
            }

            @Override
            public void onHttpSuccess(final BaseHttpResponse response) {
                Map<String, String> mapResult = (Map<String, String>) response.getTarget();
                dismissProgressDialog();
                if ("1".equals(mapResult.get("success"))) {
                    ToastUtil.show2( "上架成功");
                    ManagmentServiceActivity.start(PublishServiceSuccessActivity.this, 0);
                    finish();

                } else {
                    showToast("上架失败");
                }
            }
        });
    }

    /**
     * Each line prefixes its value with a label; the price line appends 元/ and the service unit
     * after the price formatted by OrderUtil.formatPrice.
     */
    public void showServiceInfo(MasterServiceEntity skillDetail) {
        tv_service_name.setText("技能名称：" + skillDetail.getServiceName());
        tv_service_type.setText("技能分类：" + skillDetail.getSkillName());
        tv_service_price.setText("服务价格：" + OrderUtil.formatPrice(skillDetail.getPrice()) + "元/" + skillDetail.getUnit());
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_publishserivcesuccess;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initIntent() {
        talentServiceId = getIntent().getStringExtra("talentServiceId");
        memberStatus = getIntent().getStringExtra("memberStatus");
    }

    @Override
    public void initViews() {
        hideTitleBar();
    }

    @Override
    public void setupData() {
        // Status 1 shows certification pending with a 完成 button, status 2 shows awaiting shelf
        // with a 上架 button, and other values keep the layout's texts; the detail request is sent
        // in every case.
        if(memberStatus.equals("1")){
            tv_service_on.setText("达人认证待审核");
            tvPublish.setText("完成");
        }else if(memberStatus.equals("2")){
            tv_service_on.setText("服务待上架");
            tvPublish.setText("上架");
        }
        loadServiceDetail();
    }

}
