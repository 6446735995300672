/*
 * Fragment that shows order categories as tabs over a swipeable pager. The binder fills the two
 * @Bind fields from the fragment_order_tab layout, and they must be set before initViews runs.
 * initViews attaches an OrderPagerAdapter built on the child fragment manager and links the tabs
 * to the pager; the other hooks are empty.
 */
package com.welralio.yuebei.fragment.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.welralio.core.ui.fragment.BaseRefreshFragment;
import com.welralio.yuebei.R;
import com.welralio.yuebei.adapter.order.OrderPagerAdapter;

/**
 * 我的订单: 商城 / 拼团 / 达人 三个分类
 */
public class OrderTabFragment extends BaseRefreshFragment {

    @Bind(R.id.tab_container)
    TabLayout tabContainer;
    @Bind(R.id.vp_order_status)
    ViewPager vpOrderStatus;

    OrderPagerAdapter pagerAdapter;

    public static OrderTabFragment newInstance() {
        return new OrderTabFragment();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_order_tab;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), context);
        vpOrderStatus.setAdapter(pagerAdapter);
        // Keeps every adapter page alive once created, so switching tabs never rebuilds the other
        // pages.
        vpOrderStatus.setOffscreenPageLimit(pagerAdapter.getCount());
        tabContainer.setupWithViewPager(vpOrderStatus);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }
}
