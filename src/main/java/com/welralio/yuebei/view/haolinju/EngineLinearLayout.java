/*
 * Tab strip whose children are the tabs. It listens to a ViewPager, colours the selected tab and
 * draws an accent bar under it. While a page scrolls, onPageScrolled stores the page and fraction,
 * and dispatchDraw slides the bar from that tab's edges toward the next tab's. onPageSelected goes
 * through changeChildColor, which recolours the tabs and puts the bar back under one tab. setPager
 * registers the listener and syncs to the pager's current page.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralio.yuebei.R;

/**
 * 顶部tab条: 子View为各tab的TextView, 选中tab变色, 底部指示线随ViewPager滑动
 */
public class EngineLinearLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private int position = 0;
    private float positionOffset = 0f;

    public EngineLinearLayout(Context context) {
        this(context, null);
    }

    public EngineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Bar thickness is 2 dp, e.g. 6 px at density 3.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setPager(ViewPager pager) {
        pager.addOnPageChangeListener(this);
        changeChildColor(pager.getCurrentItem());
    }

    /**
     * 选中第index个tab
     */
    public void changeChildColor(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(ContextCompat.getColor(getContext(),
                        i == index ? R.color.colorAccent : R.color.text_common_color_black));
            }
        }
        position = index;
        // A zero offset makes the bar sit exactly under the selected tab.
        positionOffset = 0f;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No bar is drawn when there are no tabs or the stored position has no matching child.
        if (getChildCount() == 0 || position >= getChildCount()) {
            return;
        }
        View current = getChildAt(position);
        float left = current.getLeft();
        float right = current.getRight();
        if (positionOffset > 0f && position < getChildCount() - 1) {
            View next = getChildAt(position + 1);
            // Linear blend between the two tabs' edges; e.g. current tab 0–100, next 100–220 and
            // offset 0.5 give a bar from 50 to 160.
            left = left + (next.getLeft() - left) * positionOffset;
            right = right + (next.getRight() - right) * positionOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        changeChildColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
