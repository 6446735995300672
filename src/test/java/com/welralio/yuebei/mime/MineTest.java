package com.welralio.yuebei.mime;

import android.app.Activity;
import android.widget.TextView;

import com.welralio.yuebei.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** The mine area's tests run against the server stand-in, started in-process for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class MineTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
