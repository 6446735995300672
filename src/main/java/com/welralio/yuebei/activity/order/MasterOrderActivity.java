/*
 * Shows the order screen: it sets the back button and the title, then puts a new OrderTabFragment
 * into the container view and commits that transaction.
 */
package com.welralio.yuebei.activity.order;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.fragment.order.OrderTabFragment;

public class MasterOrderActivity extends BaseActivity {

    private int orderType;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_order;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        // Stays 0 when the starting intent carries no int extra named "type".
        orderType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("订单");
        OrderTabFragment fragment = OrderTabFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transition = fragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in R.id.container before adding the new
        // one, so running initViews again does not stack fragments.
        transition.replace(R.id.container, fragment);
        // 事务提交
        transition.commit();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }
}
