/*
 * Follows the app from its launcher intent through the guide to the home screen, and checks the
 * home page against the test server's seed data. It waits for the list to fill, then checks the
 * profession count and the service names in order, and the last row's fields. Rows are bound by
 * scrolling to each position. The second test waits until the full-screen ad image has a click
 * listener, then checks that a tap opens WebActivity with the ad's address.
 */
package com.welralio.yuebei;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welralio.yuebei.activity.other.FullAdvActivity;
import com.welralio.yuebei.activity.other.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The start's screens show what the server holds (stubs/server/seed.json). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {

    @Test
    public void firstRunHomeShowsTheProfessionsAndTheServicesInTheCityNewestFirst() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // StartApp.follow walks from the launcher intent to the guide screen.
        Activity guide = StartApp.follow(launcher, 4);
        guide.findViewById(R.id.mBtnPass).performClick();
        // Skipping the guide starts the home screen.
        Activity home = StartApp.follow(shadowOf(guide).getNextStartedActivity(), 1);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.swipe_target);
        // Position 0 is not a service row, so waiting for more than one item means services have
        // arrived.
        TestServer.await(() -> list.getAdapter().getItemCount() > 1);

        // the seed's professions without the "全部" choice; a guest's city is the client's default, 53
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.home_type_list)).getAdapter().getItemCount());
        assertNotNull(TestServer.findText(home.getWindow().getDecorView(), "家政保洁"));
        List<String> names = new ArrayList<>();
        View item = null;
        // Starts at 1 to skip the non-service row at position 0.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Scrolling and idling let the row be laid out and bound;
            // findViewHolderForAdapterPosition answers null for rows not laid out.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            item = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) item.findViewById(R.id.item_tv_name)).getText().toString());
        }
        assertEquals(Arrays.asList("新房开荒深度保洁", "日常保洁两小时", "空调清洗保养", "上门水电维修"), names);
        // After the loop, item is the last row, the oldest service, checked for its price, unit,
        // worker and profession.
        for (String text : new String[]{"50.00", "次", "李师傅", "水电维修"}) {
            assertNotNull(text, TestServer.findText(item, text));
        }
    }

    @Test
    public void theFullScreenAdOpensTheServersAdLink() throws Exception {
        Activity ad = Robolectric.buildActivity(FullAdvActivity.class).setup().get();
        View image = ad.findViewById(R.id.iv_adv);
        // The listener appears only once the ad data has been applied, so waiting for it marks the
        // server's answer.
        TestServer.await(image::hasOnClickListeners);
        image.performClick();
        Intent web = shadowOf(ad).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://yuebei.example.com/events/neighbour-day.html", web.getStringExtra("url"));
    }
}
