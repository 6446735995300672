/*
 * Drives the settings screens under Robolectric against the test's `server`, after logging member
 * 13800000001 in. One test goes from settings to the about screen, checks its version label and a
 * saved flag, then follows the help and agreement links. For each link it fetches the page from
 * the server and compares the page title. The other test toggles the SMS switch twice, checking
 * that the stored preference turns off and then back on, and clears the cache, expecting the size
 * label to read 0B.
 */
package com.welralio.yuebei.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.other.AboutActivity;
import com.welralio.yuebei.activity.other.NotiSettingActivity;
import com.welralio.yuebei.activity.other.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings' own screens: about with its help and agreement pages, the SMS notice switch, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest extends ServerTest {

    @Test
    public void aboutOpensTheHelpAndAgreementPagesThatTheServerServes() throws Exception {
        TestServer.logIn(server, "13800000001");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_about_area).performClick();
        // The intent that the about click started is handed to buildActivity, so the about screen
        // is created with the same extras the app gave it.
        Intent next = TestServer.started(settings);
        Activity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertEquals("版本 v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // The read defaults to false, so this passes only if opening the about screen wrote the
        // flag as true.
        assertTrue(Prefs.getBoolean("isShowPoint", false));

        about.findViewById(R.id.rl_help_area).performClick();
        // getNextStartedActivity removes one intent from the queue, so each page is read right
        // after the click that opened it.
        assertEquals("帮助", page(shadowOf(about).getNextStartedActivity(), "/webapp/help.html"));
        about.findViewById(R.id.tv_use_agreement).performClick();
        assertEquals("用户服务协议", page(shadowOf(about).getNextStartedActivity(), "/webapp/agreement.html"));
    }

    @Test
    public void theSmsSwitchIsKeptPerMemberAndTheCacheIsCleared() throws Exception {
        TestServer.logIn(server, "13800000001");
        Activity noti = Robolectric.buildActivity(NotiSettingActivity.class).setup().get();
        noti.findViewById(R.id.sb_sms).performClick();
        // Each read uses the opposite default, so the assertion proves a value was written: false
        // after the first click and true after the second.
        assertFalse(Prefs.getBoolean("1LINJU_OPEN_SMS", true));
        noti.findViewById(R.id.sb_sms).performClick();
        assertTrue(Prefs.getBoolean("1LINJU_OPEN_SMS", false));

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_clear).performClick();
        assertEquals("0B", ((TextView) settings.findViewById(R.id.tv_cachesize)).getText().toString());
    }

    /** The title of the web page that the intent opens, read from the server, after checking its URL's path. */
    private String page(Intent web, String path) throws Exception {
        String url = web.getStringExtra("url");
        // The whole address is compared, so both the server's base URL and the exact path must
        // match.
        assertEquals(server.url() + path, url);
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The +7 skips the seven characters of "<title>": "<title>帮助</title>" yields 帮助. If
            // either tag is absent, indexOf returns -1 and substring throws or cuts the wrong
            // text.
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }
}
