/*
 * Covers the bulletin board, MasterHomeTalentActivity opened with page type Type_Neighbour, and
 * provides the static helpers openBoard, list, row and contents that the other bulletin tests
 * import. The test reaches the board from the home screen's ll_dynamic entry and checks the order,
 * name, counts and photos of the first rows, and that tapping a photo opens the gallery. It then
 * inserts 20 bulletins and drives refresh and load-more through the SwipeToLoadLayout that wraps
 * the list.
 */
package com.welralio.yuebei.linli;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.welralio.core.activity.common.ImageGalleryActivity;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.master.MasterHomeTalentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The community's bulletins (邻里圈), opened from the home header's bulletin entry. */
@RunWith(RobolectricTestRunner.class)
public class BulletinListTest extends ServerTest {

    /** Opens the bulletin board as the home header's entry does and waits for its first page. */
    static Activity openBoard() throws Exception {
        return openBoard(new Intent(RuntimeEnvironment.getApplication(), MasterHomeTalentActivity.class)
                .putExtra("type", MasterHomeTalentActivity.PageType.Type_Neighbour));
    }

    static Activity openBoard(Intent intent) throws Exception {
        Activity board = Robolectric.buildActivity(MasterHomeTalentActivity.class, intent).setup().get();
        // The adapter can be null until the first page arrives, so the wait checks for it before
        // counting rows.
        TestServer.await(() -> list(board).getAdapter() != null && list(board).getAdapter().getItemCount() > 0);
        return board;
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    /** The row at the adapter position, scrolled into view. */
    static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // Scrolling and then idling 100 ms lets the list bind the row; without it
        // findViewHolderForAdapterPosition can return null and the call fails.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> contents(Activity activity) {
        List<String> contents = new ArrayList<>();
        // Each row is scrolled into view through row(), so off-screen rows are read as well.
        for (int i = 0; i < list(activity).getAdapter().getItemCount(); i++) {
            contents.add(text(row(activity, i), R.id.item_tv_content));
        }
        return contents;
    }

    @Test
    public void theBoardListsTheBulletinsNewestFirstWithPhotosAndCountsAndPagesOn() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestServer.await(() -> home.findViewById(R.id.ll_dynamic) != null);
        home.findViewById(R.id.ll_dynamic).performClick();
        Intent next;
        // Other intents started by the home screen are skipped until the board's intent comes up;
        // if none matches, next becomes null and the loop fails.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!MasterHomeTalentActivity.class.getName().equals(next.getComponent().getClassName()));
        Activity board = openBoard(next);
        List<String> contents = contents(board);
        // The seeded board holds 5 bulletins, and the first three are listed newest first.
        assertEquals(5, contents.size());
        assertEquals(Arrays.asList("谁家有多的纸箱？周末整理衣柜要用，可以上门取。", "九成新折叠梯一把，搬家用不上了，30元自提。",
                "周六下午在三号楼花园做烘焙分享，欢迎邻居带孩子来玩。"), contents.subList(0, 3));
        // Position 2 is member 1's bulletin, with 6 likes, 3 comments and 2 photos.
        View first = row(board, 2);
        assertEquals("王小悦", text(first, R.id.item_tv_name));
        assertEquals("6", text(first, R.id.item_tv_like));
        assertEquals("3", text(first, R.id.item_tv_comment));
        ViewGroup photos = (ViewGroup) first.findViewById(R.id.item_photos_gv);
        assertEquals(2, photos.getChildCount());
        // Tapping the second photo starts ImageGalleryActivity.
        BulletinActionsTest.tap(photos.getChildAt(1));
        Intent gallery = shadowOf(board).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());

        // a new bulletin shows on pulling to refresh; past a page of 20, pulling up loads the next page
        for (int i = 0; i < 20; i++) {
            JsonObject bulletin = new JsonObject();
            bulletin.addProperty("neighbourhoodsId", "101");
            bulletin.addProperty("memberId", "2");
            bulletin.addProperty("status", "1");
            bulletin.addProperty("bulletinContent", "新动态" + i);
            // The times run from 10:00 to 10:19 ("%02d" turns 5 into 05), so 新动态19 is the newest
            // and lands at position 0.
            bulletin.addProperty("createTime", String.format("2024-06-01 10:%02d:00", i));
            server.store().insert("bulletins", "bulletinId", bulletin);
        }
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list(board).getParent();
        swipe.setRefreshing(true);
        // Refresh reloads only the first page, so the count is exactly 20.
        TestServer.await(() -> list(board).getAdapter().getItemCount() == 20);
        assertEquals("新动态19", text(row(board, 0), R.id.item_tv_content));
        swipe.setLoadingMore(true);
        // Load-more appends the next page; the count reaches 23, with the earlier baking bulletin
        // last at position 22.
        TestServer.await(() -> list(board).getAdapter().getItemCount() == 23);
        assertEquals("周六下午在三号楼花园做烘焙分享，欢迎邻居带孩子来玩。", text(row(board, 22), R.id.item_tv_content));
    }
}
