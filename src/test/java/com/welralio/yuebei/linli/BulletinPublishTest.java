/*
 * Publishes bulletins through NeighboursIssueActivity against the server and checks the store's
 * newest bulletin row. Helpers type text with a focus cycle, write small JPEG files to the cache
 * directory to stand for picked photos, and read the last row of the bulletins table. The first
 * test checks that an empty post is refused, then adds an emoji and two photos, publishes, and
 * finds the bulletin first on the board. The second, while browsing a community other than 101,
 * must confirm a dialog before sending, and the bulletin is stored under 101.
 */
package com.welralio.yuebei.linli;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.linli.NeighboursIssueActivity;
import com.welralio.yuebei.util.emoji.EmojiBorad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.welralio.yuebei.linli.BulletinActionsTest.browse;
import static com.welralio.yuebei.linli.BulletinActionsTest.inDialog;
import static com.welralio.yuebei.linli.BulletinActionsTest.tap;
import static com.welralio.yuebei.linli.BulletinActionsTest.tapRight;
import static com.welralio.yuebei.linli.BulletinListTest.openBoard;
import static com.welralio.yuebei.linli.BulletinListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a bulletin (NeighboursIssueActivity, started with its own intent). */
@RunWith(RobolectricTestRunner.class)
public class BulletinPublishTest extends ServerTest {

    private static Activity openIssue() {
        return Robolectric.buildActivity(NeighboursIssueActivity.class,
                NeighboursIssueActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Types the text into the input, which then loses the focus, as on a touch outside it before pressing 发布. */
    private static void type(Activity issue, String text) {
        EditText input = (EditText) issue.findViewById(R.id.tv_input2);
        // Focus is taken and then dropped around the append, so the screen reacts as if the user
        // had touched outside the input.
        input.requestFocus();
        input.append(text);
        input.clearFocus();
    }

    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 bitmap saved as JPEG at quality 90 gives a real image file at the returned
            // path.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private JsonObject newest() {
        List<JsonObject> bulletins = server.store().table("bulletins");
        // Relies on the table keeping rows in insertion order, so the last row is the newest.
        return bulletins.get(bulletins.size() - 1);
    }

    @Test
    public void aBulletinWithEmojiAndPhotosIsPublishedAndThenListedFirst() throws Exception {
        TestServer.logIn(server, "13800000001");
        browse("101", "锦绣花园");
        Activity issue = openIssue();
        tapRight(issue);
        // Publishing with nothing entered only shows a toast.
        assertEquals("哎哟，未填写任何发布内容！", ShadowToast.getTextOfLatestToast());

        tap(issue.findViewById(R.id.umeng_comm_emoji));
        // Idling 200 ms lets the emoji board show before isShown is checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        EmojiBorad emoji = (EmojiBorad) issue.findViewById(R.id.umeng_comm_emojiview);
        assertTrue(emoji.isShown());
        type(issue, "端午一起包粽子");
        // Clicking emoji item 0 adds an emoji after the typed text, which the stored content then
        // shows as "[e]" right after the text.
        emoji.performItemClick(null, 0, 0);
        // Appending an empty string only repeats the focus cycle, so the input's change after the
        // emoji takes effect.
        type(issue, "");

        GridView grid = (GridView) issue.findViewById(R.id.noScrollgridview);
        // Cell 0 of the grid is the add button; a fresh view from getView carries the click
        // handler that opens the picker.
        tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.siv_img));
        Intent picker = shadowOf(issue).getNextStartedActivity();
        // The picker is allowed up to 9 photos.
        assertEquals(9, picker.getIntExtra("max_select_count", 0));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo("a.jpg"));
        chosen.add(photo("b.jpg"));
        // The faked picker result returns two paths; the grid then holds 3 cells, the two photos
        // plus the add button.
        shadowOf(issue).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        assertEquals(3, grid.getAdapter().getCount());

        tapRight(issue);
        TestServer.await(issue::isFinishing);
        assertEquals("话题发布成功了!", ShadowToast.getTextOfLatestToast());
        JsonObject bulletin = newest();
        assertTrue(bulletin.get("bulletinContent").getAsString().startsWith("端午一起包粽子[e]"));

        Activity board = openBoard();
        View first = row(board, 0);
        assertTrue(text(first, R.id.item_tv_content).startsWith("端午一起包粽子"));
        assertEquals(2, ((android.view.ViewGroup) first.findViewById(R.id.item_photos_gv)).getChildCount());
    }

    @Test
    public void aMemberBrowsingAnotherCommunityIsWarnedWhereTheBulletinGoes() throws Exception {
        TestServer.logIn(server, "13800000001");
        browse("102", "枫林苑");
        Activity issue = openIssue();
        type(issue, "有人一起拼车去机场吗");
        tapRight(issue);
        // The dialog appears before sending: the table still holds its 3 seeded bulletins, so
        // nothing has been stored yet.
        assertNotNull(inDialog("确定"));
        assertEquals(3, server.store().table("bulletins").size());
        tap(inDialog("确定"));
        TestServer.await(issue::isFinishing);
        assertEquals("有人一起拼车去机场吗", newest().get("bulletinContent").getAsString());
        // Although 102 was being browsed, the bulletin is stored under community 101.
        assertEquals("101", newest().get("neighbourhoodsId").getAsString());
    }
}
