/*
 * Supplies five tabs, each a MasterOrderListFragment built with first argument 1 and the tab's
 * position. Titles come from the array by the same index, so its length sets the page count.
 */
package com.welralio.yuebei.adapter.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welralio.yuebei.fragment.order.MasterOrderListFragment;

public class MasterOrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * The index of each title is also the position handed to the fragment, so reordering this
     * array changes which list each tab shows.
     */
    private String[] titles = { "待支付", "待接单", "待确认", "退款中", "已完成" };
    private Context  context;

    public MasterOrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return MasterOrderListFragment.newInstanceWithPosition(1, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
