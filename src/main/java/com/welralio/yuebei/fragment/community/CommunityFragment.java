/*
 * Runs a three-page community screen. A pager of child fragments shows a shop home list, a
 * neighbour list and a talent list. A row of header labels with underlines is kept in step with
 * the selected page. Tabs are numbered 1 to 3 and turned into pager indexes by subtracting one;
 * page selection, header clicks, selectTab and CommunityIdEvent all end in updateTabState. The
 * community name in the title is loaded from CommunityPrefs in setupData and again on each
 * CommunityItemHolder event.
 */
package com.welralio.yuebei.fragment.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.view.common.PagerSlidingTabStrip;
import com.welralio.core.view.common.SwitchAbleViewPager;
import com.welralio.yuebei.R;
import com.welralio.yuebei.event.community.CommunityIdEvent;
import com.welralio.yuebei.event.community.CommunityItemHolder;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.fragment.haolinju.ShopHomeFragment;
import com.welralio.yuebei.fragment.linli.NeighbourListFragmentActivity;
import com.welralio.yuebei.prefs.CommunityPrefs;

import org.ydh.baidumaplib.util.log.LogUtil;

/**
 * Package: com.welralio.yuebei.fragment.community
 * ClassName: CommunityFragment
 * Description: 社区 Fragment
 */
public class CommunityFragment extends BaseFragment {

    private CommunityPagerAdapter pagerAdapter;

    @Bind(R.id.tv_servicesites)
    TextView tvServicesites;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.tv_dynamic)
    TextView tvDynamic;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.tv_intelligent)
    TextView tvIntelligent;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewpager)
    SwitchAbleViewPager viewpager;
    @Bind(R.id.rl_servicesites)
    RelativeLayout rlServicesites;
    @Bind(R.id.rl_dynamic)
    RelativeLayout rlDynamic;
    @Bind(R.id.rl_intelligent)
    RelativeLayout rlIntelligent;
    @Bind(R.id.tv_community)
    TextView tv_community;
    @Bind(R.id.title_search_area)
    LinearLayout title_search_area;

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_community;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        // With only three pages, a limit of 3 keeps every page's fragment alive, so switching tabs
        // does not rebuild their views.
        viewpager.setOffscreenPageLimit(3);
        pagerAdapter = new CommunityPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        viewpager.setScrollble(false);

        // The strip is attached first so that the listener set below replaces any default
        // page-change handling on the strip.
        tabs.setViewPager(viewpager);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {//都相加 加1
                // Pager indexes start at 0 and tab numbers start at 1, so selecting page index 1
                // (the neighbour list) highlights tab 2.
                updateTabState(i + 1);
                LogUtil.log("i   =  " + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {
        tv_community.setText(CommunityPrefs.getInstance().loadCommunity().getCommunityName());
    }

    @OnClick({R.id.rl_servicesites, R.id.rl_dynamic, R.id.rl_intelligent, R.id.title_search_area})
    public void onClick(View view) {
        // Tab numbers here match the adapter order: 1 is the shop page, 2 the neighbour page, 3
        // the talent page.
        switch (view.getId()) {
            case R.id.rl_servicesites:
                updateTabState(1);
                break;
            case R.id.rl_dynamic:
                updateTabState(2);
                break;
            case R.id.rl_intelligent:
                updateTabState(3);
                break;

        }
    }

    public void selectTab(int id) {
        updateTabState(id);
    }

    /**
     * Takes a 1-based tab number. The pager moves first, then exactly one label is coloured orange
     * with its underline shown, while the other two turn gray and lose their underlines. For an id
     * outside 1 to 3 no case matches, so the header colours and underlines stay as they were.
     */
    public void updateTabState(int id) {
        viewpager.setCurrentItem(id - 1);
        switch (id) {
            case 1: //服务站
                tvServicesites.setTextColor(getResources().getColor(R.color.orange));
                line1.setVisibility(View.VISIBLE);
                tvDynamic.setTextColor(getResources().getColor(R.color.gray));
                tvIntelligent.setTextColor(getResources().getColor(R.color.gray));
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                break;
            case 2: //邻里圈
                tvDynamic.setTextColor(getResources().getColor(R.color.orange));
                line2.setVisibility(View.VISIBLE);
                tvServicesites.setTextColor(getResources().getColor(R.color.gray));
                tvIntelligent.setTextColor(getResources().getColor(R.color.gray));
                line1.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                break;
            case 3: //社区达人
                tvIntelligent.setTextColor(getResources().getColor(R.color.orange));
                line3.setVisibility(View.VISIBLE);
                tvDynamic.setTextColor(getResources().getColor(R.color.gray));
                tvServicesites.setTextColor(getResources().getColor(R.color.gray));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                break;
        }
    }

    public class CommunityPagerAdapter extends FragmentPagerAdapter {

        /**
         * The length of this array sets the page count, and getPageTitle indexes it directly, so
         * titles and getItem must stay in the same order.
         */
        private final String[] titles = {"服务站", "邻里圈", "社区达人"};

        public CommunityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
            // FragmentPagerAdapter calls this only when no fragment exists yet for a position.
            // Index 0 gives the shop page, 1 the neighbour list, and any other index the talent
            // list, created with two null arguments.
            return position == 0 ? ShopHomeFragment.newInstance()
                    : position == 1 ? NeighbourListFragmentActivity.newInstance()
                    : TalentListFragmentActivity.newInstance(null,null);
        }
    }

    /**
     * 切换到事件指定的标签页
     *
     * @param event
     */
    public void onEvent(CommunityIdEvent event) {
        // The event id is a 1-based tab number, such as 3 for the talent page.
        selectTab(event.getId());
        if (viewpager != null) {
            viewpager.setCurrentItem(event.getId() - 1); // 下标从 0 开始，减 1;
        }
    }

    public void onEvent(CommunityItemHolder event) {
        // Reloads the saved community so the title shows the newly chosen name before the base
        // class handles the event.
        tv_community.setText(CommunityPrefs.getInstance().loadCommunity().getCommunityName());
        super.onEvent(event);
    }
}
