/*
 * Draws a toggle switch in place of CompoundButton's default button: a rounded track filled with
 * the on or off color, and a white circular thumb at the right end when checked or the left end
 * when not. Clicking toggles the checked state through CompoundButton's own behavior, and each
 * draw reads isChecked afresh.
 */
package com.welralio.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态，画成圆角滑轨加圆形滑块，选中时滑块在右侧
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = 0xFFE15509;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Removing the button drawable and background leaves only what onDraw paints.
        setClickable(true);
        setButtonDrawable(null);
        setBackgroundDrawable(null);
    }

    private int dp(float value) {
        // The cast truncates: dp(2) at density 2.625 is 5.25, which becomes 5 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default content size is 50x30dp plus padding; resolveSize keeps an exact spec and
        // caps the size at an at-most limit.
        int width = resolveSize(dp(50) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(dp(30) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Half the height is the radius, so the track's ends are semicircles. The thumb center
        // sits one radius in from the chosen end, which places it inside that cap.
        float radius = height / 2;

        trackRect.set(left, top, right, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(trackRect, radius, radius, paint);

        float thumbMargin = dp(2);
        // Example at density 2 with a 60px content height: radius 30 and thumb radius 30 - 4 = 26,
        // which leaves a 4px ring of track color around the thumb.
        float thumbRadius = radius - thumbMargin;
        float cx = isChecked() ? right - radius : left + radius;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
