/*
 * Gives each subclass a server from TestServer.start before every test and stops it after the
 * test, plus two helpers that read the text of a TextView by id, found either in a row view or in
 * an activity.
 */
package com.welralio.yuebei;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** The tests that run against the server stand-in, started in-process for each test (TestServer.start). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Fails with an exception when the id is missing or names a view that is not a TextView.
     */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
