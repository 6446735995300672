/*
 * Shows a single switch that turns SMS notices on or off and keeps the choice in Prefs. setupData
 * reads the stored flag into smsEnabled and sets the switch to match. Each click on the switch
 * flips the flag, writes it back and sets the switch again. When a user is logged in, the key is
 * prefixed with the member id, so each member's setting is kept apart from the logged-out one.
 */
package com.welralio.yuebei.activity.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.welralio.core.http.LoginManager;
import com.welralio.mylibrary.SwitchButton;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.session.UserManager;
import com.pixplicity.easyprefs.library.Prefs;

public class NotiSettingActivity extends BaseActivity
        implements View.OnClickListener {

    public static void launch(Context context) {
        Intent intent = new Intent(context, NotiSettingActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.ll_sms)
    LinearLayout ll_sms;
    @Bind(R.id.sb_sms)
    SwitchButton sb_sms;

    /**
     * This starts as true, and setupData then overwrites it from Prefs; a key with nothing stored
     * also reads as true.
     */
    private boolean smsEnabled = true;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_noti_setting;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        sb_sms.setOnClickListener(this);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("通知与消息");
        setBack(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_sms:
                // The new value comes from flipping the flag, not from reading the switch: if
                // smsEnabled is true, false is written under the key and the switch ends up
                // unchecked.
                if (smsEnabled) {
                    if (LoginManager.getInstance().isLogin()) {
                        // When logged in, the key is the member id followed by LINJU_OPEN_SMS, so
                        // members on the same device do not share the setting.
                        Prefs.putBoolean(UserManager.getInstance().getMemberId() + "LINJU_OPEN_SMS", false);
                    } else {
                        Prefs.putBoolean("LINJU_OPEN_SMS", false);
                    }
                    smsEnabled = false;
                } else {
                    if (LoginManager.getInstance().isLogin()) {
                        Prefs.putBoolean(UserManager.getInstance().getMemberId() + "LINJU_OPEN_SMS", true);
                    } else {
                        Prefs.putBoolean("LINJU_OPEN_SMS", true);
                    }
                    smsEnabled = true;
                }
                // Setting the switch from the flag keeps it showing the value that was just
                // stored.
                sb_sms.setChecked(smsEnabled);
                break;
            default:
                break;
        }
    }

    @Override
    public void setupData() {
        if (LoginManager.getInstance().isLogin()) {
            // The key is chosen the same way as in onClick, so a read here finds what a click
            // wrote; with no stored value, notices start as enabled.
            smsEnabled = Prefs.getBoolean(UserManager.getInstance().getMemberId() + "LINJU_OPEN_SMS", true);
        } else {
            smsEnabled = Prefs.getBoolean("LINJU_OPEN_SMS", true);
        }
        sb_sms.setChecked(smsEnabled);
    }
}
