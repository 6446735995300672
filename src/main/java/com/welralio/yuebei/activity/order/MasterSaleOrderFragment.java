/*
 * Holds the same tabbed sale-order pager, with the same layout, as MasterSaleOrderActivity. Here
 * it is a BaseRefreshFragment that can be placed inside another screen.
 */
package com.welralio.yuebei.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.welralio.core.ui.fragment.BaseRefreshFragment;
import com.welralio.yuebei.R;
import com.welralio.yuebei.adapter.order.MasterOrderPagerAdapter;

public class MasterSaleOrderFragment extends BaseRefreshFragment {

    @Bind(R.id.tab_container)
    TabLayout tabContainer;
    @Bind(R.id.vp_order_status)
    ViewPager vpOrderStatus;

    MasterOrderPagerAdapter pagerAdapter;

    /**
     * Creates the fragment without an arguments bundle, so no instance carries any start data.
     */
    public static MasterSaleOrderFragment newInstance() {
        return new MasterSaleOrderFragment();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_order_master_sale;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        // Uses getChildFragmentManager because the pager's pages are nested inside this fragment.
        // The activity's manager would not tie them to this fragment's lifecycle.
        pagerAdapter = new MasterOrderPagerAdapter(getChildFragmentManager(), context);
        vpOrderStatus.setAdapter(pagerAdapter);
        tabContainer.setupWithViewPager(vpOrderStatus);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }
}
