/*
 * Draws the LETTERS array as a vertical index, with each letter centered in an equal horizontal
 * band, and maps touches to bands. dispatchTouchEvent turns the touch y into an index and, only
 * when the index changes, notifies the listener and updates the optional popup TextView. It stores
 * that index in choose, so onDraw highlights that letter. Lifting the finger clears the highlight,
 * the background and the popup.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条，"热"代表热门城市
 */
public class SideBarCityView extends View {

    /**
     * 触摸字母变化的监听
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Array order is also the touch order: index i is the i-th band from the top.
     */
    public static final String[] LETTERS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * 按下时索引条是否显示半透明背景
     */
    public boolean hintEnabled = true;

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the highlighted letter, or -1 for none.
     */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView textDialog;

    public SideBarCityView(Context context) {
        super(context);
    }

    public SideBarCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBarCityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 触摸时在屏幕中间显示当前字母的TextView
     */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, e.g. 540px over 27 letters gives 20px bands; any leftover pixels stay
        // empty at the bottom.
        int singleHeight = height / LETTERS.length;
        // 12sp converted to pixels.
        float textSize = getResources().getDisplayMetrics().scaledDensity * 12;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of band i, so letter 0 is drawn at y = singleHeight.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // reset clears color, size and anti-aliasing, which is why each iteration sets them
            // again.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Example: y = 100 on a 540px view gives (int)(100 / 540 * 27) = 5, i.e. "E"; touches
        // above or below the view give indexes the range check rejects.
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                if (hintEnabled) {
                    setBackgroundColor(Color.parseColor("#33000000"));
                }
                // Repeated moves within the same band send no further callbacks.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[c]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
