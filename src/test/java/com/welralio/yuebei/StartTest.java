/*
 * Drives the app's start-up under Robolectric from the package's own launcher intent and checks
 * which screens follow: the splash, the guide on a first run, the full-screen ad on a later run,
 * and the home screen with its two tabs. Each test moves through StartApp helpers and reads the
 * next intent from the shadow of the screen that started it. One test checks that the device id
 * loaded into AppInfo comes from the telephony service.
 */
package com.welralio.yuebei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.pixplicity.easyprefs.library.Prefs;
import com.welralio.core.startup.AppInfo;
import com.welralio.yuebei.activity.main.GuideActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.main.LogoActivity;
import com.welralio.yuebei.activity.other.FullAdvActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    /**
     * Builds the intent a launcher would use for this package, so each test enters through the
     * same activity a user does.
     */
    private Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void firstRunGoesFromSplashThroughGuideToHomeAndItsTwoTabs() throws Exception {
        // The isLoadAnimaStart preference is not set here, unlike in the later-run test, so the
        // launch path must end on the guide.
        Activity guide = StartApp.follow(launcher(), 4);
        assertTrue(guide instanceof GuideActivity);

        guide.findViewById(R.id.mBtnPass).performClick();
        // Clicking the guide's pass button must start home. That started intent is handed back to
        // follow, which must then return the home screen.
        Activity home = StartApp.follow(shadowOf(guide).getNextStartedActivity(), 1);
        assertTrue(home instanceof HomeActivity);
        ViewPager pager = (ViewPager) home.findViewById(R.id.tab_pager);
        assertEquals(2, pager.getAdapter().getCount());

        ((ViewGroup) home.findViewById(R.id.main_bottom_tablayout)).getChildAt(1).performClick();
        // Runs the work the tab click posted before the pager's current item is read, so the
        // assertion sees the page that the click selected.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        ((ViewGroup) home.findViewById(R.id.main_bottom_tablayout)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theDeviceIdSentWithRequestsIsThePhonesImei() {
        // The shadow TelephonyManager is given the id first, and only then is loadDeviceInfo
        // called, so AppInfo.deviceId must be the value read from it.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        AppInfo.loadDeviceInfo(RuntimeEnvironment.getApplication());
        assertEquals("861234567890123", AppInfo.deviceId);
    }

    @Test
    public void guideLoginOpensHomeThenLogin() throws Exception {
        Activity guide = StartApp.follow(launcher(), 4);
        guide.findViewById(R.id.mBtnLogin).performClick();
        // The login button starts two activities. The first intent taken from the queue must be
        // the login screen and the second must be home, so their order is checked too.
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunShowsTheFullScreenAdThenHome() throws Exception {
        // The preference marks a run after the first. The launched list is cleared so that it
        // holds only this launch's screens, which are then compared in order.
        Prefs.putBoolean("isLoadAnimaStart", true);
        StartApp.launched.clear();
        Activity home = StartApp.follow(launcher(), 8);
        assertTrue(home instanceof HomeActivity);
        assertEquals(Arrays.asList(LogoActivity.class.getName(), FullAdvActivity.class.getName(), HomeActivity.class.getName()),
                StartApp.launched);
    }

    @Test
    public void splashSkipGoesOnWithoutWaitingForItsTimer() throws Exception {
        Activity splash = StartApp.launch(launcher()).get();
        assertTrue(splash instanceof LogoActivity);
        splash.findViewById(R.id.btn_pass).performClick();
        // Only one second of the main looper is run, so the skip button itself must start the
        // guide.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
