/*
 * Bottom tab bar built from a ViewPager: setViewPager creates one equal-width tab per page, each
 * with a title and a hidden count badge, and registers for page changes. currentTab alone decides
 * the highlight. Tab clicks set it and move the pager, page selections set it too, and
 * updateTabState recolors every title from it. Badges are set by index through setRedNum.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralio.yuebei.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部导航栏, 与ViewPager联动, 每个tab可显示红点数字
 */
public class MainBottomTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    // 首页两个页面: 达人, 我的
    private static final String[] TAB_TITLES = new String[]{"达人", "我的"};

    private ViewPager viewPager;
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<TextView> redNumViews = new ArrayList<>();
    private int currentTab = 0;

    public MainBottomTabLayout(Context context) {
        this(context, null);
    }

    public MainBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(this);
        // Clears any earlier tabs so the parallel title and badge lists stay aligned by index with
        // the pager's pages.
        removeAllViews();
        titleViews.clear();
        redNumViews.clear();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter yields no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The first two pages use the fixed titles; any further page takes its adapter title,
            // which shows as "null" when the adapter returns none.
            String title = i < TAB_TITLES.length ? TAB_TITLES[i] : String.valueOf(adapter.getPageTitle(i));
            addTab(i, title);
        }
        currentTab = pager.getCurrentItem();
        updateTabState();
    }

    private void addTab(final int index, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.addView(titleView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView redNumView = new TextView(getContext());
        redNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        redNumView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        redNumView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        redNumView.setGravity(Gravity.CENTER);
        redNumView.setVisibility(View.GONE);
        tab.addView(redNumView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTab(index);
            }
        });
        // Zero width with weight 1 splits the bar evenly among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        titleViews.add(titleView);
        redNumViews.add(redNumView);
    }

    /**
     * 切换到指定tab
     */
    public void clickTab(int index) {
        // Out-of-range indexes are ignored, which also covers calls made before setViewPager.
        if (index < 0 || index >= titleViews.size()) {
            return;
        }
        currentTab = index;
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            // Jumps without animation; the pager's onPageSelected then repeats the same update.
            viewPager.setCurrentItem(index, false);
        }
        updateTabState();
    }

    /**
     * 设置tab上的红点数字, num <= 0 时隐藏; 原四个tab的下标3(我的)即此处最后一个tab
     */
    public void setRedNum(int index, int num) {
        // Indexes past the end go to the last tab: with two tabs, index 3 becomes 1. A negative
        // index, or no tabs at all, leaves the index negative and the call returns.
        index = Math.min(index, redNumViews.size() - 1);
        if (index < 0 || index >= redNumViews.size()) {
            return;
        }
        TextView redNumView = redNumViews.get(index);
        if (num > 0) {
            // A count of 150 shows "99+", and 7 shows "7".
            redNumView.setText(num > 99 ? "99+" : String.valueOf(num));
            redNumView.setVisibility(View.VISIBLE);
        } else {
            redNumView.setVisibility(View.GONE);
        }
    }

    private void updateTabState() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == currentTab;
            titleViews.get(i).setSelected(selected);
            titleViews.get(i).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.colorAccent : R.color.main_bottom_tab_text_color_normal));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bar in step when the user swipes the pager instead of tapping a tab.
        currentTab = position;
        updateTabState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
