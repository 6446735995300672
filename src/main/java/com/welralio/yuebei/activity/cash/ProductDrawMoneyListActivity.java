/*
 * Shows withdrawal records in four tabs, one ViewPager page per tab, each page a
 * WithDrawalRecorderFragment created with its tab index. initEvents installs the adapter,
 * registers the activity as page-change listener and highlights tab 0. Highlighting lives in
 * updateTabState and is reached two ways: a swipe through onPageSelected, or a tab click through
 * the four select methods, which highlight and then move the pager. Indexes 0 to 3 must agree
 * across the titles array, the updateTabState cases and the click handlers.
 */
package com.welralio.yuebei.activity.cash;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.fragment.cash.WithDrawalRecorderFragment;

/**
 * 提现列表
 */
public class ProductDrawMoneyListActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, ProductDrawMoneyListActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int bringContentViewId() {
        return R.layout.drawal_money_list;
    }

    @Override
    public void setupData() {

    }
    /**
     * Each tab has a TextView label and an underline View. Tab index 0 uses the All pair, 1 the
     * Dsh pair, 2 the Yzf pair and 3 the Jzf pair.
     */
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.line_all)
    View lineAll;
    @Bind(R.id.tv_dsh)
    TextView tvDsh;
    @Bind(R.id.line_dsh)
    View lineDsh;
    @Bind(R.id.tv_yzf)
    TextView tvYzf;
    @Bind(R.id.line_yzf)
    View lineYzf;
    @Bind(R.id.tv_jzf)
    TextView tvJzf;
    @Bind(R.id.line_jzf)
    View lineJzf;
    @Bind(R.id.rg_group)
    LinearLayout rgGroup;
    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Makes exactly one underline visible and colors only its label orange, resetting the other
     * three to black. For example, page 2 shows lineYzf, hides the rest and colors tvYzf orange.
     * Any page outside 0 to 3 falls to default and leaves the current state unchanged.
     */
    private void updateTabState(int page) {
        switch (page) {
            case 0:
                lineAll.setVisibility(View.VISIBLE);
                lineDsh.setVisibility(View.GONE);
                lineYzf.setVisibility(View.GONE);
                lineJzf.setVisibility(View.GONE);
                tvAll.setTextColor(getResources().getColor(R.color.orange));
                tvDsh.setTextColor(getResources().getColor(R.color.text_common_color_black));
                tvYzf.setTextColor(getResources().getColor(R.color.text_common_color_black));
                tvJzf.setTextColor(getResources().getColor(R.color.text_common_color_black));
                break;
            case 1:
                lineAll.setVisibility(View.GONE);
                lineDsh.setVisibility(View.VISIBLE);
                lineYzf.setVisibility(View.GONE);
                lineJzf.setVisibility(View.GONE);
                tvAll.setTextColor(getResources().getColor(R.color.text_common_color_black));
                tvDsh.setTextColor(getResources().getColor(R.color.orange));
                tvYzf.setTextColor(getResources().getColor(R.color.text_common_color_black));
                tvJzf.setTextColor(getResources().getColor(R.color.text_common_color_black));
                break;
            case 2:
                lineAll.setVisibility(View.GONE);
                lineDsh.setVisibility(View.GONE);
                lineYzf.setVisibility(View.VISIBLE);
                lineJzf.setVisibility(View.GONE);
                tvAll.setTextColor(getResources().getColor(R.color.text_common_color_black));
                tvDsh.setTextColor(getResources().getColor(R.color.text_common_color_black));
                tvYzf.setTextColor(getResources().getColor(R.color.orange));
                tvJzf.setTextColor(getResources().getColor(R.color.text_common_color_black));
                break;
            case 3:
                lineAll.setVisibility(View.GONE);
                lineDsh.setVisibility(View.GONE);
                lineYzf.setVisibility(View.GONE);
                lineJzf.setVisibility(View.VISIBLE);
                tvAll.setTextColor(getResources().getColor(R.color.text_common_color_black));
                tvDsh.setTextColor(getResources().getColor(R.color.text_common_color_black));
                tvYzf.setTextColor(getResources().getColor(R.color.text_common_color_black));
                tvJzf.setTextColor(getResources().getColor(R.color.orange));
                break;
            default:
                break;

        }
    }
    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {
        setTitle("提现记录");
        setBack(true);
        // The adapter is set before the listener is registered, and tab 0 is highlighted by hand
        // because onPageSelected is not called for the initial page. pager must already be bound
        // here, or this throws NullPointerException.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        updateTabState(0);
    }

    @Override
    public void initConstants() {

    }
    /**
     * Held so the adapter created in initEvents stays referenced by the activity; it is assigned
     * only there.
     */
    private TabPagerAdapter pagerAdapter;
    @Override
    public void onPageScrollStateChanged(int arg0) {
        
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Keeps the tab highlight in step when the user swipes between pages.
     */
    @Override
    public void onPageSelected(int page) {
        updateTabState(page);
    }



    /**
     * Finishes the activity when the clicked view's id is ib_back_button. Any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_button:
                finish();
                break;
        }
    }

    /*提现记录页面的ViewPager的适配器*/
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The array length sets the page count at four, and each index gives both the title and
         * the position passed to the fragment. getPageTitle throws ArrayIndexOutOfBoundsException
         * for a position outside 0 to 3.
         */
        private final String[] titles = {"全部", "审核中", "已支付", "拒支付"};

        public TabPagerAdapter(FragmentManager fm) {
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

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
         * fragment for the position, so a page's fragment is normally created once and then
         * reused.
         */
        @Override
        public Fragment getItem(int position) {
            return WithDrawalRecorderFragment.newInstance(position);
        }
    }

    /**
     * Highlights first, then moves the pager. If the page actually changes, ViewPager also calls
     * onPageSelected, which runs updateTabState again with the same index; this is harmless
     * because the result is identical.
     */
    @OnClick(R.id.rl_all)
    public void allTabSelect(View view) {
        updateTabState(0);
        pager.setCurrentItem(0);
    }

    @OnClick(R.id.rl_dzf)
    public void dshTabSelect(View view) {
        updateTabState(1);
        pager.setCurrentItem(1);
    }

    @OnClick(R.id.rl_yzf)
    public void yzfTabSelect(View view) {
        updateTabState(2);
        pager.setCurrentItem(2);
    }

    @OnClick(R.id.rl_jzf)
    public void jzfTabSelect(View view) {
        updateTabState(3);
        pager.setCurrentItem(3);
    }
}
