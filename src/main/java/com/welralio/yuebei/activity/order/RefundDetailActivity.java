/*
 * Activity on BaseActivity whose six lifecycle hooks return without work; bringContentViewId
 * reports 0, and no fields, events or data are set up.
 */
package com.welralio.yuebei.activity.order;

import com.welralio.yuebei.activity.BaseActivity;

//退款详情
public class RefundDetailActivity extends BaseActivity {

    @Override
    public int bringContentViewId() {
        return 0;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupData() {

    }
}
