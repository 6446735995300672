/*
 * Wraps a RecyclerView adapter so that its items sit between lists of header and footer views, in
 * the order headers, inner items, footers. Fixed views get view types from two reserved ranges,
 * which onCreateViewHolder maps back to the stored views. An observer on the inner adapter shifts
 * its change notices by the header count, so the RecyclerView sees wrapped positions.
 */
package com.welralio.core.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给RecyclerView的Adapter包一层，可以添加头部和底部视图，
 * 内部Adapter的数据变化会换算成包装后的位置通知出去。
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from MIN_VALUE by header index, and footer types count up from
     * MIN_VALUE/2. Inner adapter types must stay out of both ranges, or they would be taken for
     * fixed views.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter innerAdapter;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private View firstFooter;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // An inner change at position 0 with 2 headers is reported at wrapped position 2.
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Registering here lets every later inner change reach the RecyclerView without callers
        // notifying this adapter.
        innerAdapter.registerAdapterDataObserver(dataObserver);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    /**
     * 第一个添加过的底部视图（移除后仍返回它，调用方会切换它的可见性），从未添加时返回null
     */
    public View getFooterView() {
        return firstFooter;
    }

    public void addHeader(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        if (firstFooter == null) {
            // Only the first footer ever added is remembered, and removeFooter does not clear it.
            firstFooter = footer;
        }
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooter(View footer) {
        footerViews.remove(footer);
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return getHeaderCount() > 0 && position < getHeaderCount();
    }

    public boolean isFooter(int position) {
        // With 2 headers and 5 inner items, positions 7 and above are footers.
        return getFooterCount() > 0 && position >= getHeaderCount() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + innerAdapter.getItemCount() + getFooterCount();
    }

    /**
     * Example with 2 headers, 5 inner items and 1 footer (8 items in all): position 1 gives
     * MIN_VALUE + 1, position 4 gives the inner type of item 2, and position 7 gives MIN_VALUE/2 +
     * 0.
     */
    @Override
    public int getItemViewType(int position) {
        int innerCount = innerAdapter.getItemCount();
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return TYPE_HEADER_BASE + position;
        } else if (position < headerCount + innerCount) {
            return innerAdapter.getItemViewType(position - headerCount);
        } else {
            return TYPE_FOOTER_BASE + position - headerCount - innerCount;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type is turned back into an index into the header or footer list. A type outside
        // both ranges belongs to the inner adapter.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + getHeaderCount()) {
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
        } else if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + getFooterCount()) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER_BASE));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        // Header and footer holders wrap ready-made views, so only inner positions are bound,
        // shifted back by the header count.
        if (position >= headerCount && position < headerCount + innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position - headerCount);
        }
    }

    /**
     * 头部和底部视图的ViewHolder
     */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
