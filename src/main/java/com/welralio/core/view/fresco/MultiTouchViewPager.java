/*
 * ViewPager that remembers the latest disallow-intercept request made to it. When an event with
 * more than one pointer arrives while interception is disallowed, it lifts the block for that one
 * dispatch and restores it afterwards, so the pager's own interception code also sees multi-finger
 * events.
 */
package com.welralio.core.view.fresco;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览用的ViewPager：子视图在多指缩放时要求不拦截事件，此时多指事件仍交给ViewPager分发，
 * 避免ViewPager在多指手势下出错。
 */
public class MultiTouchViewPager extends ViewPager {

    private boolean isDisallowIntercept;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Mirrors the latest request, including the pager's own calls in dispatchTouchEvent.
        isDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 && isDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            // Restoring the block right after dispatch leaves the child's request in force for the
            // following events.
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
