/*
 * Shows the software service fee. initViews sets the title and back button, then loadSoftFeeInfo
 * puts the screen into a loading state and requests the fee description with no parameters. On
 * success it fills the percentage and description views and switches to the success state. On
 * failure it shows the error state and a toast.
 */
package com.welralio.yuebei.activity.master;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.other.SoftFeeEntity;

public class SoftFeeActivity extends BaseActivity {
    @Bind(R.id.tv_bili)
    TextView tvBili;
    @Bind(R.id.tv_content)
    TextView tvContent;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SoftFeeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_softfee;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("软件服务费");
        loadSoftFeeInfo();
    }

    public void loadSoftFeeInfo() {
        setLoadingState();
        // Passing null means the request sends no parameters.
        ApiClient.request(ApiRequestCode.getTalentServiceDescription, null, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return SoftFeeEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                // The error message goes both to the page's error state and to a toast.
                refreshError(errorCode, msg);
                showToast(msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse baseHttpResponse) {
                // The target is used without a null check, so a success response must carry a
                // SoftFeeEntity.
                dismissProgressDialog();
                SoftFeeEntity userInfoEntity = (SoftFeeEntity) baseHttpResponse.getTarget();
                // The percentage is shown with a percent sign appended; for example, a value of 10
                // shows as "10%".
                tvBili.setText(userInfoEntity.getIncomePercent() + "%");
                tvContent.setText(userInfoEntity.getDescription());
                setSuccessState();
            }
        });
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }
}
