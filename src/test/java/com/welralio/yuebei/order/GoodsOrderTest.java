/*
 * Checks goods orders end to end against the test server, logged in as seed member 1 with a
 * community saved. checkout opens a shop, taps goods into the cart and moves on to the order form;
 * fillIn types the contact and room; order creates an order straight through the API; detailIntent
 * builds the intent that opens one order's detail. Each later screen is obtained by passing the
 * screen that started it to Orders.next. The tests follow paying from the balance and through
 * outside channels, a form refusal, and one order's cancel, payment, refund request, its
 * withdrawal and receipt, checking the stored orders and balance in thousandths of the shown unit.
 */
package com.welralio.yuebei.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.ShopNewActivity;
import com.welralio.yuebei.activity.order.OrderCreateActivity;
import com.welralio.yuebei.activity.order.MasterOrderActivity;
import com.welralio.yuebei.activity.order.OrderDetailActivity;
import com.welralio.yuebei.activity.order.OrderRebackActivity;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.order.OrderCreateData;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.entity.haolinju.IndustryListEntity;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.prefs.CommunityPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods orders from the shop's checkout: creating and paying them, their list by state and one order's actions. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // Clears the application's static goods list before each test so it starts without one
        // left from an earlier test.
        AppApplication.goodsList = null;
        TestServer.logIn(server, "13800000001");
        CommunitysItemEntity community = new CommunitysItemEntity();
        community.setNeighbourhoodsId("101");
        community.setNeighbourhoodsName("锦绣花园");
        // Saves community 101 as the member's current one before any screen is opened.
        CommunityPrefs.getInstance().saveCommunity(community);
    }

    /** The order form of the shop's checkout with the goods put in the cart (name, times tapped). */
    static OrderCreateActivity checkout(Object... goods) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IndustryListEntity industry = new IndustryListEntity();
        industry.setCategoryId("1");
        industry.setCategoryName("便利超市");
        // Starts the shop for category 1 from a bare activity; Orders.next then returns the shop
        // it started.
        ShopNewActivity.start(home, industry, "1");
        ShopNewActivity shop = Orders.next(home);
        ListView list = (ListView) shop.findViewById(R.id.lv_right);
        // Waits until the goods list holds more than one entry before any good is tapped.
        TestServer.await(() -> list.getAdapter().getCount() > 1);
        // goods holds name and count pairs: checkout("可口可乐 330ml", 7) taps that row's add button
        // seven times; an odd length fails on goods[i + 1].
        for (int i = 0; i < goods.length; i += 2) {
            for (int n = 0; n < (Integer) goods[i + 1]; n++) {
                Orders.row(list, (String) goods[i]).findViewById(R.id.iv_add).performClick();
            }
        }
        shop.findViewById(R.id.btn_next_step).performClick();
        OrderCreateActivity order = Orders.next(shop);
        // The balance container being shown means the form has loaded the member's account.
        TestServer.await(() -> order.findViewById(R.id.rl_account_show_container).isShown());
        return order;
    }

    static void fillIn(Activity order, String name, String room) {
        ((EditText) order.findViewById(R.id.et_contact_name)).setText(name);
        ((EditText) order.findViewById(R.id.et_room_info)).setText(room);
    }

    private List<JsonObject> orders() {
        return server.store().table("goodsOrders");
    }

    private String balance() {
        // Balances are in thousandths of the shown unit: 268500 is ￥268.50.
        return server.store().find("members", "memberId", "1").get("allBanlance").getAsString();
    }

    @Test
    public void anOrderPaidFromTheBalanceOpensItsDetailAndOneThroughAlipayWaitsForPayment() throws Exception {
        OrderCreateActivity order = checkout("东北大米 5kg", 1);
        assertEquals("￥39.90", text(order, R.id.tv_final_need_pay_price));
        // The member's whole balance of 268.50 is offered, and the phone is filled from the
        // logged-in member.
        assertEquals("￥268.50", text(order, R.id.tv_account_all_balance_value));
        assertEquals("13800000001", text(order, R.id.et_contact_phone));
        fillIn(order, "王小悦", "3号楼2单元501");
        order.findViewById(R.id.iv_use_account).performClick();
        // Using the balance: 268.50 − 39.90 leaves 228.60.
        assertEquals("使用余额支付39.90元，账户剩余228.60元", text(order, R.id.tv_account_use_info));
        order.findViewById(R.id.btn_pay_submit).performClick();
        // Paying from the balance asks for confirmation first.
        Orders.confirm();
        Orders.awaitToast("支付成功");
        assertTrue(order.isFinishing());
        // Status 1 marks the order paid, which its detail shows as awaiting confirmation.
        assertEquals("1", orders().get(0).get("status").getAsString());
        // 268500 − 39900 = 228600.
        assertEquals("228600", balance());
        OrderDetailActivity detail = Orders.next(order);
        Orders.awaitText(detail.getWindow().getDecorView(), "待确认");
        Orders.awaitText(detail.getWindow().getDecorView(), "￥39.90");
        Orders.awaitText(detail.getWindow().getDecorView(), "余额支付");
        // No voucher was used, so its price label is empty.
        assertEquals("", text(detail, R.id.tv_vouchers_price));

        OrderCreateActivity second = checkout("可口可乐 330ml", 7);
        fillIn(second, "王小悦", "3号楼2单元501");
        // With the balance left off, the order goes to the default outside channel, which reports
        // failure here.
        second.findViewById(R.id.btn_pay_submit).performClick();
        Orders.awaitToast("支付失败，原因：网络连接出错");
        assertFalse(second.isFinishing());
        // The order is still created: status 2 waits for payment and payment 3 is the outside
        // channel, with the balance untouched.
        assertEquals("2", orders().get(1).get("status").getAsString());
        assertEquals("3", orders().get(1).get("payment").getAsString());
        assertEquals("228600", balance());

        // the other channels reach their stand-ins, whose answers come back to the form
        ListView channels = (ListView) second.findViewById(R.id.lv_pay_type);
        // Picks the next channel from the pay-type list; its failure message comes back as the
        // form's toast.
        Orders.row(channels, "微信支付").performClick();
        second.findViewById(R.id.btn_pay_submit).performClick();
        Orders.awaitToast("支付失败，原因：Error: initWechatPay里，wx_appid必须为合法的微信AppID.");
        Orders.row(channels, "银联支付").performClick();
        second.findViewById(R.id.btn_pay_submit).performClick();
        // This channel starts a screen; it is awaited and built with Orders.next before its
        // failure toast is expected.
        TestServer.await(() -> shadowOf(second).peekNextStartedActivity() != null);
        Orders.next(second);
        Orders.awaitToast("支付失败，原因：银联支付:支付失败！");
        // None of the failed attempts paid the order.
        assertEquals("2", orders().get(1).get("status").getAsString());
    }

    @Test
    public void aMissingContactIsRefusedByTheForm() throws Exception {
        OrderCreateActivity order = checkout("东北大米 5kg", 1);
        fillIn(order, "", "3号楼2单元501");
        // The empty contact disables the submit button, yet performClick still reaches the
        // handler, which names the missing field.
        assertFalse(order.findViewById(R.id.btn_pay_submit).isEnabled());
        order.findViewById(R.id.btn_pay_submit).performClick();
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server's orders table.
        assertTrue(orders().isEmpty());
    }

    /** Orders the goods through the app's client as the order form does, paid from the balance or by Alipay. */
    static String order(boolean fromBalance, String goodsIds, String quantity) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("providersId", "1");
        params.put("consignor", "王小悦");
        params.put("address", "锦绣花园 3号楼2单元501");
        params.put("smsPhone", "13800000001");
        // The expected delivery time is tomorrow's date with a fixed morning slot.
        params.put("expectedTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)) + " 09:00-11:00");
        params.put("goodsIds", goodsIds);
        params.put("quantity", quantity);
        // Payment 2 takes the 39900 total wholly from the balance; payment 3 puts it wholly on the
        // outside channel.
        params.put("payment", fromBalance ? "2" : "3");
        params.put("walletAmount", fromBalance ? "39900" : "0");
        params.put("outpayAmount", fromBalance ? "0" : "39900");
        TestServer.Answer answer = TestServer.request(ApiRequestCode.requestAddProvidersMenu, params, 0, OrderCreateData.class);
        // Returns the new order's id from the answer's parsed body.
        return ((OrderCreateData) answer.target).getOrderId();
    }

    @Test
    public void theOrdersByStateAndOneOrdersCancelPayReturnAndReceipt() throws Exception {
        // One order paid from the balance and one left unpaid, both for goods 103.
        String paid = order(true, "103", "1");
        String unpaid = order(false, "103", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterOrderActivity.class);
        MasterOrderActivity orders = Orders.open(intent);
        View root = orders.getWindow().getDecorView();
        // The unpaid order's state is awaited first, then the paid one is found by its state and
        // its row opened.
        Orders.awaitText(root, R.id.tv_status, "待付款");
        ((View) Orders.awaitText(root, R.id.tv_status, "待确认").getParent()).performClick();
        OrderDetailActivity detail = Orders.next(orders);
        Orders.awaitText(detail.getWindow().getDecorView(), "待确认");
        detail.findViewById(R.id.btn_order_cancel).performClick();
        Orders.confirm();
        Orders.awaitToast("取消订单成功");
        // Cancelling the paid order returns its 39900, bringing the balance back to 268500; the
        // unpaid order never took any.
        assertEquals("268500", balance());
        Orders.awaitText(detail.getWindow().getDecorView(), "已取消");

        OrderDetailActivity waiting = Orders.open(detailIntent(unpaid));
        Orders.awaitText(waiting.getWindow().getDecorView(), "立即支付").performClick();
        Orders.awaitToast("支付失败，原因：网络连接出错");
        // Paying from the detail fails the same way, so the order stays at status 2.
        assertEquals("2", server.store().find("goodsOrders", "orderId", unpaid).get("status").getAsString());

        String delivered = order(true, "103", "1");
        server.store().find("goodsOrders", "orderId", delivered).addProperty("status", "4");  // the shop delivers it
        OrderDetailActivity arrived = Orders.open(detailIntent(delivered));
        // A delivered order offers the refund request.
        Orders.awaitText(arrived.getWindow().getDecorView(), "申请退单").performClick();
        OrderRebackActivity reback = Orders.next(arrived);
        // The refund shown is the full ￥39.90 paid.
        assertEquals("￥39.90", text(reback, R.id.tv_reback_price));
        Orders.row((ListView) reback.findViewById(R.id.lv_reason), "我不想买了").performClick();
        reback.findViewById(R.id.btn_submit).performClick();
        Orders.awaitToast("申请退单成功");
        JsonObject row = server.store().find("goodsOrders", "orderId", delivered);
        assertEquals("我不想买了", row.get("memberApplyRefundOrderReson").getAsString());
        // The refund screen was started for a result; result code 1 is handed back to the detail
        // by hand, after which it must offer withdrawing the request.
        shadowOf(arrived).receiveResult(shadowOf(arrived).getNextStartedActivityForResult().intent, 1, null);
        Orders.awaitText(arrived.getWindow().getDecorView(), "取消退单").performClick();
        Orders.awaitToast("取消退单成功");
        // Withdrawing the request sets isApplyBackOrder back to 0.
        assertEquals("0", row.get("isApplyBackOrder").getAsString());
        Orders.awaitText(arrived.getWindow().getDecorView(), "确认收货").performClick();
        Orders.awaitToast("确认收货成功");
        // Confirming receipt moves the order to status 5.
        assertEquals("5", row.get("status").getAsString());
    }

    static Intent detailIntent(String orderId) {
        OrderDetailActivity.LaunchParam param = new OrderDetailActivity.LaunchParam();
        param.orderId = orderId;
        // The order id travels inside a LaunchParam stored under the EXTRA_LAUNCHER_PARAM extra.
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("EXTRA_LAUNCHER_PARAM", param);
    }
}
