/*
 * Robolectric test that opens ImageGalleryActivity through startWithList with three image URIs and
 * start position 1. It checks that the pager and the indicator follow a swipe and that the back
 * button finishes the gallery. The caller activity only captures the Intent that startWithList
 * starts, and that Intent is then used to build the gallery.
 */
package com.welralio.core.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.welralio.core.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    @Test
    public void opensAtTheTappedImageAndSwipingShowsTheNextPosition() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageGalleryActivity.startWithList(caller, new ArrayList<>(Arrays.asList(
                Uri.parse("file:///sdcard/a.jpg"), Uri.parse("file:///sdcard/b.jpg"), Uri.parse("file:///sdcard/c.jpg"))), 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp_image);
        TextView indicator = (TextView) gallery.findViewById(R.id.tv_indicator);
        assertEquals(1, pager.getCurrentItem());
        // The indicator counts from 1, so pager item 1 of 3 shows 2/3.
        assertEquals("2/3", indicator.getText().toString());

        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", indicator.getText().toString());

        gallery.findViewById(R.id.btn_back).performClick();
        assertTrue(gallery.isFinishing());
    }

    /**
     * Simulates a fast left drag: down at 90% of the width, ten moves of 7% each 10 ms apart, and
     * up at 20%, i.e. 70% of the width in 110 ms.
     */
    private static void swipeLeft(ViewPager pager) {
        // The vertical middle of the pager, whose size is known because setup has already laid it
        // out.
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    from - i * pager.getWidth() * 0.07f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP,
                from - pager.getWidth() * 0.7f, y, 0));
        // Runs one second of looper time so the page settle finishes before the new position is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
