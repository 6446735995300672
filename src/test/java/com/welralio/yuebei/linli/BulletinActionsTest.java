/*
 * Checks what a member does with bulletins from the board and from the detail screen: liking,
 * collecting, commenting, reporting and deleting. It also checks the login and community rules
 * that guard these actions. memberBrowsing logs member 1 in, saves the community to browse and
 * opens the board, and openDetail taps a row and builds the detail from the intent it started. tap
 * waits out the app's tap interval and drains the queue of started activities, so the next started
 * intent is the tap's own. bulletin and marked read the bulletin counters and member 1's like and
 * collection rows from the server's store.
 */
package com.welralio.yuebei.linli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welralio.core.activity.common.MultiInputActivity;
import com.welralio.core.view.common.BGATitlebar;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.linli.NeighboursDetailActivity;
import com.welralio.yuebei.activity.linli.WarningActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.prefs.CommunityPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.welralio.yuebei.linli.BulletinListTest.openBoard;
import static com.welralio.yuebei.linli.BulletinListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A bulletin's detail and what a member does with bulletins, from the list and from the detail: like, collect,
 * comment, report and delete. 王小悦 (member 1) browses her own community, 锦绣花园, where the board lists 李师傅's
 * bulletin 2 first, then her own bulletin 1.
 */
@RunWith(RobolectricTestRunner.class)
public class BulletinActionsTest extends ServerTest {

    /** Chooses the community to browse, as the community choice saves it. */
    static void browse(String communityId, String communityName) {
        // Only the community's id and name are set before it is saved through CommunityPrefs.
        CommunitysItemEntity community = new CommunitysItemEntity();
        community.setNeighbourhoodsId(communityId);
        community.setNeighbourhoodsName(communityName);
        CommunityPrefs.getInstance().saveCommunity(community);
    }

    /** Logs member 1 in, chooses the community to browse and opens the board. */
    private Activity memberBrowsing(String communityId, String communityName) throws Exception {
        TestServer.logIn(server, "13800000001");
        browse(communityId, communityName);
        return openBoard();
    }

    /**
     * Taps a view as a user does (the app ignores taps less than 0.8 s apart); the activities that other screens
     * started before are let go first, so that the next started one is the tap's.
     */
    static void tap(View view) throws Exception {
        // Sleeping 850 ms, just over the 0.8 s the app needs between taps, keeps this tap from
        // being ignored.
        Thread.sleep(850);
        ShadowLooper.idleMainLooper();
        // Each call removes one queued intent, so the loop ends with the application's queue empty
        // and only the tap's own activity left to find.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            Thread.yield();
        }
        view.performClick();
        // Runs the work the click posted, so callers can check the screen right after tap returns.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the title bar's right button. */
    static void tapRight(Activity activity) throws Exception {
        // The right button is a private field of BGATitlebar, read by reflection; a renamed field
        // makes this throw NoSuchFieldException.
        Field right = BGATitlebar.class.getDeclaredField("mRightCtv");
        right.setAccessible(true);
        tap((View) right.get(activity.findViewById(R.id.layout_titlebar)));
    }

    /** Opens the detail of the bulletin in the row, as a tap on the row does, and waits for its comments. */
    static Activity openDetail(Activity board, int position) throws Exception {
        tap(row(board, position));
        Intent intent = shadowOf(board).getNextStartedActivity();
        final Activity detail = Robolectric.buildActivity(NeighboursDetailActivity.class, intent).setup().get();
        // The detail is ready once the comment header has text and the list holds more than the
        // bulletin row, so that row 1 is a comment.
        TestServer.await(() -> ((TextView) detail.findViewById(R.id.list_comments_tv)).getText().length() > 0
                && BulletinListTest.list(detail).getAdapter().getItemCount() > 1);
        return detail;
    }

    private JsonObject bulletin(String id) {
        return server.store().find("bulletins", "bulletinId", id);
    }

    private boolean marked(String table, String bulletinId) {
        for (JsonObject row : server.store().table(table)) {
            // Ids are compared as strings, and only rows of member 1 count.
            if (bulletinId.equals(row.get("bulletinId").getAsString()) && "1".equals(row.get("memberId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The text of the detail's first comment, scrolled into view. */
    private static String firstComment(Activity detail) {
        // Row 0 holds the bulletin itself, so the first comment is row 1.
        return text(row(detail, 1), R.id.item_tv_content);
    }

    /** The shown view under the latest dialog whose text is the given one, or null. */
    static TextView inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or it has been dismissed, so text left in a closed
        // dialog does not count.
        return dialog == null || !dialog.isShowing() ? null : TestServer.findText(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void theDetailShowsTheBulletinAndItsComments() throws Exception {
        // Row 0 of the 101 board is bulletin 2, written by another member.
        Activity detail = openDetail(memberBrowsing("101", "锦绣花园"), 0);
        assertEquals("李师傅", text(detail.getWindow().getDecorView(), R.id.item_tv_name));
        assertEquals("来自锦绣花园", text(detail.getWindow().getDecorView(), R.id.item_tv_from));
        assertEquals("全部评论(1)", text(detail.getWindow().getDecorView(), R.id.list_comments_tv));
        assertEquals("梯子还在吗？明天去拿。", firstComment(detail));
    }

    @Test
    public void aLikeFromTheListAndItsTakingBackFromTheDetailShowOnBothScreens() throws Exception {
        Activity board = memberBrowsing("101", "锦绣花园");
        tap(row(board, 0).findViewById(R.id.item_tv_like));
        TestServer.await(() -> marked("bulletinLikes", "2"));
        // The like raises the count from 2 to 3 both in the row and in the server's
        // veryGoodNumber.
        assertEquals("3", text(row(board, 0), R.id.item_tv_like));
        assertEquals("3", bulletin("2").get("veryGoodNumber").getAsString());

        Activity detail = openDetail(board, 0);
        TextView like = (TextView) detail.findViewById(R.id.item_tv_like);
        assertEquals("3", like.getText().toString());
        tap(like);
        TestServer.await(() -> !marked("bulletinLikes", "2"));
        assertEquals("2", like.getText().toString());
        assertEquals("2", bulletin("2").get("veryGoodNumber").getAsString());
        // Taking the like back in the detail also returns the board's row to 2, so both screens
        // follow the same change.
        assertEquals("2", text(row(board, 0), R.id.item_tv_like));
    }

    @Test
    public void collectingFromTheListAndUncollectingFromTheDetail() throws Exception {
        Activity board = memberBrowsing("101", "锦绣花园");
        tap(row(board, 0).findViewById(R.id.item_tv_forward));
        TestServer.await(() -> marked("bulletinCollections", "2"));
        // Collecting turns the row's label to 取消 and sets collectionsNumber to 1; uncollecting in
        // the detail turns them back to 收藏 and 0.
        assertEquals("取消", text(row(board, 0), R.id.item_tv_forward));
        assertEquals("1", bulletin("2").get("collectionsNumber").getAsString());

        Activity detail = openDetail(board, 0);
        TextView collect = (TextView) detail.findViewById(R.id.item_tv_forward);
        assertEquals("取消", collect.getText().toString());
        tap(collect);
        TestServer.await(() -> !marked("bulletinCollections", "2"));
        assertEquals("收藏", collect.getText().toString());
        assertEquals("0", bulletin("2").get("collectionsNumber").getAsString());
    }

    @Test
    public void aCommentIsPostedThroughTheEmojiBoxAndTheCommentsAndCountsFollow() throws Exception {
        Activity board = memberBrowsing("101", "锦绣花园");
        Activity detail = openDetail(board, 0);
        View box = detail.findViewById(R.id.root);
        tap(TestServer.findText(box, "发送"));
        // A send with an empty box only shows a toast and posts nothing.
        assertEquals("不能发布空评论！", ShadowToast.getTextOfLatestToast());

        ((EditText) ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) box).getChildAt(0)).getChildAt(0)).getChildAt(0))
                .setText("明早九点过去拿");
        // The text was set through the EditText at child 0 of child 0 of child 0 of the box, so
        // any change to that nesting breaks the lookup. After the send the header reads 全部评论(2),
        // the new comment shows first, and the board row's count also reads 2.
        tap(TestServer.findText(box, "发送"));
        TestServer.await(() -> "全部评论(2)".equals(text(detail.getWindow().getDecorView(), R.id.list_comments_tv)));
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("明早九点过去拿", firstComment(detail));
        assertEquals("2", bulletin("2").get("commentsNumber").getAsString());
        assertEquals("2", text(row(board, 0), R.id.item_tv_comment));
    }

    @Test
    public void othersBulletinsAreReportedWithATypeAndAReason() throws Exception {
        Activity detail = openDetail(memberBrowsing("101", "锦绣花园"), 0);
        tapRight(detail);
        // Another member's bulletin offers 举报 in the menu but not 删除.
        assertNull(inDialog("删除"));
        tap(inDialog("举报"));
        ActivityController<WarningActivity> controller = Robolectric.buildActivity(WarningActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        Activity warning = controller.get();
        // Item 5 picks the category saved as 广告. Item 7 starts a multi-line input whose result is
        // passed back by hand with receiveResult and then shown in item 7.
        tap(warning.findViewById(R.id.warning_item5));
        tap(warning.findViewById(R.id.warning_item7));
        Intent input = shadowOf(warning).getNextStartedActivity();
        Activity multi = Robolectric.buildActivity(MultiInputActivity.class, input).setup().get();
        ((EditText) multi.findViewById(R.id.tv_input)).setText("卖的是假货");
        tapRight(multi);
        shadowOf(warning).receiveResult(input, shadowOf(multi).getResultCode(), shadowOf(multi).getResultIntent());
        assertEquals("卖的是假货", text(warning.getWindow().getDecorView(), R.id.warning_item7));

        // The right button submits the report. The screen finishes, and report row 0 holds
        // bulletin 2, the category and the typed reason.
        tapRight(warning);
        TestServer.await(warning::isFinishing);
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        JsonObject report = server.store().table("bulletinReports").get(0);
        assertEquals("2", report.get("bulletinId").getAsString());
        assertEquals("广告", report.get("reportCategory").getAsString());
        assertEquals("卖的是假货", report.get("reportContent").getAsString());
    }

    @Test
    public void oneDeletesOnesOwnBulletinFromTheListAndFromTheDetail() throws Exception {
        Activity board = memberBrowsing("101", "锦绣花园");
        // The delete button shows only on row 1, the member's own bulletin 1, and not on row 0.
        assertTrue(row(board, 1).findViewById(R.id.item_tv_delete).isShown());
        assertTrue(!row(board, 0).findViewById(R.id.item_tv_delete).isShown());
        tap(row(board, 1).findViewById(R.id.item_tv_delete));
        // Deleting sets the bulletin's status to 0 and leaves the record in the store, while the
        // board's adapter drops to 3 items.
        TestServer.await(() -> "0".equals(bulletin("1").get("status").getAsString()));
        TestServer.await(() -> BulletinListTest.list(board).getAdapter().getItemCount() == 3);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());

        // one's newer bulletin, from its detail's menu
        JsonObject own = new JsonObject();
        own.addProperty("neighbourhoodsId", "101");
        own.addProperty("memberId", "1");
        own.addProperty("status", "1");
        own.addProperty("bulletinContent", "谁家的猫跑丢了？");
        own.addProperty("createTime", "2024-06-01 08:00:00");
        // The new record is one of the member's own in community 101 with status 1, and its
        // createTime puts it first on the reopened board, at row 0.
        server.store().insert("bulletins", "bulletinId", own);
        Activity later = openBoard();
        Activity detail = openDetail(later, 0);
        tapRight(detail);
        assertNull(inDialog("举报"));
        tap(inDialog("删除"));
        TestServer.await(() -> "0".equals(own.get("status").getAsString()));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLikeOrCollectionTheServerRefusesIsRolledBack() throws Exception {
        Activity board = memberBrowsing("101", "锦绣花园");
        // meanwhile, the member liked and collected bulletin 2 elsewhere
        for (String table : new String[]{"bulletinLikes", "bulletinCollections"}) {
            JsonObject mark = new JsonObject();
            mark.addProperty("bulletinId", "2");
            mark.addProperty("memberId", "1");
            server.store().table(table).add(mark);
        }
        // the app shows the change at once (the server waits meanwhile), and takes it back on the server's answer
        synchronized (server.store()) {
            // The store's lock is held only until the row is checked, so the assertion sees the
            // change before any answer arrives.
            tap(row(board, 0).findViewById(R.id.item_tv_like));
            assertEquals("3", text(row(board, 0), R.id.item_tv_like));
        }
        // Once the lock is released the refusal arrives and the row falls back to 2 and 收藏, while
        // the server's counters stay at 2 and 0.
        TestServer.await(() -> "2".equals(text(row(board, 0), R.id.item_tv_like)));
        synchronized (server.store()) {
            tap(row(board, 0).findViewById(R.id.item_tv_forward));
            assertEquals("取消", text(row(board, 0), R.id.item_tv_forward));
        }
        TestServer.await(() -> "收藏".equals(text(row(board, 0), R.id.item_tv_forward)));
        assertEquals("2", bulletin("2").get("veryGoodNumber").getAsString());
        assertEquals("0", bulletin("2").get("collectionsNumber").getAsString());
    }

    @Test
    public void actionsNeedALoginAndTheBoundCommunity() throws Exception {
        // a guest is sent to log in
        Activity guestBoard = openBoard();
        // A guest's like starts LoginActivity, and pressing back there drops the like.
        tap(row(guestBoard, 0).findViewById(R.id.item_tv_like));
        Intent login = shadowOf(guestBoard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // the guest goes back from the login screen, dropping the like
        Robolectric.buildActivity(LoginActivity.class, login).setup().get()
                .onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // a member who has chosen no community, or another than the bound one, is told so and nothing is sent
        TestServer.logIn(server, "13800000001");
        Activity unchosen = openBoard();
        // This member has chosen no community, so the like only shows the 知道了 dialog.
        tap(row(unchosen, 0).findViewById(R.id.item_tv_like));
        assertNotNull(inDialog("知道了"));
        browse("102", "枫林苑");
        Activity board = openBoard();
        // Community 102 is not the bound one. Row 0 there is bulletin 3, whose 4 comments and 1
        // like stay unchanged.
        tap(row(board, 0).findViewById(R.id.item_tv_like));
        assertNotNull(inDialog("知道了"));
        assertEquals("4", text(row(board, 0), R.id.item_tv_comment));
        assertEquals("1", bulletin("3").get("veryGoodNumber").getAsString());
        assertEquals("1", text(row(board, 0), R.id.item_tv_like));
        // reading a bulletin there, from its row, tells nothing until one comments
        ShadowDialog.getLatestDialog().dismiss();
        openDetail(board, 0);
        assertNull(inDialog("知道了"));
    }
}
