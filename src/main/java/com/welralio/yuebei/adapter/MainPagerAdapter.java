/*
 * Supplies the two pages of a ViewPager. Position 0 creates a MasterHomeFragment, any other
 * position creates the fragment from MimeActivity.newInstance, and the page titles come from a
 * fixed array. FragmentPagerAdapter calls getItem only when no fragment for that page exists yet.
 */
package com.welralio.yuebei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welralio.yuebei.activity.mime.MimeActivity;
import com.welralio.yuebei.fragment.master.MasterHomeFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    protected static final String[] titles = new String[]{"魔礼青", "魔礼寿",};
    /**
     * The page count is fixed to the length of the titles array, so adding a title adds a page.
     */
    private int count =titles.length;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the second page, whatever its index.
        return position==0? MasterHomeFragment.newInstance(): MimeActivity.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the titles array for any position that is not
        // negative.
        return titles[position % titles.length];
    }
}
