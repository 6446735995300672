/*
 * Walks one path through the app by real touches. It goes from the launch screen past the guide to
 * home, into each home entry, onto the mine tab, through a sign-in with a code read from the
 * server store, and into each mine entry. tap finds a view's middle in window coordinates and
 * sends a down and an up to the root view, so the touch goes to whichever view lies on top at that
 * point. tapOpens only checks the intent a screen started and never launches it, so every later
 * tap still acts on home. next checks the intent and then launches it.
 */
package com.welralio.yuebei;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.welralio.core.http.LoginManager;
import com.welralio.yuebei.activity.main.AllTypeActivity;
import com.welralio.yuebei.activity.main.GuideActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.main.HomeSearchActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.master.ManagmentServiceActivity;
import com.welralio.yuebei.activity.master.MasterGoodSelectActivity;
import com.welralio.yuebei.activity.master.MasterHomeTalentActivity;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.activity.mime.EditMyInfoActivity;
import com.welralio.yuebei.activity.mime.IMTabFragmentActivity;
import com.welralio.yuebei.activity.order.OrderManageActivity;
import com.welralio.yuebei.activity.other.SettingActivity;
import com.welralio.yuebei.activity.other.WebActivity;
import com.welralio.yuebei.activity.cash.WithdrawalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A new user's way from the start by touch, on a phone of 360 by 740 dp with native graphics: each touch lands on
 * the middle of the control as a finger does, so a control that is 0 px, off the screen or under another view
 * fails the walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest extends ServerTest {

    /** Fresco keeps encoded images in a device library's native memory, which the host hasn't: Java buffers instead. */
    @Before
    public void useJavaMemoryForImages() {
        // The image pipeline is shut down and set up again so that the buffer-memory config below
        // is the one in use for this test.
        Application app = RuntimeEnvironment.getApplication();
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.RGB_565).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }

    @Test
    public void aNewUserReachesTheHomeEntriesSignsInAndReachesTheMineEntries() throws Exception {
        // The app is started from its own launch intent, the same way a launcher would start it.
        Activity logo = StartApp.launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).get();
        tap(logo.findViewById(R.id.btn_pass));
        // Main-thread work due within one second runs here, so the logo screen has started its
        // next screen before that intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity guide = next(logo, GuideActivity.class);
        tap(guide.findViewById(R.id.mBtnPass));
        Activity home = next(guide, HomeActivity.class);

        RecyclerView professions = (RecyclerView) home.findViewById(R.id.home_type_list);
        // The profession list fills from the server out of step with the test. Tapping before four
        // rows exist would find no child at index 3.
        TestServer.await(() -> professions.getChildCount() == 4);
        tapOpens(home, professions.getChildAt(3).findViewById(R.id.root_view), MasterGoodSelectActivity.class);
        tapOpens(home, TestServer.findText(home.getWindow().getDecorView(), "全部分类"), AllTypeActivity.class);
        tapOpens(home, home.findViewById(R.id.ib_search), HomeSearchActivity.class);
        tapOpens(home, home.findViewById(R.id.ll_expert), MasterHomeTalentActivity.class);
        tap(home.findViewById(R.id.ll_supermarket));
        // The supermarket entry opens a dialog rather than a screen. Its button is found in the
        // dialog's own window, and tap sends the touch to that window's root.
        Dialog noStation = ShadowDialog.getLatestDialog();
        tapOpens(home, TestServer.findText(noStation.getWindow().getDecorView(), "这就去"), WebActivity.class);
        RecyclerView services = (RecyclerView) home.findViewById(R.id.swipe_target);
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out. The
        // list is scrolled and the looper idled so that position 1 has a bound holder.
        services.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        tapOpens(home, services.findViewHolderForAdapterPosition(1).itemView, MasterServiceDetailActivity.class);

        // The second child of the bottom tab layout is the mine tab. No one is signed in yet, so
        // its settings icon leads to LoginActivity.
        tap(((ViewGroup) home.findViewById(R.id.main_bottom_tablayout)).getChildAt(1));
        tapOpens(home, home.findViewById(R.id.iv_settings), LoginActivity.class);
        // The login screen is built directly, not from the intent that home started.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_mobile_number_input), "13800000001");
        tap(login.findViewById(R.id.btn_identify_code_get));
        // The code shows up in the server store only once the app's request arrives. It is then
        // typed back as the user would.
        TestServer.await(() -> server.store().codeFor("13800000001") != null);
        type(login.findViewById(R.id.et_identify_code_input), server.store().codeFor("13800000001"));
        tap(login.findViewById(R.id.cb_user_agreement));
        tap(login.findViewById(R.id.btn_login));
        // The walk goes on only after the login screen finishes, and the login manager must then
        // report a signed-in user.
        TestServer.await(login::isFinishing);
        assertTrue(LoginManager.getInstance().isLoggedIn());

        // After sign-in, the same settings icon opens SettingActivity instead of LoginActivity.
        tapOpens(home, home.findViewById(R.id.iv_settings), SettingActivity.class);
        tapOpens(home, home.findViewById(R.id.iv_msg), IMTabFragmentActivity.class);
        tapOpens(home, home.findViewById(R.id.rl_mimeinfo), EditMyInfoActivity.class);
        tapOpens(home, home.findViewById(R.id.layout_money), WithdrawalActivity.class);
        tapOpens(home, home.findViewById(R.id.layout_sell_order), OrderManageActivity.class);
        tapOpens(home, home.findViewById(R.id.layout_manage_service), ManagmentServiceActivity.class);
    }

    /** Touches the middle of the view, brought into sight first as a finger scrolls to it. */
    private static void tap(View view) {
        // immediate=true rules out animated scrolling, so the position read below is already
        // final.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        // The name is used only in failure messages. A view without an id has a negative id, so
        // toString is used instead.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        // This is the middle in window pixels. For example, a view at (40, 100) that is 200 by 80
        // is touched at (140, 140).
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        // A middle outside the root view's bounds would not reach any view, so it fails here with
        // the view's name.
        assertTrue(name + " is off the screen", x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the up comes 50 ms later in event time, which a view
        // reads as a short press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Running 300 ms of main-thread work lets posted click handlers and screen starts finish
        // before the caller reads the result.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /**
     * The field is first tapped to take focus, and then its text is set directly rather than typed
     * key by key.
     */
    private static void type(View field, String text) {
        tap(field);
        ((EditText) field).setText(text);
    }

    /** Touches the view and checks that the screen it leads to is the one started. */
    private static void tapOpens(Activity from, View view, Class<? extends Activity> screen) {
        tap(view);
        Intent started = TestServer.started(from);
        // A missing intent compares as null, so the assertion fails with the expected screen's
        // name instead of a null pointer error.
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
    }

    private static Activity next(Activity from, Class<? extends Activity> screen) throws Exception {
        Intent started = TestServer.started(from);
        // The started intent is launched itself, so the new screen receives the same extras the
        // previous one put in.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return StartApp.launch(started).get();
    }
}
