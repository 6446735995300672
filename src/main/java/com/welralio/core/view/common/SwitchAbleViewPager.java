/*
 * ViewPager whose swipe handling can be switched off: when scrollble is false, interception and
 * touch handling return false without calling the superclass, so drags are not turned into page
 * swipes. Page changes through setCurrentItem do not pass through these overrides.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手势左右滑动的ViewPager
 */
public class SwitchAbleViewPager extends ViewPager {

    private boolean scrollble = true;

    public SwitchAbleViewPager(Context context) {
        super(context);
    }

    public SwitchAbleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否允许手势滑动切换页面
     */
    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the superclass entirely while scrolling is disabled.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }
}
