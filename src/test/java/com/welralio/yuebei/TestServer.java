package com.welralio.yuebei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.request.queue.RequestManager;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.api.ServerConfig;
import com.welralio.yuebei.entity.common.UserInfoEntity;
import com.welralio.yuebei.session.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import server.ApiServer;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in in-process on a free loopback port and points the app at it through its own setting,
 * as the start does; waits for the app's requests, which Volley runs on its own threads and answers on the main
 * looper; and logs in through the login screen.
 */
public final class TestServer {

    /**
     * Static helpers only.
     */
    private TestServer() {
    }

    /**
     * Starts a server seeded from stubs/server/seed.json and sets the app's server URL to it. Robolectric keeps the
     * app's static state between tests, so the requests still under way (the start's guest session request, sent
     * before the URL was set), the client's session and user, and the event bus's subscribers (the activities of
     * earlier tests) are first put back to a fresh start's; then, as the app's start does, a guest session is fetched.
     */
    public static ApiServer start() throws Exception {
        // Drops every queued request, including any still aimed at the previous test's URL.
        RequestManager.getInstance().getRequestQueue().cancelAll(request -> true);
        LoginManager.getInstance().clearLoginState();
        UserManager.getInstance().setUserInfo(new UserInfoEntity());
        // EventBus keeps its subscribers in this private map. The keys are copied first, because
        // unregister changes the map during the loop.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        // ButterKnife turns views bound with @OnClick off after a click until the main looper runs, which an earlier
        // test may have ended before
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target.
        enabled.set(null, true);
        ApiServer server = new ApiServer(Store.fromSeed());
        // Port 0 takes a free port; start returns the URL to use.
        ServerConfig.setServerUrl(server.start(0));
        // the app's start (AppApplication.onCreate) fetches a guest session
        UserManager.getInstance().logoutIfExpired();
        // Returns only once the guest session exists, so every test starts with one.
        await(() -> LoginManager.getInstance().hasSession());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms idle plus 50 ms sleep is about 10 seconds. The looper runs before
        // each check, so an already-true condition still costs one idle.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            // Real time for Volley's threads, which idling alone does not give.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** Enters the phone number on the login screen and asks for a code; returns when the countdown has started. */
    public static void requestCode(Activity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_mobile_number_input)).setText(phone);
        final TextView button = (TextView) login.findViewById(R.id.btn_identify_code_get);
        button.performClick();
        // The button shows only digits while counting down; the whole text must match.
        await(() -> button.getText().toString().matches("\\d+"));
    }

    /** Enters the code, ticks (or not) the agreement and presses the login button. */
    public static void submit(Activity login, String code, boolean agree) {
        ((EditText) login.findViewById(R.id.et_identify_code_input)).setText(code);
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(agree);
        // Does not wait; callers await the result themselves.
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in through the login screen with the code that the server sent; returns when the screen has closed. */
    public static void logIn(ApiServer server, String phone) throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final Activity login = controller.get();
        requestCode(login, phone);
        // The code is read from the server's store, which holds what it sent.
        submit(login, server.store().codeFor(phone), true);
        await(login::isFinishing);
        // Taken through the rest of its lifecycle, so the closed screen does not linger into the
        // test.
        controller.pause().stop().destroy();
    }

    /** The next activity that the given one started within the app, passing over the system's permission requests. */
    public static Intent started(Activity activity) {
        // Intents with no component are consumed and skipped; returns null once none are left.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** The answer to a request that the app sent through ApiClient. */
    public static class Answer {
        public boolean success;
        public String msg;
        public Object target;
    }

    /** Sends a request through the app's ApiClient (in the given encrypt mode) and waits for its answer. */
    public static Answer request(ApiRequestCode act, Map<String, String> params, int mode, final Class<?> target) throws Exception {
        final Answer answer = new Answer();
        // An array, so the anonymous callbacks can set it.
        final boolean[] done = new boolean[1];
        ApiClient.request(act, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return target;
            }
        }, mode, new HttpCallback() {
            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // On success `msg` stays null; on error `success` stays false.
                answer.success = true;
                answer.target = response.getTarget();
                done[0] = true;
            }

            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                answer.msg = msg;
                done[0] = true;
            }
        });
        // Both callbacks run on the main looper, which await's idling lets them do.
        await(() -> done[0]);
        return answer;
    }

    /** The session that the app sends with its requests. */
    public static String session() {
        // Sessions are looked up by request URL; any of the app's API URLs serves.
        return LoginManager.getInstance().getSession(ApiClient.buildUrl(ApiRequestCode.requestPersonalHomepageInfo));
    }

    /** Whether a later start of the app (a new LoginManager, reading the stored session) is logged in. */
    public static boolean loggedInAtALaterStart() throws Exception {
        // A new instance reads the stored state instead of the singleton's memory.
        Constructor<LoginManager> constructor = LoginManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance().isLoggedIn();
    }

    /** The shown view under the root whose text is the given one, or null. */
    public static TextView findText(View root, String text) {
        // Matches the whole text, and only on a shown view.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
