/*
 * Feeds a ViewPager one prebuilt time fragment per service date, matching the date list and the
 * fragment list by index. Page titles come from each date's short form. instantiateItem shows the
 * fragment that the base class returns. destroyItem only hides the fragment and never calls the
 * base version, so fragments stay attached to the shared FragmentManager while off screen.
 * getCount uses the date list, so the fragment list must hold at least as many entries.
 */
package com.welralio.yuebei.activity.master;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.welralio.yuebei.activity.common.MasterServiceTimeFragment;
import com.welralio.yuebei.entity.master.ServiceDateItemEntity;

import java.util.List;

public class ServiceDatePagerAdapter extends FragmentPagerAdapter {
    private List<ServiceDateItemEntity> serviceDates;
    private List<MasterServiceTimeFragment> timeFragments;
    private FragmentManager fragmentManager;
    @Override
    public int getCount() {
        // The page count follows the dates; a shorter fragment list makes getItem throw
        // IndexOutOfBoundsException.
        return serviceDates.size();
    }

    public ServiceDatePagerAdapter(FragmentManager fm, List<ServiceDateItemEntity> serviceDates, List<MasterServiceTimeFragment> timeFragments) {
        super(fm);
        this.fragmentManager = fm;
        this.serviceDates = serviceDates;
        this.timeFragments = timeFragments;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = (Fragment) timeFragments.get(i);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return serviceDates.get(i).getLiteDate();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base call finds or adds the fragment, and the explicit show undoes any hide left by
        // destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.show(fragment);
        ft.commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment comes from the list by position rather than from object, so both refer to
        // the same instance only while the list order matches the pages.
        Fragment fragment = timeFragments.get(position);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragment);
        ft.commit();
    }
}
