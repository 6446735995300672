/*
 * StaggeredGridLayoutManager whose layout pass catches IndexOutOfBoundsException from the
 * superclass, prints its stack trace and returns normally, so the exception does not reach the
 * RecyclerView.
 */
package com.welralio.core.view.common;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 数据集变化与通知不同步时（Inconsistency detected）不让列表崩溃的StaggeredGridLayoutManager
 */
public class WrapContentStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public WrapContentStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
