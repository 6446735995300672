/*
 * AdapterView that lays its items side by side and scrolls them horizontally by drag and fling. It
 * creates a view for every adapter item at once and measures them. In onLayout it places them left
 * to right, shifted by the scroll offset, which is clamped between 0 and the overflow width. Touch
 * events reach the gesture detector after the children; the detector updates nextX or starts the
 * Scroller. Each change requests a layout, and while a fling runs each layout posts another
 * request. Data changes rebuild all children but keep the scroll offset.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滚动的列表
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * currentX is the offset applied in the last layout; nextX is the target that the next layout
     * clamps and applies.
     */
    private int currentX = 0;
    private int nextX = 0;
    /**
     * Stays unbounded until the first layout computes the real limit.
     */
    private int maxX = Integer.MAX_VALUE;
    private boolean dataChanged = false;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private OnItemClickListener onItemClickListener;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the content follows the
                // finger.
                nextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The negated velocity makes a leftward fling increase the offset; the fling is
                // bounded to 0..maxX.
                scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        if (onItemClickListener != null) {
                            // Child index equals adapter position because every item is added in
                            // adapter order.
                            onItemClickListener.onItemClick(HorizontalListView.this, child, i, adapter.getItemId(i));
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    private void reset() {
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller.forceFinished(true);
        removeAllViewsInLayout();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // reset clears the children so they are rebuilt from fresh data, while the saved
            // offset is put back.
            int oldX = currentX;
            reset();
            nextX = oldX;
            dataChanged = false;
        }
        // Views are rebuilt only when the counts differ, so new content with the same count
        // appears only because dataChanged forced the reset above.
        if (getChildCount() != adapter.getCount()) {
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                // Each child is measured at most as wide and as tall as this view.
                child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            }
        }
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            totalWidth += getChildAt(i).getMeasuredWidth();
        }
        // Overflow width: three 300px children in a 600px view give maxX 300; content narrower
        // than the view gives 0.
        maxX = Math.max(0, totalWidth - getWidth());

        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        currentX = nextX;

        int childLeft = -currentX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            // Children are placed by their measured size and aligned to the top.
            child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
            childLeft += width;
        }
        if (!scroller.isFinished()) {
            // Posting another layout keeps a fling moving until the Scroller finishes or an edge
            // stops it.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event even when a child handled it, so drags that start on an
        // item still scroll.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }
}
