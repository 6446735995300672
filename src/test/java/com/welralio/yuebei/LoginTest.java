/*
 * Drives LoginActivity under Robolectric against the in-process server. TestServer helpers type a
 * number and request a code, or type a code and submit it with the agreement ticked or not. setUp
 * builds a fresh resumed activity before each test, and runs after ServerTest's startServer
 * because JUnit runs a superclass's @Before methods first. The tests check the countdown on the
 * code button, the app's own refusals shown as toasts, and what a login or a refused login leaves
 * in LoginManager, UserManager and the server's sessions.
 */
package com.welralio.yuebei;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.welralio.core.http.LoginManager;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.session.UserManager;

import org.junit.Before;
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

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {

    private Activity login;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logsInWithTheCodeTheServerSent() throws Exception {
        TestServer.requestCode(login, "13800000001");
        TextView countdown = (TextView) login.findViewById(R.id.btn_identify_code_get);
        String before = countdown.getText().toString();
        // Three seconds on the main looper let the countdown tick, so the button's text has
        // changed, and the button stays disabled while it counts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotEquals(before, countdown.getText().toString());
        assertFalse(countdown.isEnabled());

        TestServer.submit(login, server.store().codeFor("13800000001"), true);
        // A successful login finishes the activity, and await polls until isFinishing turns true.
        TestServer.await(login::isFinishing);

        assertTrue(LoginManager.getInstance().isLoggedIn());
        // The login is also stored where a later start of the app reads it.
        assertTrue(TestServer.loggedInAtALaterStart());
        String session = TestServer.session();
        assertEquals("1", server.store().session(session).memberId);
        // The member's profile comes from a separate request after the login, so the name is
        // awaited instead of being asserted at once.
        TestServer.await(() -> "王小悦".equals(UserManager.getInstance().getUserInfo().getMemberName()));
        assertEquals("1", UserManager.getInstance().getMemberId());
    }

    @Test
    public void appRefusesAnEmptyOrMalformedNumberOrCodeAndAnUntickedAgreement() throws Exception {
        // The number field is still empty here, so the code button only shows a toast.
        login.findViewById(R.id.btn_identify_code_get).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_mobile_number_input)).setText("1280000000");
        TestServer.submit(login, "1234", true);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A null code shows that the malformed number never reached the server's code request.
        assertNull(server.store().codeFor("1280000000"));

        TestServer.requestCode(login, "13800000001");
        TestServer.submit(login, "12", true);
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        // The real code with the agreement unticked is refused inside the app, and the assertion
        // below shows that no login took place.
        TestServer.submit(login, server.store().codeFor("13800000001"), false);
        assertEquals("请同意我们的用户服务协议", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void aWrongCodeIsRefusedByTheServerWithItsMessage() throws Exception {
        TestServer.requestCode(login, "13800000001");
        String code = server.store().codeFor("13800000001");
        // Picks a four-digit code that must differ from the issued one: "0000", or "1111" when the
        // issued code is itself "0000".
        TestServer.submit(login, code.equals("0000") ? "1111" : "0000", true);
        // The login button is enabled again once the server's refusal has been handled, so waiting
        // for it also waits for the toast.
        TestServer.await(() -> login.findViewById(R.id.btn_login).isEnabled());

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
