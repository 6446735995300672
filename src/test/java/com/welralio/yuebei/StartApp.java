package com.welralio.yuebei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by README's start command: starts the server stand-in in-process and points the app's server
 * setting at it, launches the manifest's launcher activity (or the activity named by -Dstart.activity) under
 * Robolectric, follows the activities it opens, and prints the texts that the resumed screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The activities launched so far, in order. */
    static final List<String> launched = new ArrayList<>();

    @Test
    public void start() throws Exception {
        System.out.println("== server " + TestServer.start().url());
        // An empty property means the manifest's launcher intent is used.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // Follows for 5 seconds of app time unless -Dstart.seconds says otherwise.
        Activity activity = follow(intent, Integer.getInteger("start.seconds", 5));
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /** Starts the intent's activity and each activity it goes on to, for up to the given seconds of app time. */
    static Activity follow(Intent intent, int seconds) throws Exception {
        ActivityController<? extends Activity> controller = launch(intent);
        // Ten rounds of 100 ms a second; for example, 5 seconds gives 50 rounds.
        for (int i = 0; i < seconds * 10; i++) {
            // The real sleep gives Volley's threads time to answer. Idling then advances app time
            // by the same 100 ms, so timers fire.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = null;
            // Drains every start of this round. Intents with no component are printed only, and
            // only the last in-app one is followed.
            for (Intent started; (started = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null) {
                    next = started;
                } else {
                    System.out.println("-> (outside the app) " + started);
                }
            }
            if (next != null) {
                System.out.println("-> " + next.getComponent().getClassName());
                // The earlier activity is left as it is, not destroyed.
                controller = launch(next);
            }
        }
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // The intent must name a component. The cast is unchecked, so a class that is not an
        // Activity fails only in buildActivity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Recorded before setup, so a start that throws still appears in the list.
        launched.add(type.getName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void print(View view) {
        // A hidden view and everything under it are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
