package com.welralio.yuebei.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.GoodspDetailActivity;
import com.welralio.yuebei.activity.haolinju.GroupBuyListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The shop's group buys (GroupBuyListActivity from the home "团购" tile, GoodspDetailActivity, ParticipateGroupActivity). */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The group buy's row (ll_item) that shows its name, the lists on screen scrolled to it; null when none does. */
    static View item(Activity activity, String name) {
        List<RecyclerView> lists = new ArrayList<>();
        recyclers(activity.getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                TextView title = TestServer.findText(list, name);
                if (title != null) {
                    return (View) title.getParent();
                }
            }
        }
        return null;
    }

    private static void recyclers(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView && view.isShown()) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recyclers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsRunningAndComingGroupBuysWithTheirNumbersAndOpensOne() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GroupBuyListActivity.start(home, "1", "锦绣花园便民服务站");
        GroupBuyListActivity list = Robolectric.buildActivity(GroupBuyListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestServer.await(() -> item(list, "阳澄湖大闸蟹 4只装") != null);
        View crabs = item(list, "阳澄湖大闸蟹 4只装");
        assertEquals("10件成团   ¥128.00", text(crabs, R.id.tv_goodsnum));
        assertEquals("¥168.00", text(crabs, R.id.tv_marketprice));
        assertEquals("已售5件", text(crabs, R.id.marketnum));
        assertEquals("差5件", text(crabs, R.id.tv_condition));
        assertEquals("已成团", text(item(list, "阿克苏冰糖心苹果 10斤"), R.id.tv_condition));

        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
        TestServer.await(() -> item(list, "五常稻花香大米 10kg") != null);

        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(0);
        item(list, "阳澄湖大闸蟹 4只装").performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodspDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("providersGroupActivitiesId"));
    }
}
