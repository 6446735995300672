/*
 * Draws one circle per page in a horizontal row centred in the view. The current page is filled
 * with the indicator color and every other page with the default color. setTotalPage sets the
 * count and pulls the current index back into range. setCurrentPage accepts only an in-range index
 * that differs from the current one, and only then calls invalidate. The color, radius and total
 * setters do not redraw, so their changes appear at the next draw.
 */
package com.welralio.autoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.lib.R;

public class PageIndicatorView extends View {
    private int currentPage = -1;
    private int totalPage = 0;
    private int radius = ScreenUtil.dp(10.0f);
    private int dotRadius = ScreenUtil.dp(10.0f);
    private int defaultColor = Color.WHITE;
    private int pageIndicatorColor = getResources().getColor(R.color.pageIndicatorColor);

    public PageIndicatorView(Context context) {
        super(context);
        // Both constructors replace the 10dp field initializers with 2.5dp for radius and
        // dotRadius.
        this.radius = ScreenUtil.dp(2.5f);
        this.dotRadius = ScreenUtil.dp(2.5f);
    }

    public PageIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.radius = ScreenUtil.dp(2.5f);
        this.dotRadius = ScreenUtil.dp(2.5f);
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        getDrawingRect(rect);
        int gap = 12;
        // This is the left edge of the first circle: half of the width left over after totalPage
        // diameters and totalPage-1 gaps of 12 pixels. For example, with width 200, radius 5 and 3
        // pages, the row is 3*10+2*12=54 wide, so the first circle starts at (200-54)/2=73.
        int i = ((rect.width() - (((this.radius * 2) * this.totalPage) + ((this.totalPage - 1) * gap))) / 2) + 0;
        // This is the top edge that centres the circles vertically; each centre is this value plus
        // radius.
        int height = (rect.height() - (this.radius * 2)) / 2;
        Paint paint = new Paint();
        for (int index = 0; index < this.totalPage; index++) {
            paint.setAntiAlias(true);
            // Only the current page is drawn with radius; the others use dotRadius, which
            // setRadius leaves unchanged. Spacing always follows radius.
            if (index == this.currentPage) {
                paint.setColor(this.pageIndicatorColor);
                canvas.drawCircle((float) (this.radius + i), (float) (this.radius + height), (float) this.radius, paint);
            } else {
                paint.setColor(this.defaultColor);
                canvas.drawCircle((float) (this.radius + i), (float) (this.radius + height), (float) this.dotRadius, paint);
            }
            // Moves to the next circle by one diameter plus the gap.
            i += (this.radius * 2) + gap;
        }
    }

    public void setCurrentPage(int i) {
        // currentPage starts at -1, so no circle is highlighted until a valid index is set.
        // Passing the same index skips the redraw.
        if (i >= 0 && i < this.totalPage && this.currentPage != i) {
            this.currentPage = i;
            invalidate();
        }
    }

    public void setDafaultColor(int i) {
        this.defaultColor = i;
    }

    public void setPageIndicatorColor(int i) {
        this.pageIndicatorColor = i;
    }

    public void setRadius(int i) {
        this.radius = i;
    }

    public void setTotalPage(int i) {
        this.totalPage = i;
        // When the count shrinks to or below the current index, the current index becomes the last
        // page. With a count of 0 it becomes -1.
        if (this.currentPage >= this.totalPage) {
            this.currentPage = this.totalPage - 1;
        }
    }
}
