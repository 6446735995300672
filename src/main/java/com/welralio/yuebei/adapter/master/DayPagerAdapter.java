/*
 * Serves one TimeAreaSelectFragment per page from a list the caller supplies, in list order, and
 * titles each page with the weekday of the DayEntity stored in that fragment's arguments under
 * "dayentity".
 */
package com.welralio.yuebei.adapter.master;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welralio.yuebei.activity.common.TimeAreaSelectFragment;
import com.welralio.yuebei.entity.common.DayEntity;

import java.util.List;

/**
 * 服务时间选择: 一周七天, 每天一页
 */
public class DayPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<TimeAreaSelectFragment> fragments;

    public DayPagerAdapter(FragmentManager fm, Context context, List<TimeAreaSelectFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each fragment needs non-null arguments or this throws; a missing "dayentity" entry gives
        // an empty title.
        DayEntity day = (DayEntity) fragments.get(position).getArguments().getSerializable("dayentity");
        return day == null ? "" : day.getWeekOfDay();
    }
}
