package com.welralio.yuebei.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.other.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's head, search and the lists it leads to, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home screen, with its head loaded from the server. */
    static Activity home() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestServer.await(() -> pager(home).getAdapter() != null && pager(home).getAdapter().getCount() > 0);
        return home;
    }

    static ViewPager pager(Activity home) {
        return (ViewPager) ((ConvenientBanner) home.findViewById(R.id.autoView_master)).getChildAt(0);
    }

    @Test
    public void theHeadShowsTheServersAdsOpensTheirLinksAndRefreshesOnPull() throws Exception {
        Activity home = home();
        assertEquals(2, pager(home).getAdapter().getCount());
        pager(home).getChildAt(0).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://yuebei.example.com/events/masters.html", web.getStringExtra("url"));

        // a guest's community (none chosen) has no service station
        home.findViewById(R.id.ll_supermarket).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(TestServer.findText(dialog.getWindow().getDecorView(), "这就去"));

        JsonObject ad = new JsonObject();
        ad.addProperty("position", "homepage");
        ad.addProperty("advImageUrl", "https://yuebei.example.com/ads/new.png");
        ad.addProperty("relatedLinks", "https://yuebei.example.com/events/new.html");
        server.store().table("advertisements").add(ad);
        SwipeToLoadLayout swipe = find(home.getWindow().getDecorView(), SwipeToLoadLayout.class);
        swipe.setRefreshing(true);
        TestServer.await(() -> pager(home).getAdapter().getCount() == 3);
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
