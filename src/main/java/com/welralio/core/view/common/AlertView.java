/*
 * Draws a filled circle behind centered white 12sp text, like a badge. init styles the text and
 * prepares the fill paint, onDraw paints the circle under the text, and setBgColor swaps the fill
 * color and asks for a redraw.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AlertView extends TextView {
    private static final int BG_COLOR = Color.parseColor("#fa3841");
    private static final int TEXT_COLOR = Color.parseColor("#FFFFFF");
    private Paint paint;
    private int bgColor;

    public AlertView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public AlertView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init();
    }

    private void init() {
        setTextSize(12);
        setGravity(Gravity.CENTER);
        setTextColor(TEXT_COLOR);
        paint = new Paint();
        bgColor = BG_COLOR;
        setBgColor(BG_COLOR);
        // setBgColor skips unchanged colors, so apply the default one directly
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The diameter is the shorter side, so a 40x30 view gets radius 15, drawn as 14 around
        // (20, 15), which keeps the edge inside the view.
        float radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2f;
        canvas.drawCircle(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, radius - 1, paint);
        // Runs after the circle is drawn so the text lands on top of it.
        super.onDraw(canvas);
    }

    public void setBgColor(int color) {
        // An equal color returns early and skips the redraw.
        if (bgColor != color) {
            bgColor = color;
            paint.setColor(bgColor);
            invalidate();
        }
    }
}
