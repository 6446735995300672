/*
 * Paints one circle whose radius grows with an expand fraction. Callers set the color, an optional
 * center and a minimum radius, then move the fraction from 0 to 1, either directly or by attaching
 * updateListener to an animator. Each change of the fraction triggers a redraw.
 */
package com.welralio.core.view.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class CircularExpandingView extends View {
    private int centerX;

    private int centerY;

    private int defaultCircleRadius;

    protected final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    protected Paint paint = null;

    protected float expandFraction = 0;

    /**
     * Reads the animated value as a Float, so it must be attached to a float animator such as one
     * from ValueAnimator.ofFloat.
     */
    protected ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            setExpandFraction((Float) animation.getAnimatedValue());
        }
    };

    public CircularExpandingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularExpandingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A center of zero or less falls back to the middle of the canvas, so an exact 0 cannot be
        // chosen as a center.
        int startX = centerX > 0 ? centerX : canvas.getWidth() / 2;
        int startY = centerY > 0 ? centerY : canvas.getHeight() / 2;

        float width = getWidth();
        float height = getHeight();
        // No corner is farther than the diagonal from a point inside the view, so a fraction of 1
        // covers the whole view; a 300x400 view gives 500, and a fraction of 0.5 gives a radius of
        // 250.
        float maxRadius = (float) Math.sqrt(width * width + height * height);

        float radius = maxRadius * expandFraction;
        // The default radius is a floor, so the circle shows even at fraction 0.
        canvas.drawCircle(startX, startY, radius < defaultCircleRadius ? defaultCircleRadius : radius, paint);
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDefaultCircleRadius(int defaultCircleRadius) {
        this.defaultCircleRadius = defaultCircleRadius;
    }

    public void setExpandFraction(float fraction) {
        this.expandFraction = fraction;
        invalidate();
    }
}
