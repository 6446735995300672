/*
 * ScrollView that enlarges the first child of its content while the user drags down from the top,
 * and restores its height on release. The header's natural height is taken from its measured size
 * on the first touch. Drag distance is halved and added to that height, and height changes go
 * through the header's layout params. Scroll positions go to the listener, and reaching the bottom
 * while scrolling down posts a ServiceFlagEvent on the default EventBus.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.welralio.yuebei.event.ServiceFlagEvent;

import de.greenrobot.event.EventBus;

/**
 * 顶部下拉放大头图的ScrollView; 回调滚动位置, 滚到底部时发送ServiceFlagEvent加载更多
 */
public class DropZoomScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private static final float ZOOM_RATIO = 0.5f;

    private OnScrollListener onScrollListener;
    private View zoomView;
    private int zoomViewHeight = 0;
    private float startY;
    private boolean zooming = false;

    public DropZoomScrollView(Context context) {
        super(context);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                // The zoomed view must be the first child of the content ViewGroup; any other
                // layout leaves zoomView null and turns zooming off.
                zoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            if (zoomViewHeight <= 0) {
                zoomViewHeight = zoomView.getMeasuredHeight();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!zooming) {
                        if (getScrollY() == 0) {
                            startY = ev.getY();
                            zooming = true;
                        }
                        break;
                    }
                    // Half the finger travel since startY: dragging 200px down adds 100px of
                    // height.
                    int distance = (int) ((ev.getY() - startY) * ZOOM_RATIO);
                    if (distance < 0) {
                        // An upward drag falls through to normal scrolling.
                        break;
                    }
                    setZoomHeight(zoomViewHeight + distance);
                    // Consuming the move keeps the ScrollView from scrolling while the header
                    // grows.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    zooming = false;
                    setZoomHeight(zoomViewHeight);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        // Without a known natural height there is nothing to restore to, so resizing is skipped.
        if (zoomViewHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
        View content = getChildAt(0);
        // Fires on each downward scroll step once the bottom is reached, so several events can be
        // posted; with content of 2000px and a view of 800px, this happens from scroll position
        // 1200 on.
        if (content != null && t > oldt && content.getMeasuredHeight() <= t + getHeight()) {
            // 滚动到底部
            EventBus.getDefault().post(new ServiceFlagEvent(true));
        }
    }
}
