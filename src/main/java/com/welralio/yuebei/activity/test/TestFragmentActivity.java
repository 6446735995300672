/*
 * Shows a MasterListFilterFragment alone on screen. The layout from bringContentViewId must
 * contain fl_container, and initViews creates a new fragment and places it in that container,
 * while the other lifecycle hooks do nothing.
 */
package com.welralio.yuebei.activity.test;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.fragment.main.MasterListFilterFragment;

public class TestFragmentActivity extends BaseActivity {
    MasterListFilterFragment filterFragment;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_test_fragment;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        filterFragment = MasterListFilterFragment.newInstance();
        // replace removes any fragment already in fl_container, so only the newest instance stays;
        // commit is asynchronous, so the fragment is not attached yet when initViews returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,filterFragment).commit();
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {

    }
}
