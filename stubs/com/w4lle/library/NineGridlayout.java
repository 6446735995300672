/**
 * Stand-in for w4lle's NineGridView NineGridlayout (com.w4lle.library, not served by any registry): shows the
 * adapter's cells as squares in a grid of up to three columns (four cells as 2 x 2) and reports cell clicks.
 */
package com.w4lle.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class NineGridlayout extends ViewGroup {

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }

    private NineGridAdapter adapter;
    private OnItemClickListerner onItemClickListerner;
    private final int gap;
    private int columns;
    private int rows;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListerner(OnItemClickListerner onItemClickListerner) {
        this.onItemClickListerner = onItemClickListerner;
    }

    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 3) {
            rows = count == 0 ? 0 : 1;
            columns = count;
        } else if (count <= 6) {
            rows = 2;
            columns = count == 4 ? 2 : 3;
        } else {
            rows = 3;
            columns = 3;
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            View child = adapter.getView(i, null);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListerner != null) {
                        onItemClickListerner.onItemClick(v, position);
                    }
                }
            });
            addView(child, generateDefaultLayoutParams());
        }
        requestLayout();
    }

    private int cellSize(int totalWidth) {
        return (totalWidth - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : cell * rows + gap * (rows - 1);
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + (cell + gap) * column;
            int top = getPaddingTop() + (cell + gap) * row;
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
