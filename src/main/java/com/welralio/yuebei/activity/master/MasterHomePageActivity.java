/*
 * Personal home page screen that only sets its layout, the back button, the title and a right-hand
 * icon button.
 */
package com.welralio.yuebei.activity.master;

import android.view.View;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;

/**
 * Description:达人个人主页
 */
public class MasterHomePageActivity extends BaseActivity {
    @Override
    public int bringContentViewId() {
        return R.layout.activity_masterhomepage;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        // The right button gets a listener whose click handler is empty, so tapping the icon
        // currently has no effect.
        setBack(true);
        setTitle("个人主页");
        setRightButton(R.mipmap.icon_index_tab2_pressing, new View.OnClickListener(){
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {

    }
}
