/*
 * Item decoration that reserves size pixels below every item and fills that gap with a solid
 * rectangle in the configured color. Instances are created only through Builder, which collects
 * the size and a color resource, resolving the resource against its context when color is called.
 */
package com.welralio.core.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分割线：每个item下方画一条指定颜色和高度的线。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    /**
     * Used both as the reserved bottom offset and as the drawn height, so the line exactly fills
     * the gap.
     */
    private final int size;

    private DividerItemDecoration(Builder builder) {
        this.size = builder.size;
        this.paint = new Paint();
        this.paint.setColor(builder.color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so every item, including the last, gets a divider below it.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the RecyclerView's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin places the line below the margin, and adding translationY
            // makes it follow items while they animate.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int size = 1;
        /**
         * Stays 0 unless color is called.
         */
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 分割线高度（px）
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * 分割线高度（px），同{@link #size(int)}
         */
        public Builder width(int width) {
            return size(width);
        }

        /**
         * 分割线颜色资源id
         */
        public Builder color(int colorResId) {
            // Resolved at once through the builder's context.
            this.color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        public DividerItemDecoration build() {
            return new DividerItemDecoration(this);
        }
    }
}
