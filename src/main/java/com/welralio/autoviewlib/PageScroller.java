/*
 * A Scroller that runs every scroll with its own duration, 2000 ms unless setDuration changes it,
 * and ignores any duration the caller asks for. attachToPager puts it into a ViewPager by
 * overwriting the pager's private mScroller field through reflection.
 */
package com.welralio.autoviewlib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class PageScroller extends Scroller {
    private int duration = 2000;

    public PageScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void attachToPager(ViewPager pager) {
        try {

            // If reflection fails, the stack trace is printed and the pager keeps its own
            // scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");

            field.setAccessible(true);

            field.set(pager, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startScroll(int i, int i2, int i3, int i4) {
        super.startScroll(i, i2, i3, i4, this.duration);
    }

    @Override
    public void startScroll(int i, int i2, int i3, int i4, int i5) {
        // The requested duration i5 is discarded in favour of the configured one.
        super.startScroll(i, i2, i3, i4, this.duration);
    }
}
