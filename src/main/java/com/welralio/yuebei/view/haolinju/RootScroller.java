/*
 * Vertical layout that scrolls itself, not its children, to collapse its first child.
 * scrollByFather keeps scrollY between 0 and the first child's height minus the title height.
 * Every scroll change recomputes the alpha of the title, back and search views from the fraction
 * scrolled. onMeasure makes the last child exactly the layout's height minus the title, so once
 * fully collapsed the remaining content fills the space below the title.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewHelper;

/**
 * 店铺页根布局: 第一个子View为可折叠的头部, 内容上滑时先折叠头部, 标题栏(覆盖在本布局之上)随折叠程度渐显
 * scrollY == 0 头部完全展开(isInBottom), scrollY == 最大值 头部完全折叠(isInTop)
 */
public class RootScroller extends LinearLayout {

    private View titleView;
    private View backView;
    private View searchView;

    public RootScroller(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RootScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTittleView(View titleView, View backView, View searchView) {
        this.titleView = titleView;
        this.backView = backView;
        this.searchView = searchView;
        // Sets the alphas at once for the current scroll position.
        updateTitleAlpha();
    }

    private int getTitleHeight() {
        return titleView == null ? 0 : titleView.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 最后一个子View高度撑满本布局减去标题栏, 头部折叠后内容仍铺满
        if (getChildCount() > 1) {
            View last = getChildAt(getChildCount() - 1);
            int height = getMeasuredHeight() - getTitleHeight();
            if (height > 0) {
                // Only the last child is measured again, keeping its measured width; the other
                // children keep their normal sizes.
                last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    private int getMaxScroll() {
        if (getChildCount() == 0) {
            return 0;
        }
        // e.g. header 600 px and title 120 px give a max scroll of 480; a header no taller than
        // the title gives 0, so nothing scrolls and the title stays transparent.
        return Math.max(0, getChildAt(0).getHeight() - getTitleHeight());
    }

    public boolean isInTop() {
        return getScrollY() >= getMaxScroll();
    }

    public boolean isInBottom() {
        return getScrollY() <= 0;
    }

    /**
     * 由子列表调用, 滚动头部
     */
    public void scrollByFather(int x, int y) {
        // e.g. scrollY 400 and y = 150 with max 480: the target is clamped to 480, while a
        // negative y scrolls back toward 0.
        int target = Math.max(0, Math.min(getMaxScroll(), getScrollY() + y));
        scrollTo(0, target);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTitleAlpha();
    }

    private void updateTitleAlpha() {
        if (titleView == null) {
            return;
        }
        int max = getMaxScroll();
        // e.g. scrollY 240 of max 480 gives title alpha 0.5 and button alpha 0.6+0.2 = 0.8.
        float alpha = max == 0 ? 0f : Math.min(1f, (float) getScrollY() / max);
        ViewHelper.setAlpha(titleView, alpha);
        // 头部展开时返回/搜索按钮半透明, 折叠后不透明
        float buttonAlpha = 0.6f + 0.4f * alpha;
        if (backView != null) {
            ViewHelper.setAlpha(backView, buttonAlpha);
        }
        if (searchView != null) {
            ViewHelper.setAlpha(searchView, buttonAlpha);
        }
    }
}
