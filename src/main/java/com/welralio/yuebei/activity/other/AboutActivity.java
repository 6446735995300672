/*
 * Shows the about screen: a titled page with a back control, the app version label and two
 * tappable entries. initViews fills the version text and stores a preference flag. initEvents
 * registers the activity itself as the click listener, and onClick dispatches by view id to open
 * help or the user agreement through WebNavigator.
 */
package com.welralio.yuebei.activity.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.paylib.common.f.DeviceUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.util.WebNavigator;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.iv_help_right_arrow)
    ImageView ivHelpRightArrow;
    @Bind(R.id.rl_help_area)
    RelativeLayout rlHelpArea;
    @Bind(R.id.tv_use_agreement)
    TextView tvUseAgreement;

    /**
     * Starts the screen with no extras, which matches initIntent reading nothing.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("关于");
        setBack(true);
        // The label is the prefix plus the version name, so a version name of 2.1.0 gives 版本
        // v2.1.0.
        tvVersion.setText("版本 v"+ DeviceUtils.getVersionName(context));
        // Writes true to the isShowPoint key in persisted preferences on every call to initViews.
        Prefs.putBoolean("isShowPoint",true);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        rlHelpArea.setOnClickListener(this);
        tvUseAgreement.setOnClickListener(this);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View v) {
        // Ids other than the two registered ones do nothing.
        switch (v.getId()) {
            case R.id.rl_help_area:
                WebNavigator.openHelp( this);
                break;
            case R.id.tv_use_agreement:
                WebNavigator.openUserAgreement(this);
                break;
        }
    }
}
