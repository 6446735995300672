/*
 * Flow layout of text tags. setTags replaces all children with styled TextViews whose clicks
 * report their own text to the listener. onMeasure and onLayout use the same wrap rule: a tag
 * starts a new line when it plus spacing would pass the width inside the padding, unless the line
 * is still empty. This way the measured height matches where children are placed.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralio.yuebei.R;

import java.util.List;

/**
 * 标签组: 标签自动换行排列, 点击回调标签文字
 */
public class TagGroup extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private final int spacing;
    private final int padding;
    private OnTagClickListener onTagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Gap in pixels between tags on a line and between lines is 8 dp; inside each tag the
        // padding is 6 dp vertically and doubled to 12 dp horizontally.
        spacing = (int) (8 * density);
        padding = (int) (6 * density);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        // The loop variable is final so each click listener keeps its own string.
        for (final String tag : tags) {
            TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tagView.setPadding(padding * 2, padding, padding * 2, padding);
            tagView.setBackgroundResource(R.drawable.gray_radius_bg);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag);
                    }
                }
            });
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Line width is the spec size minus horizontal padding; the measured width is always the
        // full spec size.
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A tag wider than the whole line still takes a line of its own because lineWidth is 0
            // there, so no tag is dropped.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                // e.g. maxWidth 300, spacing 16, tags 120, 120, 100: after two tags lineWidth is
                // 256, and 256+16+100 > 300, so the third tag starts line two.
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line's height is added after the loop; with no children the height is only the
        // vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthSize, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already holds the spacing after the previous tag, so at the same width x + w >
            // maxRight is the same test as lineWidth + spacing + w > maxWidth in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
