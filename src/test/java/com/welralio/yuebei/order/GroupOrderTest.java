/*
 * Drives a group buy through the real screens against the test server. The join screen starts the
 * order form, where a failed payment still leaves a stored order with status "9" and opens that
 * order's detail screen. On the detail screen, paying fails again and cancelling sets "10". The
 * test then edits the stored row to "2" and confirms receipt from the order list, which sets "4".
 * One row fetched after creation shows every later change, because the store hands out its live
 * rows.
 */
package com.welralio.yuebei.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.ParticipateGroupActivity;
import com.welralio.yuebei.activity.order.GroupOrderDetailActivity;
import com.welralio.yuebei.activity.order.MasterOrderActivity;
import com.welralio.yuebei.activity.order.TogetherOrderCreateActivity;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.prefs.CommunityPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Group and solo buys from the group buy's join screen, and their order's pay, cancel and pickup. */
@RunWith(RobolectricTestRunner.class)
public class GroupOrderTest extends ServerTest {

    /**
     * Logs in with the phone number that the order form is later expected to prefill, and saves
     * community 101 as the chosen one before any screen starts.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.logIn(server, "13800000001");
        CommunitysItemEntity community = new CommunitysItemEntity();
        community.setNeighbourhoodsId("101");
        community.setNeighbourhoodsName("锦绣花园");
        CommunityPrefs.getInstance().saveCommunity(community);
    }

    /**
     * The server's stored group orders; the test takes the last one as the newest, and changes the
     * server makes appear in a row already held.
     */
    private List<JsonObject> orders() {
        return server.store().table("groupOrders");
    }

    @Test
    public void aGroupBuyLeftUnpaidWaitsInItsOrderWhichPaysCancelsAndIsPickedUp() throws Exception {
        // A bare activity acts as the launcher, so Orders.next can read the join screen's start
        // back from it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ParticipateGroupActivity.launch(home, "1");
        ParticipateGroupActivity join = Orders.next(home);
        // The join button's text appears once the group buy has loaded, so the tap waits for it.
        Orders.awaitText(join.getWindow().getDecorView(), "我要参团");
        join.findViewById(R.id.btn_group).performClick();
        TogetherOrderCreateActivity order = Orders.next(join);
        // The account container showing marks the form as loaded; only then is the prefilled phone
        // checked.
        TestServer.await(() -> order.findViewById(R.id.rl_account_show_container).isShown());
        assertEquals("13800000001", text(order, R.id.et_contact_phone));
        GoodsOrderTest.fillIn(order, "王小悦", "3号楼2单元501");
        order.findViewById(R.id.btn_pay_submit).performClick();
        // No pay channel answers in tests, so payment fails with the network-error toast, yet the
        // form still closes and the order stays stored.
        Orders.awaitToast("支付失败，原因：网络连接出错");
        assertTrue(order.isFinishing());
        int count = orders().size();
        JsonObject row = orders().get(count - 1);
        assertEquals("9", row.get("status").getAsString());

        GroupOrderDetailActivity detail = Orders.next(order);
        // The pay button counts down the time left to pay; the pattern takes 14:xx or 15:xx, so
        // the check holds whether or not a second has ticked past 15:00.
        TestServer.await(() -> detail.findViewById(R.id.group_order_pay).isShown()
                && text(detail, R.id.group_order_pay).matches("立即支付\\(1[45]:\\d\\d\\)"));
        detail.findViewById(R.id.group_order_pay).performClick();
        // Lets the click's pending work run so that the latest dialog is the pay dialog.
        TestServer.await(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Orders.awaitToast("支付失败，原因：网络连接出错");
        // A second failed payment leaves the status unchanged.
        assertEquals("9", row.get("status").getAsString());
        detail.findViewById(R.id.group_order_cancle).performClick();
        Orders.confirm();
        Orders.awaitToast("取消订单成功");
        assertEquals("10", row.get("status").getAsString());

        row.addProperty("status", "2");  // as if paid and sent out by the shop
        MasterOrderActivity lists = Orders.open(new Intent(RuntimeEnvironment.getApplication(), MasterOrderActivity.class));
        ((ViewPager) lists.findViewById(R.id.vp_order_status)).setCurrentItem(1);
        // Orders.row searches only the list on the pager's current page, so page 1 had to be
        // selected first; the row is found by its item-count text.
        View item = Orders.row(lists, "共1件商品");
        assertTrue(item.findViewById(R.id.bt_receive).isShown());
        item.performClick();
        GroupOrderDetailActivity sent = Orders.next(lists);
        // The confirm-receipt button is found by both id and text, and waited for while the detail
        // loads.
        Orders.awaitText(sent.getWindow().getDecorView(), R.id.group_order_querydelivery, "确认收货").performClick();
        Orders.confirm();
        Orders.awaitToast("确认收货成功");
        assertEquals("4", row.get("status").getAsString());
    }
}
