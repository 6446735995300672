/*
 * Tests how server sessions end and how the app reacts, moving the store's clock with passTime
 * instead of waiting. TestServer.logIn logs a number in, TestServer.session reads the app's
 * current session id, and the store's session lookup shows whether that id is bound to a member.
 * The tests cover a timeout met by one of the app's own requests, UserManager.logoutIfExpired for
 * guest and member sessions, and the idle limit on the server side.
 */
package com.welralio.yuebei;

import android.app.Activity;

import com.welralio.core.http.LoginManager;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.other.SettingActivity;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.common.UserInfoEntity;
import com.welralio.yuebei.session.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionTest extends ServerTest {

    @Test
    public void aTimedOutSessionBringsTheAppsTimeoutHandling() throws Exception {
        TestServer.logIn(server, "13800000001");
        // A settings screen is open so that the intents started by the timeout handling can be
        // read from it.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // the push client id that the login reports: a request of it under way when the session ends would be a
        // second session timeout to handle
        TestServer.await(() -> server.store().find("members", "memberId", "1").has("clientId"));
        // 121 minutes is past the idle limit, which the last test shows lies between 119 and 121
        // minutes.
        server.store().passTime(TimeUnit.MINUTES.toMillis(121));

        // The profile refresh is the request that runs into the ended session.
        UserManager.getInstance().refreshUserInfo(false);
        TestServer.await(() -> ShadowToast.showedToast("登录超时，请登录！"));

        assertFalse(LoginManager.getInstance().isLoggedIn());
        // After the timeout, the session the app now holds has no member.
        assertNull(server.store().session(TestServer.session()).memberId);
        // The timeout opens login first and home second, and the assertions read them from the
        // settings screen in that order.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutIfExpiredReplacesASessionThatIsNotALoginAndKeepsALogin() throws Exception {
        // With no login, each call gets a new guest session, so the id after the second call
        // differs from the first.
        UserManager.getInstance().logoutIfExpired();
        TestServer.await(() -> TestServer.session() != null);
        String guest = TestServer.session();
        assertNull(server.store().session(guest).memberId);
        UserManager.getInstance().logoutIfExpired();
        TestServer.await(() -> TestServer.session() != null);
        assertNotEquals(guest, TestServer.session());

        TestServer.logIn(server, "13800000001");
        String member = TestServer.session();
        // With a member logged in, the call changes nothing: the login and the session id stay the
        // same.
        UserManager.getInstance().logoutIfExpired();
        ShadowLooper.idleMainLooper();
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals(member, TestServer.session());
    }

    @Test
    public void aSessionEndsAfterItsIdleTimeNotWhileItIsUsed() throws Exception {
        TestServer.logIn(server, "13800000001");
        // Three requests 119 minutes apart, 357 minutes in all, each succeed, so every use
        // restarts the idle time instead of the session having a fixed lifetime.
        for (int i = 0; i < 3; i++) {
            server.store().passTime(TimeUnit.MINUTES.toMillis(119));
            assertTrue(TestServer.request(ApiRequestCode.requestPersonalHomepageInfo, null, 1, UserInfoEntity.class).success);
        }
        // Only 121 idle minutes end the session, and the request then gets the expired-session
        // message.
        server.store().passTime(TimeUnit.MINUTES.toMillis(121));
        assertEquals("会话已过期，请重新登录",
                TestServer.request(ApiRequestCode.requestPersonalHomepageInfo, null, 1, UserInfoEntity.class).msg);
    }
}
