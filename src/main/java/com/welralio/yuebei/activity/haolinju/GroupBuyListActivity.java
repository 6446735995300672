/*
 * Shows a provider's group-buy list as two swipeable pages with a custom tab header above them.
 * start packs the provider id and name into the Intent, and initIntent reads them back and also
 * saves them to Prefs. initViews wires the pager, its adapter and the tab strip together. Each
 * page is a GroupBuyListFragment built from a 1-based page number and the provider values, and
 * selectTab restyles the header whenever the page changes.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pixplicity.easyprefs.library.Prefs;
import com.welralio.core.view.common.PagerSlidingTabStrip;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.fragment.haolinju.GroupBuyListFragment;

import org.ydh.baidumaplib.util.log.LogUtil;

public class GroupBuyListActivity extends BaseActivity {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.tv_groupbuy)
    TextView tv_groupbuy;
    @Bind(R.id.tv_groupbuy2)
    TextView tv_groupbuy2;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.line2)
    View line2;

    private String providerId;
    private String providerName;
    private GroupBuyPagerAdapter pagerAdapter;

    /**
     * These extra keys must match the ones read in initIntent; if they differ, providerId and
     * providerName stay null.
     */
    public static void start(Context ctx, String providerId, String providerName) {
        Intent intent = new Intent(ctx, GroupBuyListActivity.class);
        intent.putExtra("providersId", providerId);
        intent.putExtra("providersName", providerName);
        ctx.startActivity(intent);
    }


    @Override
    public int bringContentViewId() {
        return R.layout.activity_groupbuylist;
    }

    @Override
    public void initIntent() {
        providerId = getIntent().getStringExtra("providersId");
        providerName = getIntent().getStringExtra("providersName");
        // The values are stored in Prefs under the same keys as the extras, so the current
        // provider can also be read from Prefs.
        Prefs.putString("providersName", providerName);
        Prefs.putString("providersId", providerId);

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {

        setTitle("拼团列表");
        setBack(true);

        // There are only two pages, so a limit of 2 keeps both fragments alive rather than
        // recreating one on each swipe.
        viewpager.setOffscreenPageLimit(2);
        pagerAdapter = new GroupBuyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        // setViewPager is called after setAdapter because the strip builds its tabs from the
        // pager's adapter.
        tabs.setViewPager(viewpager);

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tab indexes are 1-based
                selectTab(position+1);
                LogUtil.log("i   =  " + (position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    public class GroupBuyPagerAdapter extends FragmentPagerAdapter {

        public GroupBuyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * getCount and getPageTitle both read this array, so its length fixes the page count at
         * two, and only positions 0 and 1 have titles.
         */
        private final String[] titles = {"正在拼团", "即将开启"};

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment reads providerId and providerName from the enclosing activity when it
            // is created, so they must already be set. Position 0 becomes page number 1.
            return GroupBuyListFragment.newInstance(position + 1, providerId, providerName);
        }


    }

    /**
     * Index 1 or 2 highlights that tab: its icon switches to the pressed image, its text turns
     * orange and its underline is shown. The other tab gets its normal icon, gray text and a
     * hidden underline. Any other index changes nothing.
     */
    public void selectTab(int index) {
        switch (index) {
            case 1:
                img1.setBackgroundResource(R.mipmap.icon_index_tab1_pressing);
                tv_groupbuy.setTextColor(getResources().getColor(R.color.orange));
                line1.setVisibility(View.VISIBLE);
                img2.setBackgroundResource(R.mipmap.icon_index_tab2);
                tv_groupbuy2.setTextColor(getResources().getColor(R.color.gray));
                line2.setVisibility(View.GONE);
                break;
            case 2:
                img2.setBackgroundResource(R.mipmap.icon_index_tab2_pressing);
                tv_groupbuy2.setTextColor(getResources().getColor(R.color.orange));
                line2.setVisibility(View.VISIBLE);
                img1.setBackgroundResource(R.mipmap.icon_index_tab1);
                tv_groupbuy.setTextColor(getResources().getColor(R.color.gray));
                line1.setVisibility(View.GONE);
                break;
            default:

                break;
        }
    }

}
