/*
 * Runs the entrance to withdrawals: it loads the member's draw-money account data and records the
 * account's phone number in a static field. `initViews` attaches a pull-to-refresh to `ll_main`,
 * whose refresh calls `loadDrawBank`, then starts a load or refresh. When data arrives, it is
 * stored in `drawBank`, the refresh is marked finished, and `setDrawBank` copies the phone number
 * out. Button taps go through one `onClick`.
 */
package com.welralio.yuebei.activity.cash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.cash.ProductDrawMoneyBank;

import java.util.HashMap;

public class WithdrawalEntracneActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.ll_main)
    ViewGroup ll_main;
    private ProductDrawMoneyBank drawBank;
    /**
     * Static, so the phone number from the last successful load stays readable from other classes
     * after this activity is gone.
     */
    public static String withdrawalPhone;

    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_recorder)
    TextView tv_recorder;
    @Bind(R.id.bt_recorder)
    Button bt_recorder;
    @Bind(R.id.bt_withdrawal)
    Button bt_withdrawal;

    /**
     * Unlike the withdrawal screen, this requests the account data directly, without first loading
     * user info.
     */
    private void loadDrawBank() {
        HashMap<String, String> params = new HashMap<>();
        ApiClient.request(ApiRequestCode.requestGetProductDrawMoneyBank, params,
                new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return ProductDrawMoneyBank.class;
                    }
                }, new HttpCallback() {

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        drawBank = (ProductDrawMoneyBank) response.getTarget();
                        // The value passed to `refreshSuccess` is true when the response has no
                        // object or no bank id.
                        refreshSuccess(isDrawBankMissing());
                        setDrawBank(drawBank);
                    }

                    @Override
                    public void onHttpError(ErrorCode statusCode, String msg) {
                        refreshError(statusCode, msg);
                    }
                });
    }

    private boolean isDrawBankMissing() {
        // Counts the data as missing when the object is null or its bank id is null.
        return drawBank == null || drawBank.getDrawBankId() == null;
    }

    public void openWithdrawal() {

    }

    /**
     * A null argument leaves `withdrawalPhone` unchanged, so a failed or empty load keeps the
     * previous number.
     */
    public void setDrawBank(ProductDrawMoneyBank banker) {
        if (banker != null) {
            withdrawalPhone = banker.getMsisdn();
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_withdrawal_entrance;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        // The title is set in `initEvents`, not `initViews`, alongside the button listeners.
        setTitle("提现");
        bt_recorder.setOnClickListener(this);
        bt_withdrawal.setOnClickListener(this);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        attachRefresh(ll_main, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadDrawBank();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // At this point no load has run, so `drawBank` is null and `isDrawBankMissing()` is true.
        loadOrRefresh(isDrawBankMissing());
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View v) {
        // Only the withdrawal button id has a case; any other view registered with this listener
        // falls to the default and does nothing.
        switch (v.getId()) {
            case R.id.bt_withdrawal:
                openWithdrawal();
                break;
            default:

                break;
        }
    }
}
