/*
 * Drives a three-tab pager: position 0 shows OrderFragment, 1 a PinGroupOrderListFragment and 2 a
 * MasterOrderListFragment created with argument 0, with tab titles read from the array by the same
 * index. FragmentPagerAdapter calls getItem only when the fragment manager doesn't already hold
 * that page's fragment.
 */
package com.welralio.yuebei.adapter.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welralio.yuebei.fragment.order.MasterOrderListFragment;
import com.welralio.yuebei.fragment.order.OrderFragment;
import com.welralio.yuebei.fragment.order.PinGroupOrderListFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"商城", "拼团", "达人"};
    private Context  context;

    public OrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 leaves this null; getCount limits positions to the three
        // titles, so the branches must grow together with the array.
        Fragment fragment = null;
        if(position == 0) {
            fragment = OrderFragment.newInstance();
        } else if(position == 1) {
            fragment = PinGroupOrderListFragment.newInstance();
        } else if(position == 2) {
            fragment = MasterOrderListFragment.newInstance(0);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
