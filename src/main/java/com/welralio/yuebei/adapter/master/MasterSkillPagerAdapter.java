/*
 * Builds a fragment pager with one page per job: pages come from the fragment list and tab titles
 * from the job list at the same index.
 */
package com.welralio.yuebei.adapter.master;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welralio.yuebei.activity.master.MasterSkillShowFragment;
import com.welralio.yuebei.entity.master.MasterJobEntity;

import java.util.List;

/**
 * 达人职业分页, 每个职业一页显示其技能
 */
public class MasterSkillPagerAdapter extends FragmentPagerAdapter {
    private List<MasterJobEntity> jobs;
    private List<MasterSkillShowFragment> fragments;

    public MasterSkillPagerAdapter(FragmentManager fm, List<MasterJobEntity> jobs, List<MasterSkillShowFragment> fragments) {
        super(fm);
        this.jobs = jobs;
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
        // The page count comes from fragments but the title comes from jobs, so jobs must be at
        // least as long as fragments and in the same order.
        return jobs.get(position).getName();
    }
}
