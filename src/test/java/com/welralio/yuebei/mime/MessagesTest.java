/*
 * Drives the member's message screens under Robolectric against the test server, logged in as seed
 * member 1. The helpers find a view by its text in an activity's decor view, climb from it to its
 * list row, and open one notification type's message list from the inbox. Each screen after the
 * first is built from the intent its predecessor queued, read back through started, which consumes
 * that activity's queue. The tests check unread counts and where each row leads, the vouchers list
 * with each voucher's state, and the group-buy list before and after a purchase made straight
 * through the API.
 */
package com.welralio.yuebei.mime;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welralio.yuebei.R;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.activity.mime.IMTabFragmentActivity;
import com.welralio.yuebei.activity.mime.MsgInfoActivity;
import com.welralio.yuebei.activity.mime.MyGroupBuyActivity;
import com.welralio.yuebei.activity.mime.MyVouchersActivity;
import com.welralio.yuebei.activity.order.GroupOrderDetailActivity;
import com.welralio.yuebei.activity.order.OrderDetailActivity;
import com.welralio.yuebei.activity.order.TalentOrderDetailActivity;
import com.welralio.yuebei.api.ApiRequestCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The member's notifications by type, vouchers and group buys (seed member 1). */
public class MessagesTest extends MineTest {

    private static View find(Activity activity, String text) {
        return TestServer.findText(activity.getWindow().getDecorView(), text);
    }

    /** The list row (the child of its RecyclerView) that shows the text. */
    private static View row(Activity activity, String text) {
        View view = find(activity, text);
        // Climbs from the text view until its parent is the RecyclerView, so the view returned is
        // the list item itself; the text must sit inside a RecyclerView item, or the climb leaves
        // the view tree and the cast fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens one type's messages from the notifications page and taps the row; it opens the screen of the type given. */
    private static void openRow(Activity inbox, String type, String content, Class<? extends Activity> opens) throws Exception {
        ((View) find(inbox, type).getParent()).performClick();
        // The tile's click only queues an intent; the message list is built from that intent so
        // whatever it carries reaches the screen.
        Activity messages = Robolectric.buildActivity(MsgInfoActivity.class, started(inbox, MsgInfoActivity.class)).setup().get();
        // Messages load asynchronously, so the row's content is awaited before it is tapped.
        TestServer.await(() -> find(messages, content) != null);
        // The tap goes to the whole row, not the text view, because the row is what handles
        // clicks.
        row(messages, content).performClick();
        started(messages, opens);
    }

    @Test
    public void notificationsShowEachTypesUnreadCountAndLatestAndTheirRowsOpenWhatTheyName() throws Exception {
        TestServer.logIn(server, "13800000001");
        // HomeActivity is built with no intent, as a cold start would open it.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.main_bottom_tablayout)).getChildAt(1).performClick();
        // The message icon is tapped only after the second bottom tab has been selected on the
        // line above.
        home.findViewById(R.id.iv_msg).performClick();
        Activity inbox = Robolectric.buildActivity(IMTabFragmentActivity.class, started(home, IMTabFragmentActivity.class)).setup().get();
        TestServer.findText(inbox.findViewById(R.id.tabs), "通知").performClick();
        // The talent order message text appears only once the notification list has loaded; counts
        // read before that would find an empty page.
        TestServer.await(() -> find(inbox, "李师傅已完成服务，请评价。") != null);
        View talent = (View) find(inbox, "达人订单").getParent();
        // one of the two talent order messages is read
        assertNotNull(TestServer.findText(talent, "1"));
        // The message tile also shows exactly one unread item.
        assertNotNull(TestServer.findText((View) find(inbox, "留言").getParent(), "1"));

        // Each call consumes the inbox's queued intent for the message list, so the four types are
        // opened one after another from the same inbox.
        openRow(inbox, "商城订单", "您的订单已送达，请确认收货。 订单号为:1", OrderDetailActivity.class);
        openRow(inbox, "拼团订单", "您参加的拼团已成团。 订单号为:1", GroupOrderDetailActivity.class);
        openRow(inbox, "达人订单", "李师傅已完成服务，请评价。 订单号为:1", TalentOrderDetailActivity.class);
        openRow(inbox, "留言", "李师傅回复了您的留言：明天上午可以。", MasterServiceDetailActivity.class);

        // read now: no counts when the page shows again
        Activity again = Robolectric.buildActivity(IMTabFragmentActivity.class).setup().get();
        TestServer.findText(again.findViewById(R.id.tabs), "通知").performClick();
        TestServer.await(() -> find(again, "李师傅已完成服务，请评价。") != null);
        // Only the talent order tile is rechecked; its count of 1 is gone.
        assertNull(TestServer.findText((View) find(again, "达人订单").getParent(), "1"));
    }

    @Test
    public void myVouchersShowTheRedPacketsReceivedWithTheirState() throws Exception {
        TestServer.logIn(server, "13800000001");
        // Has the server give the member the red packets currently available, so the list has
        // packets to show.
        TestServer.request(ApiRequestCode.autoAvailableRedPackets, new HashMap<>(), 1, Map.class);
        Activity vouchers = Robolectric.buildActivity(MyVouchersActivity.class).setup().get();
        TestServer.await(() -> find(vouchers, "新邻居红包 5元") != null);
        // Each assertion searches only the matched row, so the amount and the expiry must belong
        // to that same packet.
        assertNotNull(TestServer.findText(row(vouchers, "新邻居红包 5元"), "5.00"));
        assertNotNull(TestServer.findText(row(vouchers, "新邻居红包 5元"), "还有30天过期"));
        RecyclerView list = (RecyclerView) row(vouchers, "新邻居红包 5元").getParent();
        // The last rows may lie outside the laid-out area; scrolling to the second-to-last and
        // idling the main looper lets RecyclerView bind them before their texts are searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        ShadowLooper.idleMainLooper();
        assertNotNull(TestServer.findText(row(vouchers, "邻里节红包 3元"), "已使用"));
        // The same for the last row, whose packet is checked for its state and its minimum spend.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        assertNotNull(TestServer.findText(row(vouchers, "开业红包 10元"), "已失效"));
        assertNotNull(TestServer.findText(row(vouchers, "开业红包 10元"), "满50.00元使用"));
    }

    @Test
    public void myGroupBuysAreEmptyUntilTheMemberJoinsOne() throws Exception {
        TestServer.logIn(server, "13800000001");
        Activity groupBuys = Robolectric.buildActivity(MyGroupBuyActivity.class).setup().get();
        // Before joining, the list shows only its empty-state text.
        TestServer.await(() -> find(groupBuys, "暂时没有相关拼团") != null);

        Map<String, String> join = new HashMap<>();
        join.put("providersGroupActivitiesId", "1");
        join.put("orderCategory", "1");
        join.put("quantity", "1");
        // Money is sent in thousandths of the shown unit, as elsewhere in these tests.
        join.put("walletAmount", "128000");
        // Joins group activity 1 straight through the API rather than through the screens.
        TestServer.request(ApiRequestCode.requestPurchaseProvidersGroup, join, 1, Map.class);
        // A new screen instance, so the list is loaded again after the purchase.
        Activity joined = Robolectric.buildActivity(MyGroupBuyActivity.class).setup().get();
        TestServer.await(() -> find(joined, "阳澄湖大闸蟹 4只装") != null);
        View row = row(joined, "阳澄湖大闸蟹 4只装");
        assertNotNull(TestServer.findText(row, "10件团"));
        assertNotNull(TestServer.findText(row, "拼团中"));
        // The row's order-detail button must start the group order detail screen.
        TestServer.findText(row, "订单详情").performClick();
        started(joined, GroupOrderDetailActivity.class);
    }
}
