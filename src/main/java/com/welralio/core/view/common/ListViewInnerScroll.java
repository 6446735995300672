/*
 * ListView meant to sit inside a scrolling parent: it measures to the full height of its items
 * instead of scrolling them.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在ScrollView里的ListView：按内容全部展开，不自己滚动
 */
public class ListViewInnerScroll extends ListView {

    public ListViewInnerScroll(Context context) {
        super(context);
    }

    public ListViewInnerScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInnerScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the size in 30 bits, so MAX_VALUE >> 2 is the largest usable bound.
        // AT_MOST with that bound lets the list take its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
