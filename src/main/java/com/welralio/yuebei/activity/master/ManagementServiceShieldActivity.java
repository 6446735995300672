/*
 * Screen that shows a reason text supplied by the caller under a "系统通知" title. start places the
 * text in the launching intent under "reason". initIntent then reads it, and initViews copies it
 * into the bound TextView, so the screen relies on initIntent running before initViews.
 */
package com.welralio.yuebei.activity.master;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;

public class ManagementServiceShieldActivity extends BaseActivity {
    @Bind(R.id.tv_shield_reason)
    TextView tvShieldReason;
    private String reason;

    public static void start(Context context, String reason) {
        Intent i = new Intent(context, ManagementServiceShieldActivity.class);
        i.putExtra("reason", reason);
        context.startActivity(i);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.shield_reason_layout;
    }

    @Override
    public void initIntent() {
        // getExtras() returns null for an intent that carries no extras. start always adds one, so
        // this screen has to be launched through start.
        reason = getIntent().getExtras().getString("reason");

    }

    @Override
    public void initConstants() {
        setBack(true);
        setTitle("系统通知");
    }

    @Override
    public void initViews() {
        tvShieldReason.setText(reason);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void setupData() {

    }
}
