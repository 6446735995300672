/*
 * Opens the test fragment screen and, working through its view tree, taps 分类 and then the 维修安装
 * row, waiting after each step for text from the server's data to appear. The test passes once
 * 水电维修, a skill of the chosen profession, is on screen.
 */
package com.welralio.yuebei.im;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.test.TestFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test screen, started with its own intent, shows the masters' profession filter from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionFilterScreenTest extends ServerTest {

    @Test
    public void theFilterListsTheProfessionsAndAChosenOnesSkills() throws Exception {
        Activity screen = Robolectric.buildActivity(TestFragmentActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The list arrives asynchronously, so the test waits for the label before clicking it.
        TestServer.await(() -> TestServer.findText(root, "分类") != null);
        TestServer.findText(root, "分类").performClick();
        TestServer.await(() -> TestServer.findText(root, "维修安装") != null);
        View row = TestServer.findText(root, "维修安装");
        // Climbs from the matched text view to the row that is a direct child of the ListView,
        // because performItemClick needs that row and its position. Without a ListView ancestor,
        // getParent eventually returns null and the loop fails.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView professions = (ListView) row.getParent();
        // The row id passed is 0, so only the view and its position matter to the listener.
        professions.performItemClick(row, professions.getPositionForView(row), 0);
        TestServer.await(() -> TestServer.findText(root, "水电维修") != null);
    }
}
