/*
 * Shows sale orders as pages in a ViewPager, with a TabLayout strip linked to it, under a back
 * button and a title.
 */
package com.welralio.yuebei.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.adapter.order.MasterOrderPagerAdapter;

public class MasterSaleOrderActivity extends BaseActivity {

    @Bind(R.id.tab_container)
    TabLayout tabContainer;
    @Bind(R.id.vp_order_status)
    ViewPager vpOrderStatus;

    MasterOrderPagerAdapter pagerAdapter;

    private int orderType;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_order_master_sale;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        orderType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("订单");

        // The adapter gets the activity's own fragment manager because the pages live directly in
        // this activity.
        pagerAdapter = new MasterOrderPagerAdapter(getSupportFragmentManager(), context);
        vpOrderStatus.setAdapter(pagerAdapter);
        // Runs after setAdapter because TabLayout builds its tabs from the pager's adapter, then
        // keeps tab and page selection in step.
        tabContainer.setupWithViewPager(vpOrderStatus);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }
}
