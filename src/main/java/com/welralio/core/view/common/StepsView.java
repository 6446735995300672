/*
 * Draws a horizontal step indicator: each label gets an equal-width cell with a dot at its center,
 * neighbouring dots are joined by lines, and the label is drawn below its dot. The chained setters
 * only store values and return this; nothing is redrawn until apply() invalidates. onMeasure
 * computes the height from padding, dot diameter, gap and text size, and onDraw uses the same
 * dimensions, so the two must be changed together.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步骤条：一排圆点用线连起来，下方是每一步的标题；当前步及之前的步骤用选中色显示。
 * 用法：setLabels(...).setSelectedColor(...)...setCurrentStep(n).apply()
 */
public class StepsView extends View {

    /**
     * Must not be null; an empty array draws nothing.
     */
    private String[] labels = new String[0];
    private int unselectedColor = Color.LTGRAY;
    private int selectedColor = Color.RED;
    private int unselectedLabelColor = Color.GRAY;
    private int selectedLabelColor = Color.RED;
    /**
     * Zero-based; dots with index up to and including this value are selected.
     */
    private int currentStep;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepsView(Context context) {
        super(context);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StepsView setLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    public StepsView setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
        return this;
    }

    public StepsView setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public StepsView setUnselectedLabelColor(int unselectedLabelColor) {
        this.unselectedLabelColor = unselectedLabelColor;
        return this;
    }

    public StepsView setSelectedLabelColor(int selectedLabelColor) {
        this.selectedLabelColor = selectedLabelColor;
        return this;
    }

    public StepsView setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        return this;
    }

    /**
     * 按当前设置重绘
     */
    public void apply() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.length;
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 6 * density;
        float lineWidth = 2 * density;
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        // Example: 300px wide with 3 labels gives 100px cells and dot centers at 50, 150 and 250.
        float cellWidth = (float) getWidth() / count;
        float cy = getPaddingTop() + radius;

        // 连接线
        paint.setStrokeWidth(lineWidth);
        for (int i = 0; i < count - 1; i++) {
            float startX = cellWidth * i + cellWidth / 2;
            paint.setColor(i < currentStep ? selectedColor : unselectedColor);
            canvas.drawLine(startX, cy, startX + cellWidth, cy, paint);
        }
        // 圆点和标题
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float cx = cellWidth * i + cellWidth / 2;
            boolean selected = i <= currentStep;
            paint.setColor(selected ? selectedColor : unselectedColor);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(selected ? selectedLabelColor : unselectedLabelColor);
            // The baseline sits one text size below the dot's bottom plus a 4dp gap.
            canvas.drawText(labels[i], cx, cy + radius + 4 * density + textSize, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        // 12dp is the dot diameter, 4dp the gap, and 1.5 text sizes leave room for descenders; at
        // density and scaledDensity 2 with no padding this is 24 + 8 + 36 = 68px.
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 12 * density + 4 * density + textSize * 1.5f);
        // resolveSize keeps an exact height spec and caps the desired height at an at-most limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }
}
