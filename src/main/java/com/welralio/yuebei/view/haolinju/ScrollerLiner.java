/*
 * Container that gives upward drags to a RootScroller header while the header's isInTop is false.
 * onInterceptTouchEvent records the raw Y on down and takes over the gesture once a move goes up
 * by more than the touch slop. onTouchEvent then forwards each move's Y delta to
 * header.scrollByFather. When the view is disabled or no header is set, both methods fall back to
 * LinearLayout behaviour.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 店铺页列表容器: 头部未折叠时, 上滑手势先用来折叠头部(RootScroller)
 */
public class ScrollerLiner extends LinearLayout {

    private RootScroller header;
    private float lastY;
    private final int touchSlop;

    public ScrollerLiner(Context context) {
        this(context, null);
    }

    public ScrollerLiner(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeader(RootScroller header) {
        this.header = header;
    }

    /**
     * 页面销毁时释放对头部的引用
     */
    public void clearRc() {
        header = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || header == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                // A negative dy means the finger moved up; with a slop of 24 px, a 30 px upward
                // move is intercepted, while a 20 px move or any downward move is not.
                if (dy < -touchSlop && !header.isInTop()) {
                    // Resets the reference point, so the first scroll delta starts at the point of
                    // interception rather than at the down event.
                    lastY = ev.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || header == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastY minus the new Y is positive for upward moves; once the gesture is
                // intercepted, downward moves are forwarded too, as negative amounts.
                header.scrollByFather(0, (int) (lastY - ev.getRawY()));
                lastY = ev.getRawY();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
