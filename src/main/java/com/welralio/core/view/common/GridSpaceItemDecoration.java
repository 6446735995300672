/*
 * Gives each grid item left, right, top and bottom offsets so that columns get equal widths and
 * fixed gaps, optionally with gaps around the outer edge too.
 */
package com.welralio.core.view.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的item间隔
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int spanCount;
    private boolean includeEdge;

    /**
     * @param space       间隔（px）
     * @param spanCount   列数
     * @param includeEdge 四周边缘是否也留间隔
     */
    public GridSpaceItemDecoration(int space, int spanCount, boolean includeEdge) {
        this.space = space;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With space 30 and 3 columns, the left/right pairs are 30/10, 20/20 and 10/30. Each
            // column gives up 40 px, and neighbouring offsets add up to 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // Without edges, the same case gives 0/20, 10/10 and 20/0. Only rows after the first
            // get a top gap.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
