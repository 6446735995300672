/*
 * Spinner drawn as a 270-degree arc in the accent colour. Each onDraw advances the start angle by
 * 10 degrees and asks for the next frame about 16 ms later. The animation thus keeps itself going
 * while the view is visible and clearForRecyle has not been called. setVisibility(VISIBLE) clears
 * that flag and restarts the loop.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welralio.yuebei.R;

/**
 * 绿色的加载中动画: 可见时转动的圆弧
 */
public class LoadingView extends View {
    private static final int FRAME_DELAY = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int startAngle = 0;
    private boolean recycled = false;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The arc fits the largest square centred in the view, with a stroke a tenth of its side
        // and the rect inset by one stroke; e.g. a 100x60 view gives size 60, stroke 6 and a rect
        // from (26,6) to (74,54).
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        arcRect.set(left, top, left + size - stroke * 2, top + size - stroke * 2);
        canvas.drawArc(arcRect, startAngle, 270, false, paint);
        if (!recycled && getVisibility() == VISIBLE) {
            // Ten degrees per frame means a full turn takes 36 frames, about 0.6 s at the 16 ms
            // delay.
            startAngle = (startAngle + 10) % 360;
            postInvalidateDelayed(FRAME_DELAY);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            recycled = false;
            invalidate();
        }
    }

    /**
     * 停止动画, 页面销毁或隐藏时调用
     */
    public void clearForRecyle() {
        // Ends the self-scheduling in onDraw: a frame already posted still draws once but asks for
        // no further frame.
        recycled = true;
        clearAnimation();
    }
}
