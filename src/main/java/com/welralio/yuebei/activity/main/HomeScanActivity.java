/*
 * Shows a full-screen overlay with the toolbar hidden; tapping the scan image or pressing back
 * stores "close_home_scan_show" as true and finishes the screen with no transition animation.
 */
package com.welralio.yuebei.activity.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.pixplicity.easyprefs.library.Prefs;

public class HomeScanActivity extends BaseActivity {

    /**
     * Filled in by HomeScanActivity$$ViewBinder's bind and cleared to null by its unbind.
     */
    @Bind(R.id.scan)
    ImageView scan;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_home_scan;
    }

    @Override
    protected boolean needHideToolBar() {
        return true;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
scan.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // The pref is written before finish so it is already stored when the activity underneath
        // resumes.
        Prefs.putBoolean("close_home_scan_show", true);
        HomeScanActivity.this.finish();
        overridePendingTransition(0,0);
    }
});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and handled the same way as a tap on the image; every other key
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Prefs.putBoolean("close_home_scan_show", true);
            HomeScanActivity.this.finish();
            overridePendingTransition(0,0);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public void initConstants() {

    }


}
