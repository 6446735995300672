/*
 * Wheel picker drawn by hand: the selected string sits at the vertical centre, with up to three
 * neighbours on each side that shrink and fade with their distance from the centre. Dragging adds
 * a pixel offset to moveLength. Each time the offset passes half an item height, the selected
 * index moves by one and the offset is rebased. On release the offset resets and the listener gets
 * the selected text, while setData and setSelected also reset the offset and redraw.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 上下拖动选择, 选中项居中放大, 松手后回调选中的文字
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    /**
     * Text sizes in dp for an item exactly at the centre and for one at or past half the view
     * height; both are multiplied by density before drawing.
     */
    private static final float MAX_TEXT_SIZE_DP = 22f;
    private static final float MIN_TEXT_SIZE_DP = 14f;
    /**
     * Rows shown on each side of the selection; with 2 the measured height fits five rows.
     */
    private static final int VISIBLE_ITEMS_HALF = 2;

    private final List<String> dataList = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Pixel offset of the whole column from its resting place, positive when content moved down;
     * after each MOVE it stays within half an item height unless the list end stops the index from
     * changing.
     */
    private float moveLength = 0;
    private float lastDownY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private onSelectListener selectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff333333);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    public void setData(List<String> data) {
        dataList.clear();
        dataList.addAll(data);
        selectedIndex = 0;
        moveLength = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indices, including -1 from the text lookup when the string is absent, leave
        // the selection as it was.
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        selectedIndex = index;
        moveLength = 0;
        invalidate();
    }

    public void setSelected(String text) {
        setSelected(dataList.indexOf(text));
    }

    private float itemHeight() {
        // Row height is twice the largest text size; at density 2 that is 22*2*2 = 88 px.
        return MAX_TEXT_SIZE_DP * density * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted height is five rows (2*2+1), e.g. 440 px at density 2, which resolveSize then
        // fits to the parent's spec.
        int height = (int) (itemHeight() * (VISIBLE_ITEMS_HALF * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // One extra row past VISIBLE_ITEMS_HALF on each side is drawn so a row sliding in during a
        // drag is already painted.
        for (int i = -VISIBLE_ITEMS_HALF - 1; i <= VISIBLE_ITEMS_HALF + 1; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            float offset = i * itemHeight() + moveLength;
            // scale falls linearly from 1 at the centre to 0 at half the view height; e.g. height
            // 440 and offset 88 give scale 1 - 88/220 = 0.6, so text 14+8*0.6 = 18.8 dp and alpha
            // 120+135*0.6 = 201.
            float scale = Math.max(0f, 1f - Math.abs(offset) / (getHeight() / 2f));
            float textSize = (MIN_TEXT_SIZE_DP + (MAX_TEXT_SIZE_DP - MIN_TEXT_SIZE_DP) * scale) * density;
            paint.setTextSize(textSize);
            paint.setAlpha((int) (120 + 135 * scale));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of the font's top plus bottom puts the text's vertical middle on
            // centreY+offset rather than its baseline.
            float baseline = centerY + offset - (fm.bottom + fm.top) / 2f;
            canvas.drawText(dataList.get(index), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset grows by the finger's movement since the previous event, not since
                // touch-down, which is why lastDownY is advanced every time.
                moveLength += event.getY() - lastDownY;
                lastDownY = event.getY();
                // 拖过半项时切换选中项
                while (moveLength > itemHeight() / 2 && selectedIndex > 0) {
                    selectedIndex--;
                    moveLength -= itemHeight();
                }
                // e.g. item height 88 and offset -50: since -50 < -44, the index goes up by one
                // and the offset becomes 38, so the content on screen does not jump.
                while (moveLength < -itemHeight() / 2 && selectedIndex < dataList.size() - 1) {
                    selectedIndex++;
                    moveLength += itemHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to rest on the current selection; the listener is called on cancel as
                // well as on lift.
                moveLength = 0;
                invalidate();
                if (selectListener != null) {
                    selectListener.onSelect(dataList.get(selectedIndex));
                }
                break;
            default:
                break;
        }
        return true;
    }
}
