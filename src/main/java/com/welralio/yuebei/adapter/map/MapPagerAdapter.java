/*
 * Pager with three fixed tabs, each page a POIInfoListFragment created from its tab title.
 */
package com.welralio.yuebei.adapter.map;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welralio.yuebei.fragment.map.POIInfoListFragment;

public class MapPagerAdapter extends FragmentPagerAdapter {
    /**
     * Tab order and count come from this array; getItem and getPageTitle both index it by
     * position.
     */
    private String[] titles = new String[]{"小区", "写字楼", "学校"};

    public MapPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    //按位置返回对应标题的Fragment
    @Override
    public Fragment getItem(int position) {
        return POIInfoListFragment.newInstance(titles[position]);
    }

    //返回页面标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
