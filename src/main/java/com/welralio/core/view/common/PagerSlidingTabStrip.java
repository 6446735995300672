/*
 * Builds one equal-width TextView tab per page title of a ViewPager's adapter inside a horizontal
 * LinearLayout, and keeps the strip in step with the pager. setViewPager must be given a pager
 * that already has an adapter; it installs the inner PageListener on the pager and rebuilds the
 * tabs. As the pager scrolls, PageListener records the page and fraction, scrolls the strip so the
 * current tab stays near the left edge, and redraws. onDraw then slides the indicator between the
 * current and next tab. Page events are passed on to a listener set through
 * setOnPageChangeListener, because the strip takes the pager's own listener slot.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的标签栏：标签文字取自PagerAdapter的页面标题，选中标签下方画指示线，
 * 点击标签切换页面，页面滑动时指示线跟随移动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of this scroll view; it holds the tabs in page order, so child i is the tab for
     * page i, which onDraw, scrollToChild and updateTabStyles all rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One listener instance, installed on the pager by setViewPager.
     */
    private final PageListener pageListener = new PageListener();

    private ViewPager pager;
    /**
     * Receives each pager callback after the strip has handled it.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    private int tabCount;
    /**
     * Page index and 0..1 scroll fraction last reported by onPageScrolled; onDraw reads both to
     * place the indicator.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Last scroll target, kept so scrollToChild skips scrollTo when the target has not moved.
     */
    private int lastScrollX;

    private int indicatorColor = 0xFFE15509;
    private int underlineColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    /**
     * Gap kept between the strip's left edge and the current tab when scrolling, 52dp.
     */
    private int scrollOffset;
    private int tabPadding;
    /**
     * Interpreted as sp in updateTabStyles.
     */
    private int tabTextSize = 14;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFFE15509;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to the strip's width when the tabs are narrower, so the weight-1
        // tabs share the whole width.
        setFillViewport(true);
        // Scroll containers skip onDraw by default; without this the indicator and underline are
        // never drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(2);
        underlineHeight = dp(1);
        scrollOffset = dp(52);
        tabPadding = dp(12);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Converts dp to px and truncates, e.g. 2dp at density 2.75 gives 5.5, stored as 5.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Must be called after the pager has its adapter, otherwise IllegalStateException is thrown.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Replaces any listener the pager already had; callers add theirs through
        // setOnPageChangeListener instead.
        pager.setOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Removes all tabs and rebuilds them from the adapter; a null page title becomes empty text.
     */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 gives every tab an equal share of the container width.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
                // Compares against the pager's current item, not currentPosition, so colors follow
                // the selected page rather than the scroll position.
                tab.setTextColor(i == pager.getCurrentItem() ? selectedTabTextColor : tabTextColor);
            }
        }
    }

    /**
     * Example: tab 2 with left 240px, offset 30px and scrollOffset 78px gives 240 + 30 - 78 = 192.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Page 0 with no offset is left at scroll 0, so the strip rests at its start instead of
        // scrolling to a negative value.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // 选中标签下方的指示线
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blends toward the next tab by the fraction: offset 0.25 with current tab 0..100 and next
        // 100..200 gives an indicator from 25 to 125.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = (currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft);
            lineRight = (currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight);
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // 整个标签栏底部的分隔线
        rectPaint.setColor(underlineColor);
        // The underline spans the whole tab container, including any part scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Converts the fraction to pixels using the width of the tab at the current position.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When the scroll settles, snaps the strip to the selected tab with zero offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Recolors the text so the newly selected tab gets the selected color.
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
