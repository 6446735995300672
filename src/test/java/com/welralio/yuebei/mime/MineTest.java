package com.welralio.yuebei.mime;

import android.app.Activity;
import android.content.Intent;

import com.welralio.yuebei.ServerTest;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** The mine area's tests, against the server stand-in (ServerTest), with the helpers they share. */
@RunWith(RobolectricTestRunner.class)
public abstract class MineTest extends ServerTest {

    /**
     * The intent that started the screen of the type, passing over what else was started before it (the system's
     * permission requests), as started activities are queued for the whole app.
     */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        // Drains the shared queue until a match is found. Skipped intents are consumed, and
        // intents without a component never match.
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError(type.getName() + " was not started");
    }

    /**
     * Same as started(), for activities started for a result, which are queued separately.
     */
    protected static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> type) {
        for (ShadowActivity.IntentForResult started; (started = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getComponent() != null && type.getName().equals(started.intent.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError(type.getName() + " was not started");
    }
}
