/*
 * Takes the list's scroll events through its own listener, forwards them to any caller listener,
 * and after each scroll recomputes which section header belongs on top. That header view is got
 * from the adapter, measured and laid out outside the hierarchy, then painted by dispatchDraw over
 * the list, moved up by translateY when the next header arrives.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题可以固定在顶部的ListView。
 * Adapter实现{@link PinnedSectionListAdapter}，对分组标题的item类型返回true；
 * 当前可见区域所属分组的标题画在列表顶部，下一个分组标题到达时把它顶上去。
 */
public class PinnedSectionListView extends ListView {

    /**
     * 区分哪些item类型是分组标题
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * Holds the caller's listener, since the list's real listener stays onScrollListener.
     */
    private OnScrollListener delegateOnScrollListener;

    /** 当前固定在顶部的分组标题 */
    private View pinnedView;
    private int pinnedPosition = -1;
    /**
     * Zero or negative offset that lifts the pinned header as the next header pushes it.
     */
    private int translateY;

    private final OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (delegateOnScrollListener != null) {
                delegateOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegateOnScrollListener != null) {
                delegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        // The overridden setOnScrollListener only stores a delegate, so the internal listener is
        // installed through super.
        super.setOnScrollListener(onScrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(onScrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(onScrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.delegateOnScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The cached header came from the old adapter and must not be drawn for the new one.
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private boolean isPinnedType(ListAdapter adapter, int position) {
        // The wrapped adapter answers isItemViewTypePinned, but the view type comes from the outer
        // adapter so positions count header rows.
        ListAdapter items = adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
        return items instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) items).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || visibleItemCount == 0) {
            pinnedView = null;
            return;
        }
        // 找到第一个可见item所属的分组标题
        int sectionPosition = -1;
        // Walks back to the nearest header: first visible 7 with headers at 0 and 5 gives 5.
        for (int i = firstVisibleItem; i >= 0; i--) {
            if (i < adapter.getCount() && isPinnedType(adapter, i)) {
                sectionPosition = i;
                break;
            }
        }
        if (sectionPosition == -1) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        // 第一个可见item本身就是标题且完全在顶部时不需要固定
        View firstChild = getChildAt(0);
        // A header already fully visible at the top is drawn by the list itself.
        if (sectionPosition == firstVisibleItem && firstChild != null && firstChild.getTop() >= getPaddingTop()) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (sectionPosition != pinnedPosition || pinnedView == null) {
            // Built only when the section changes, with no convertView, at list width minus
            // padding and unbounded height, and laid out at the origin because dispatchDraw
            // translates the canvas.
            View view = adapter.getView(sectionPosition, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = sectionPosition;
        }
        // 下一个分组标题把当前固定标题顶上去
        translateY = 0;
        for (int i = 1; i < visibleItemCount; i++) {
            int position = firstVisibleItem + i;
            if (position < adapter.getCount() && isPinnedType(adapter, position)) {
                View nextSection = getChildAt(i);
                if (nextSection != null) {
                    int bottom = pinnedView.getHeight() + getPaddingTop();
                    if (nextSection.getTop() < bottom) {
                        // Pinned height 40, padding 0, next header top 25: translateY is -15,
                        // drawing the pinned header 15 px higher.
                        translateY = nextSection.getTop() - bottom;
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + translateY);
            // The clip keeps the header from drawing beyond its own size.
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
