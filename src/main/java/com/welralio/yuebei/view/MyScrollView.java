/*
 * Scroll container from the observable-scroll library that leaves horizontal gestures to its
 * children. On touch-down it records the start point. On a move whose horizontal distance from
 * that point is larger than the vertical one, it refuses to intercept, so a pager or horizontal
 * list inside keeps the gesture. Otherwise the library's own interception decides.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/**
 * 只拦截竖直滑动的可观察ScrollView, 内部的ViewPager/横向列表可以左右滑动
 */
public class MyScrollView extends ObservableScrollView {
    private float downX;
    private float downY;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point kept for MOVE events; e.g. down at (100,200) then move to (130,210)
                // gives dx 30 > dy 10, so the child keeps the gesture.
                downX = ev.getX();
                downY = ev.getY();
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
