/*
 * LinearLayoutManager whose layout pass catches IndexOutOfBoundsException from the superclass,
 * prints its stack trace and returns normally, so the exception does not reach the RecyclerView.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据集变化与通知不同步时（Inconsistency detected）不让列表崩溃的LinearLayoutManager
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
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
