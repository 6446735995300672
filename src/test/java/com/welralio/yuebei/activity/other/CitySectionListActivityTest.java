/*
 * Drives the city picker from its launch intent to its result. The test reads the section letters
 * out of the pinned list's adapter, touches the letter side bar at the height of one letter, and
 * checks three things: the overlay shows and then hides the letter, the list moves to that
 * letter's city, and clicking it returns the city's name and id to the caller. touch() turns a
 * letter into a y coordinate, so the bar gets the same kind of event a finger would send.
 */
package com.welralio.yuebei.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welralio.core.entity.model.ExtendedRecord;
import com.welralio.core.view.common.SideBarCityView;
import com.welralio.yuebei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CitySectionListActivityTest {

    @Test
    public void citiesAreGroupedByPinyinInitialAndTheLetterBarJumpsToALetterWhoseCityIsReturned() {
        // A plain Activity acts as the caller, so the intent from start() can be read back with
        // getNextStartedActivity instead of being launched.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CitySectionListActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<CitySectionListActivity> controller =
                Robolectric.buildActivity(CitySectionListActivity.class, intent).setup();
        // Giving the window focus and then idling the main looper lets anything the activity posts
        // once shown run before the list is read.
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        CitySectionListActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.pinned_list);

        List<String> sections = new ArrayList<>();
        // Header views come first in the adapter, so the loop starts past them. An item whose
        // index is 1 marks a section, and its grade holds that section's letter.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            ExtendedRecord item = (ExtendedRecord) list.getAdapter().getItem(i);
            if (item.index == 1) {
                sections.add(String.valueOf(item.grade));
            }
        }
        assertEquals(Arrays.asList("B", "C", "F", "G", "H", "N", "Q", "S", "T", "Z"), sections);

        SideBarCityView sideBar = (SideBarCityView) activity.findViewById(R.id.sidrbar);
        touch(sideBar, MotionEvent.ACTION_DOWN, "T");
        TextView dialog = (TextView) activity.findViewById(R.id.dialog);
        assertEquals("T", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // Lifting the finger hides the overlay. The looper is idled before the check so that
        // anything the bar posts on release has run.
        touch(sideBar, MotionEvent.ACTION_UP, "T");
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        // The jump is read as the list's selected position, which must now be the first city under
        // T.
        int selected = list.getSelectedItemPosition();
        assertEquals("天津市", ((ExtendedRecord) list.getAdapter().getItem(selected)).getDescription());

        shadowOf(list).performItemClick(selected);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("天津市", shadowOf(activity).getResultIntent().getStringExtra("city"));
        assertEquals(((ExtendedRecord) list.getAdapter().getItem(selected)).getPriority(),
                shadowOf(activity).getResultIntent().getIntExtra("city_id", 0));
    }

    private static void touch(SideBarCityView bar, int action, String letter) {
        int index = Arrays.asList(SideBarCityView.LETTERS).indexOf(letter);
        // The bar's height is split evenly among LETTERS and the middle of the letter's slot is
        // used. For example, with 27 letters on a 540 px bar, index 3 gives (3.5 × 540) / 27 = 70.
        // A letter that is not in LETTERS gives index -1 and a y above the bar.
        float y = (index + 0.5f) * bar.getHeight() / SideBarCityView.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        // The x is the bar's middle and the meta state is 0. The event comes from the MotionEvent
        // pool, so it is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }
}
