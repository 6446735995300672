/*
 * GridView that, given a StickyGridHeadersSimpleAdapter, wraps it in HeadersAdapterWrapper, which
 * flattens grouped items into grid positions: a header cell plus fillers completing the header's
 * row, the group's items, and invisible fillers padding the group's last row. A group is a run of
 * consecutive items with equal header ids. The wrapper needs the column count, which the grid
 * learns in onMeasure and pushes to it, rebuilding all positions. HeaderCell measures the header
 * view at full row width and, with clipping off, lets it draw across the filler cells of its row.
 * Other adapters are passed to GridView unchanged.
 */
package com.welralio.core.view.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组显示的GridView：Adapter实现{@link StickyGridHeadersSimpleAdapter}时，每组前插入一个占满整行的标题，
 * 并用空白格补齐每组的最后一行。
 */
public class StickyGridHeadersGridView extends GridView {

    private boolean areHeadersSticky = true;
    private HeadersAdapterWrapper wrapper;
    /**
     * Last column count seen in onMeasure, 1 before the first measure.
     */
    private int columns = 1;

    public StickyGridHeadersGridView(Context context) {
        super(context);
        // Clipping is off so header views wider than their cell stay visible.
        setClipChildren(false);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipChildren(false);
    }

    public void setAreHeadersSticky(boolean useStickyHeaders) {
        this.areHeadersSticky = useStickyHeaders;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            wrapper = new HeadersAdapterWrapper((StickyGridHeadersSimpleAdapter) adapter);
            // The wrapper starts with the last known count, 1 if the grid has not been measured
            // yet.
            wrapper.setColumns(columns);
            super.setAdapter(wrapper);
        } else {
            wrapper = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int numColumns = getNumColumns();
        // Rebuilds only on a real change, because setColumns notifies a data change and would
        // otherwise trigger relayouts on every measure; non-positive counts are ignored.
        if (numColumns > 0 && numColumns != columns) {
            columns = numColumns;
            if (wrapper != null) {
                wrapper.setColumns(columns);
            }
        }
    }

    /**
     * 把分组Adapter展开成网格位置：标题格、标题后的补位格、item格、行尾补位格
     */
    private class HeadersAdapterWrapper extends BaseAdapter {

        /**
         * Slot kinds stored in slot[0]; they are separate from the view type numbers reported to
         * GridView.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_FILLER = 1;
        private static final int TYPE_OFFSET = 2;

        private final StickyGridHeadersSimpleAdapter delegate;
        /** 每个网格位置对应的类型，item格存放原adapter中的位置 */
        private final List<int[]> slots = new ArrayList<>();
        /**
         * The wrapper's own copy, set by the grid through setColumns.
         */
        private int columns = 1;

        HeadersAdapterWrapper(StickyGridHeadersSimpleAdapter delegate) {
            this.delegate = delegate;
            // Any change in the wrapped adapter rebuilds the slots before telling the grid, so
            // position lookups never use stale slots.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    buildSlots();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    buildSlots();
                    notifyDataSetInvalidated();
                }
            });
        }

        void setColumns(int columns) {
            this.columns = columns;
            buildSlots();
            notifyDataSetChanged();
        }

        /**
         * Example with 3 columns: group A with 4 items and group B with 2 gives header A + 2
         * fillers, A's 4 items + 2 fillers, header B + 2 fillers, B's 2 items + 1 filler, 15 slots
         * or 5 rows.
         */
        private void buildSlots() {
            slots.clear();
            int count = delegate.getCount();
            int i = 0;
            while (i < count) {
                // The first item's header id defines the group; a later item with the same id that
                // is not adjacent starts a new group.
                long headerId = delegate.getHeaderId(i);
                slots.add(new int[]{TYPE_HEADER, i});
                for (int f = 1; f < columns; f++) {
                    // Fillers after the header keep the group's first item index; they fill out
                    // the header's row.
                    slots.add(new int[]{TYPE_FILLER, i});
                }
                int inGroup = 0;
                while (i < count && delegate.getHeaderId(i) == headerId) {
                    slots.add(new int[]{TYPE_OFFSET, i});
                    inGroup++;
                    i++;
                }
                // Example: 4 items in 3 columns leave remainder 1, so 2 fillers complete the row;
                // an exact multiple adds none.
                int remainder = inGroup % columns;
                if (remainder != 0) {
                    for (int f = remainder; f < columns; f++) {
                        // Row-end fillers point at no item, hence -1.
                        slots.add(new int[]{TYPE_FILLER, -1});
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return slots.size();
        }

        @Override
        public Object getItem(int position) {
            int[] slot = slots.get(position);
            // Headers and fillers have no item, so null is returned.
            return slot[0] == TYPE_OFFSET ? delegate.getItem(slot[1]) : null;
        }

        @Override
        public long getItemId(int position) {
            int[] slot = slots.get(position);
            return slot[0] == TYPE_OFFSET ? delegate.getItemId(slot[1]) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Required because headers and fillers are disabled, so not every position is enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int[] slot = slots.get(position);
            // Only item cells can be enabled, and only when the wrapped adapter enables that item.
            return slot[0] == TYPE_OFFSET && delegate.isEnabled(slot[1]);
        }

        @Override
        public int getViewTypeCount() {
            // Two extra types follow the wrapped adapter's own: one for headers, one for fillers.
            return delegate.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int[] slot = slots.get(position);
            if (slot[0] == TYPE_HEADER) {
                // Header and filler type numbers lie just past the wrapped adapter's range, so
                // recycled views never cross between kinds.
                return delegate.getViewTypeCount();
            } else if (slot[0] == TYPE_FILLER) {
                return delegate.getViewTypeCount() + 1;
            }
            return delegate.getItemViewType(slot[1]);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int[] slot = slots.get(position);
            if (slot[0] == TYPE_HEADER) {
                // A recycled HeaderCell is reused, and its current header view is offered to the
                // adapter as the view to convert.
                HeaderCell cell = convertView instanceof HeaderCell ? (HeaderCell) convertView : new HeaderCell(getContext());
                View old = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
                View header = delegate.getHeaderView(slot[1], old, cell);
                // The cell's content is replaced only when the adapter returns a different view
                // than the one offered.
                if (header != old) {
                    cell.removeAllViews();
                    cell.addView(header);
                }
                return cell;
            } else if (slot[0] == TYPE_FILLER) {
                View filler = convertView != null ? convertView : new View(getContext());
                // Invisible but still occupies its cell, keeping columns aligned.
                filler.setVisibility(View.INVISIBLE);
                return filler;
            }
            // convertView here always comes from the wrapped adapter's own view types, because
            // headers and fillers use distinct type numbers.
            return delegate.getView(slot[1], convertView, parent);
        }
    }

    /**
     * 标题格：自身占一格，标题视图按整行宽度测量和布局（向右越过补位格显示）
     */
    private class HeaderCell extends FrameLayout {

        HeaderCell(Context context) {
            super(context);
            setClipChildren(false);
        }

        /**
         * Width of the grid inside its horizontal padding, i.e. the width of one full row.
         */
        private int rowWidth() {
            return StickyGridHeadersGridView.this.getWidth() - StickyGridHeadersGridView.this.getPaddingLeft()
                    - StickyGridHeadersGridView.this.getPaddingRight();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int cellWidth = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (getChildCount() > 0) {
                View header = getChildAt(0);
                // Example: a 720px grid with no padding and 240px cells measures the header 720px
                // wide while the cell itself reports 240px; the max covers a grid not yet laid
                // out.
                int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(rowWidth(), cellWidth), MeasureSpec.EXACTLY);
                // Height is unconstrained, so the cell takes whatever height the header asks for.
                header.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = header.getMeasuredHeight();
            }
            setMeasuredDimension(cellWidth, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (getChildCount() > 0) {
                View header = getChildAt(0);
                // Laid out from the cell's origin at full width, so the header extends right over
                // the filler cells.
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
        }
    }
}
