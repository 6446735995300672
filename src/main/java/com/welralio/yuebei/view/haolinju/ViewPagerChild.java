/*
 * ViewPager that owns a GestureDetector whose listener reports, on each scroll, whether the drag
 * is more vertical than horizontal.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ViewPagerChild extends ViewPager {

    /**
     * Created in the constructor and wired to ScrollGestureListener.
     */
    private GestureDetector mGesture = null;

    public ViewPagerChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new ScrollGestureListener());
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Defers to the default handling, which returns false.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        // true when the scroll is more vertical than horizontal
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Compares magnitudes, so direction does not matter and equal distances count as
            // horizontal. Example: distanceX 3 and distanceY -5 give true.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

}
