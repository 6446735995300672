/*
 * Draws each PieSlice as a filled wedge whose angle is its share of the summed values, starting at
 * twelve o'clock and going clockwise. setData copies the given slices into an internal list and
 * setPieChartCircleRadius sets a fixed radius; both trigger a redraw. onDraw recomputes the total
 * and every angle on each pass.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每一块按数值占比画成扇形，从正上方顺时针排列
 */
public class PieChartView extends View {

    /**
     * 饼图中的一块
     */
    public static class PieSlice {
        private float value;
        private int color;
        private String label;

        public PieSlice(float value, int color, String label) {
            this.value = value;
            this.color = color;
            this.label = label;
        }
    }

    /**
     * Owned by the view; setData copies the caller's entries, so later edits to the caller's list
     * do not change the chart.
     */
    private final List<PieSlice> slices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Zero or less means the radius falls back to half the view's smaller side.
     */
    private int pieChartCircleRadius;

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 饼图半径（px）
     */
    public void setPieChartCircleRadius(int pieChartCircleRadius) {
        this.pieChartCircleRadius = pieChartCircleRadius;
        invalidate();
    }

    public void setData(List<PieSlice> data) {
        slices.clear();
        if (data != null) {
            slices.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieSlice slice : slices) {
            total += slice.value;
        }
        // With a total of zero or less nothing is drawn, which also keeps the sweep division from
        // dividing by zero.
        if (total <= 0) {
            return;
        }
        float radius = pieChartCircleRadius > 0 ? pieChartCircleRadius : Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Canvas angles start at three o'clock and grow clockwise, so -90 is straight up.
        float startAngle = -90;
        paint.setStyle(Paint.Style.FILL);
        for (PieSlice slice : slices) {
            // Example: values 1, 1 and 2 give a total of 4 and sweeps of 90, 90 and 180 degrees.
            float sweep = 360f * slice.value / total;
            paint.setColor(slice.color);
            canvas.drawArc(oval, startAngle, sweep, true, paint);
            startAngle += sweep;
        }
    }
}
