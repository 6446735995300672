/*
 * Shows the activity_servicereadme layout with a back control and the title 发布流程. start launches
 * it with no extras, and none of the other lifecycle hooks do any work.
 */
package com.welralio.yuebei.activity.master;

import android.content.Context;
import android.content.Intent;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;

public class ServiceReadermeActivity extends BaseActivity{

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ServiceReadermeActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_servicereadme;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("发布流程");
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }
}
