/*
 * List that draws an extra header view over its top edge. If the adapter implements
 * PinnedHeaderAdapter, it reports for each item whether the header is hidden, resting at the top
 * or being pushed up by the next section, and it fills the header for that item. The header is
 * measured and laid out along with the list. After each layout, controlPinnedHeader recomputes the
 * header's offset and alpha from the first visible position. dispatchDraw paints the header last
 * so it covers the rows.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表, 当前分组的头部固定在列表顶部, 滑到下一分组时被推上去
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        /**
         * Values from getPinnedHeaderState: gone hides the header, visible pins it fully opaque at
         * the top, and pushed up moves it with the bottom of the first visible row.
         */
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }

    private static final int MAX_ALPHA = 255;

    /**
     * Null when the adapter does not implement the interface; controlPinnedHeader then does
     * nothing.
     */
    private PinnedHeaderAdapter pinnedAdapter;
    private View headerView;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeader(View view) {
        headerView = view;
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        pinnedAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not a child of the list, so it is measured here with the list's own
            // specs and placed at the top in onLayout.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            // Running the state check after every layout keeps the header in step with the first
            // visible row.
            controlPinnedHeader(getFirstVisiblePosition());
        }
    }

    /**
     * 根据第一个可见项刷新固定头部的状态与位置
     */
    public void controlPinnedHeader(int position) {
        if (headerView == null || pinnedAdapter == null) {
            return;
        }
        // List header views come before adapter items, so their count is subtracted to get the
        // adapter index; getCount includes list headers and footers, so removing both gives the
        // adapter's item count used as the bound.
        int dataPosition = position - getHeaderViewsCount();
        // the footers below the adapter's items have no header
        int state = dataPosition < getCount() - getHeaderViewsCount() - getFooterViewsCount()
                ? pinnedAdapter.getPinnedHeaderState(dataPosition) : PinnedHeaderAdapter.PINNED_HEADER_GONE;
        switch (state) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                headerVisible = false;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                pinnedAdapter.configurePinnedHeader(headerView, dataPosition, MAX_ALPHA);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                if (firstView == null) {
                    break;
                }
                int bottom = firstView.getBottom();
                int y;
                int alpha;
                // e.g. header height 40 and first row bottom 30: y = -10 moves the header up 10
                // px, and alpha = 255*30/40 = 191 fades it as it leaves.
                if (bottom < headerHeight) {
                    y = bottom - headerHeight;
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                pinnedAdapter.configurePinnedHeader(headerView, dataPosition, alpha);
                // Layout is redone only when the offset changed.
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
            default:
                break;
        }
        // Asks for a redraw so dispatchDraw shows the new state.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible && headerView != null) {
            // Drawn after the children so the header lies on top of the rows.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
