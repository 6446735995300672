package com.welralio.yuebei.master;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralio.yuebei.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Opens the masters' screens as Android does and reads what they show. */
final class Screens {

    private Screens() {
    }

    /** The screens opened by the test under way. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the activity of the intent (as its own start method builds it) and lets its first requests answer. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent needs an explicit component; an implicit one has none to read the class from.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Closes the screens the test opened, as Android does when they are left, so that none outlives the test. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy run in the order Android uses when a screen is left.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the activity that the given one has started last. */
    static <T extends Activity> T next(Activity from) throws Exception {
        // The started intent is taken, so a second call opens the activity started after it.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Lets the app's requests under way be answered. */
    static void settle() throws Exception {
        // Six rounds of a 60 ms sleep and 100 ms of main-looper time, about 360 ms of wall time in
        // all. The sleeps let replies from other threads arrive, and the idling runs the
        // main-thread work they post.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(60);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits until the screen shows the text. */
    static void await(Activity activity, String text) throws Exception {
        TestServer.await(() -> texts(activity).contains(text));
    }

    /** Waits for the toast (shown since the last one waited for). */
    static void awaitToast(String text) throws Exception {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so that a later wait cannot match this toast again.
        ShadowToast.reset();
    }

    /** The texts the screen shows, in order. */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown under the view (one not yet attached counts as shown), in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped with its children. An unattached view counts as shown
        // because only visibility is checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the shown text: the view with the text, or the row around it that takes the tap. */
    static void click(Activity activity, String text) throws Exception {
        View view = TestServer.findText(activity.getWindow().getDecorView(), text);
        // Climbs to the nearest ancestor that takes taps. If none does, the loop stops at the root
        // and the tap does nothing.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }
}
