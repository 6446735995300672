/*
 * Shows the IM tab fragment on a full screen: initViews hides the title bar and adds a new
 * IMTabFragment into the container of the activity_main layout, while the other hooks do nothing.
 */
package com.welralio.yuebei.activity.mime;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.fragment.im.IMTabFragment;

public class IMTabFragmentActivity extends BaseActivity {
    @Override
    public int bringContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        hideTitleBar();
        IMTabFragment imTabFragment = IMTabFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.container, imTabFragment).commit();
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void setupData() {

    }
}
