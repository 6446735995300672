/*
 * Shows two error records on the crash screen, then opens the bug history from settings and checks
 * that both come back newest first. A record of category 0 shows the interface block with its url,
 * while a record of category 1 hides that block and is labelled as a program exception. The saved
 * records are the state shared between the screens. Records go in as Gson JSON, and the helpers
 * read TextView text by id from an activity or from a row.
 */
package com.welralio.core.activity.testing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welralio.core.entity.testing.TestingRecord;
import com.welralio.core.lib.R;
import com.welralio.yuebei.activity.other.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashTestingActivityTest {

    @Test
    public void shownErrorsAreSavedAndSettingsListsThemNewestFirst() {
        Activity shown = show(record(0, "500", "接口超时", 1000L));
        assertEquals("出错代码：500", text(shown, R.id.tv_error_code));
        // Category 0 shows the interface-error block.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_interface_error).getVisibility());
        // A later time of 2000 makes this record the newest, and category 1 marks it as a program
        // error.
        show(record(1, "NPE", "空指针", 2000L));

        Activity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        settings.findViewById(com.welralio.yuebei.R.id.btn_bug_history).performClick();
        Intent historyIntent = shadowOf(settings).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(TestingHistoryListActivity.class, historyIntent).setup().get();
        // Lets any loading the history posted finish before the adapter is read.
        ShadowLooper.idleMainLooper();

        ListView list = (ListView) history.findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        // getView with no recycled view builds a fresh row without needing the ListView laid out.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("出错代码：NPE", text(newest, R.id.tv_error_code));
        assertEquals("出错类型：程序异常", text(newest, R.id.tv_error_type));
        // The interface block is hidden for category 1.
        assertEquals(View.GONE, newest.findViewById(R.id.ll_interface_error).getVisibility());
        View older = list.getAdapter().getView(1, null, list);
        assertEquals("出错代码：500", text(older, R.id.tv_error_code));
        assertEquals("接口地址：http://127.0.0.1/api?act=101", text(older, R.id.tv_url));
    }

    /**
     * Fills every field with fixed values except category, code, content and time, so rows differ
     * only in what the assertions check.
     */
    private static TestingRecord record(int category, String code, String content, long time) {
        TestingRecord record = new TestingRecord();
        record.errorCategory = category;
        record.errorCode = code;
        record.errorContent = content;
        record.time = time;
        // time / 1000 puts a different digit into the text: 1 for 1000L and 2 for 2000L.
        record.errorTime = "2016-08-0" + (time / 1000) + " 10:00:00";
        record.pageClassName = "com.welralio.yuebei.activity.main.HomeActivity";
        record.networkType = "WIFI";
        record.url = "http://127.0.0.1/api?act=101";
        record.params = "{}";
        record.response = "";
        return record;
    }

    /**
     * The record reaches the screen as Gson JSON under EXTRA_INFO, so its field names must match
     * what the activity parses.
     */
    private static Activity show(TestingRecord record) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashTestingActivity.class)
                .putExtra("EXTRA_INFO", new Gson().toJson(record));
        return Robolectric.buildActivity(CrashTestingActivity.class, intent).setup().get();
    }

    /**
     * Searches the decor view, so any view in the activity's window can be found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
