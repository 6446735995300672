/*
 * Screen that shows common_issue_layout and keeps its SwitchAbleViewPager in vpIssue; every setup
 * hook is empty, so the pager is bound but never configured here.
 */
package com.welralio.yuebei.activity.common;

import butterknife.Bind;

import com.welralio.core.view.common.SwitchAbleViewPager;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;

public class CommonIssueActivity extends BaseActivity {

    @Bind(R.id.vp_issue)
    SwitchAbleViewPager vpIssue;

    @Override
    public int bringContentViewId() {
        return R.layout.common_issue_layout;
    }

    @Override
    public void initConstants() {
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initIntent() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setupData() {

    }
}
