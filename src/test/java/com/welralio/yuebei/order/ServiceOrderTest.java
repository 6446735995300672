package com.welralio.yuebei.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.cash.CashBillActivity;
import com.welralio.yuebei.activity.common.MasterServiceTimeFragment;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.activity.master.MasterPaySuccessActivity;
import com.welralio.yuebei.activity.order.MasterOrderPriceChangeActivity;
import com.welralio.yuebei.activity.order.MasterSaleOrderActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderSuccessActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderCreateActivity;
import com.welralio.yuebei.activity.order.OrderManageActivity;
import com.welralio.yuebei.activity.order.TalentOrderDetailActivity;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.order.OrderCreateData;
import com.welralio.yuebei.util.OrderUtil;
import com.welralio.yuebei.activity.order.MasterServiceOrderPaySelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders of masters' services: ordering and paying one from its detail, as buyer and as seller. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest extends ServerTest {

    /** The order form that the service detail's 立即预约 opens. */
    static MasterServiceOrderCreateActivity orderForm(String serviceId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterServiceDetailActivity.class)
                .putExtra("EXTRA_SEIVICE_ID", serviceId).putExtra("EXTRA_IS_SNAPSHOT", false);
        MasterServiceDetailActivity detail = Orders.open(intent);
        // The button is awaited because the detail fills in from the server's answer.
        Orders.awaitText(detail.getWindow().getDecorView(), "立即预约");
        detail.findViewById(R.id.btn_want_submit).performClick();
        return Orders.next(detail);
    }

    /** Picks the first free hour of a later day in the time choice that the form opens, and hands it back. */
    static void pickTime(Activity form) throws Exception {
        form.findViewById(R.id.rl_service_time).performClick();
        Activity times = Orders.next(form);
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) times.findViewById(R.id.tab_container);
        // The search starts at day 1, never today. It stops once a toast has shown and the time
        // choice is finishing, or at the first day with 10:00.
        for (int day = 1; ShadowToast.getTextOfLatestToast() == null || !times.isFinishing(); day++) {
            tabs.getTabAt(day).select();
            TestServer.await(() -> true);
            View hour = TestServer.findText(page(times, day), "10:00");
            if (hour != null) {
                hour.performClick();
                break;
            }
        }
        assertTrue(times.isFinishing());
        // Robolectric does not return results by itself. The time choice's result intent is handed
        // to the form as if it had come back.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(times).getResultIntent());
    }

    /** The day's page of the time choice (the pager keeps today's beside it, where 10:00 may be past). */
    static View page(Activity times, int day) {
        for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) times).getSupportFragmentManager().getFragments()) {
            // key_position is the page's tab index, so it matches the tab selected for that day.
            if (page instanceof MasterServiceTimeFragment && page.getArguments().getInt("key_position") == day) {
                return page.getView();
            }
        }
        return null;
    }

    @Test
    public void theTimeChoiceOffersEachHourOfTheServicesTimesUpToTheEndHour() throws Exception {
        TestServer.logIn(server, "13800000001");
        MasterServiceOrderCreateActivity form = orderForm("1");
        form.findViewById(R.id.rl_service_time).performClick();
        Activity times = Orders.next(form);
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) times.findViewById(R.id.tab_container);
        View page = null;
        // Days are tried until a page offers 09:00. On that page, 12:00 must be offered too.
        for (int day = 1; page == null || TestServer.findText(page, "09:00") == null; day++) {
            tabs.getTabAt(day).select();
            TestServer.await(() -> true);
            page = page(times, day);
        }
        assertNotNull(TestServer.findText(page, "12:00"));
    }

    /** Picks the address in the address list that the form opens, and hands it back. */
    static void pickAddress(Activity form, String address) throws Exception {
        form.findViewById(R.id.rl_user_address_need_select).performClick();
        Activity list = Orders.next(form);
        Orders.awaitText(list.getWindow().getDecorView(), address).performClick();
        TestServer.findText(list.getWindow().getDecorView(), "确定").performClick();
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(list).getResultIntent());
    }

    private JsonObject member(String id) {
        return server.store().find("members", "memberId", id);
    }

    @Test
    public void aServiceOrderedFromItsDetailIsPaidFromTheBalanceAndOnesOwnServiceIsRefused() throws Exception {
        TestServer.logIn(server, "13800000001");
        MasterServiceOrderCreateActivity form = orderForm("1");
        // One unit costs 60.00元. The add button raises the total to 110.00元, 50.00 more.
        assertEquals("60.00元", text(form, R.id.tv_final_need_pay_price));
        pickTime(form);
        pickAddress(form, "锦绣花园3号楼2单元501");
        form.findViewById(R.id.btn_buy_number_add).performClick();
        assertEquals("110.00元", text(form, R.id.tv_final_need_pay_price));
        form.findViewById(R.id.btn_pay_submit).performClick();
        MasterServiceOrderPaySelectActivity pay = Orders.next(form);
        TestServer.await(() -> pay.findViewById(R.id.rl_account_show_container).isShown());
        pay.findViewById(R.id.iv_use_account).performClick();
        // The balance was 268.50元 before. Paying 110.00 leaves 158.50.
        assertEquals("使用余额支付110.00元，账户剩余158.50元", text(pay, R.id.tv_account_use_info));
        pay.findViewById(R.id.btn_pay_submit).performClick();
        Orders.confirm();
        Orders.awaitToast("支付成功");
        JsonObject order = server.store().table("talentOrders").get(0);
        assertEquals("2", order.get("status").getAsString());
        // The store keeps amounts in thousandths of a yuan: 110.00元 is 110000, and 158.50元 is
        // 158500.
        assertEquals("110000", order.get("totalPrice").getAsString());
        assertEquals("158500", member("1").get("allBanlance").getAsString());
        assertEquals(MasterPaySuccessActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        TestServer.logIn(server, "13900000002");
        MasterServiceOrderCreateActivity own = orderForm("1");
        own.findViewById(R.id.btn_pay_submit).performClick();
        // The seller is refused before any order is made, so the store still holds only the
        // buyer's one.
        assertEquals("您不能购买自己的服务", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().table("talentOrders").size());
    }

    /** Orders the service (count 1) through the app's client as the pay form does: from the balance, or by Alipay. */
    static String order(String serviceId, boolean fromBalance, long total) throws Exception {
        Map<String, String> params = OrderUtil.buildTalentServiceParams(serviceId, null, "1", null, String.valueOf(total),
                "王小悦", "13800000001", "锦绣花园3号楼2单元501", null, null, "2026-12-20 10:00", null, null, null, null);
        // Payment 2 takes the whole total from the wallet, and 3 takes it all from outside. The
        // other amount is always 0, so the two add up to the total.
        params.put("payment", fromBalance ? "2" : "3");
        params.put("walletAmount", fromBalance ? String.valueOf(total) : "0");
        params.put("outpayAmount", fromBalance ? "0" : String.valueOf(total));
        TestServer.Answer answer = TestServer.request(ApiRequestCode.requestAddTalentServiceOrder, params, 0, OrderCreateData.class);
        return ((OrderCreateData) answer.target).getOrderId();
    }

    private JsonObject order(String id) {
        return server.store().find("talentOrders", "serviceOrderId", id);
    }

    /** Taps the button of the row that shows the service's name, in the list on screen, after reading its label. */
    static void tapRow(Activity screen, String service, int button, String label) throws Exception {
        // a list shows what it had cached until the server's answer comes
        TestServer.await(() -> label.equals(((Button) Orders.row(screen, service).findViewById(button)).getText().toString()));
        ((Button) Orders.row(screen, service).findViewById(button)).performClick();
    }

    @Test
    public void myBoughtServicesArePaidCancelledAndDeletedFromTheirRows() throws Exception {
        TestServer.logIn(server, "13800000001");
        String unpaid = order("1", false, 60000);
        String paid = order("2", true, 80000);
        OrderManageActivity orders = Orders.open(new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class));
        // The row shows 60000 thousandths as 60.00. The pay screen below shows it as 60元.
        assertEquals("60.00", ((TextView) Orders.row(orders, "上门水电维修").findViewById(R.id.tv_total_price)).getText().toString());
        tapRow(orders, "上门水电维修", R.id.bt_two, "立即支付");
        MasterServiceOrderPaySelectActivity paySelect = Orders.next(orders);
        assertEquals("60元", text(paySelect, R.id.tv_final_need_pay_price));
        paySelect.findViewById(R.id.btn_pay_submit).performClick();
        // The Alipay default fails here, so the unpaid order keeps status 1.
        Orders.awaitToast("支付失败，原因：网络连接出错");
        assertEquals("1", order(unpaid).get("status").getAsString());

        tapRow(orders, "空调清洗保养", R.id.bt_two, "取消订单");
        Orders.confirm();
        Orders.awaitToast("取消订单成功");
        assertEquals("73", order(paid).get("status").getAsString());
        // The 80000 paid from the balance comes back: 188500 + 80000 = 268500.
        assertEquals("268500", member("1").get("allBanlance").getAsString());

        // The unpaid order's cancel is on bt_one and asks no confirmation.
        tapRow(orders, "上门水电维修", R.id.bt_one, "取消订单");
        Orders.awaitToast("取消订单成功");
        assertEquals("100", order(unpaid).get("status").getAsString());
        // A fresh order list is opened so the row reflects the cancel.
        OrderManageActivity again = Orders.open(new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class));
        Orders.row(again, "上门水电维修").performClick();
        TalentOrderDetailActivity detail = Orders.next(again);
        Orders.awaitText(detail.getWindow().getDecorView(), "已取消");
        Orders.awaitText(detail.getWindow().getDecorView(), "删除订单").performClick();
        Orders.confirm();
        Orders.awaitToast("删除成功");
        // Deleting only sets delStatus. The order stays in the store.
        assertEquals("1", order(unpaid).get("delStatus").getAsString());
    }

    @Test
    public void theChannelChosenOnThePayScreenIsTheOnePaidWith() throws Exception {
        TestServer.logIn(server, "13800000001");
        order("1", false, 60000);
        OrderManageActivity orders = Orders.open(new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class));
        tapRow(orders, "上门水电维修", R.id.bt_two, "立即支付");
        MasterServiceOrderPaySelectActivity pay = Orders.next(orders);
        Orders.row((ListView) pay.findViewById(R.id.lv_pay_type), "微信支付").performClick();
        pay.findViewById(R.id.btn_pay_submit).performClick();
        // This toast is WeChat's error, not Alipay's 网络连接出错, so the tapped channel is the one paid
        // with.
        Orders.awaitToast("支付失败，原因：Error: initWechatPay里，wx_appid必须为合法的微信AppID.");
    }

    /** The sold orders' tab of the order pages, on the state's tab. */
    static OrderManageActivity soldTab(String tab) throws Exception {
        OrderManageActivity orders = Orders.open(new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class));
        orders.findViewById(R.id.rl_inform).performClick();
        // The tabs appear only after the sold side is opened, so they are awaited before being
        // read.
        TestServer.await(() -> orders.findViewById(R.id.tab_container) != null);
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) orders.findViewById(R.id.tab_container);
        // If no tab's text matches, the default tab stays selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        return orders;
    }

    @Test
    public void mySoldServicesAreAcceptedRefusedRepricedAndRefunded() throws Exception {
        TestServer.logIn(server, "13800000001");
        String served = order("1", true, 60000);
        String refused = order("2", true, 80000);
        // Two balance orders take 140000: 268500 - 140000 = 128500. The Alipay one leaves the
        // balance alone.
        String unpaid = order("1", false, 60000);
        TestServer.logIn(server, "13900000002");

        OrderManageActivity orders = soldTab("待接单");
        tapRow(orders, "上门水电维修", R.id.bt_two, "接单");
        Orders.awaitToast("接单成功");
        assertEquals("3", order(served).get("status").getAsString());
        tapRow(orders, "空调清洗保养", R.id.bt_one, "拒绝接单");
        Activity reject = Orders.next(orders);
        ((android.widget.RadioButton) reject.findViewById(R.id.rb_check02)).setChecked(true);
        reject.findViewById(R.id.btn_ok).performClick();
        Orders.awaitToast("拒绝成功");
        assertEquals("72", order(refused).get("status").getAsString());
        assertEquals("买家压价太狠,我选择休息", order(refused).get("reason").getAsString());
        // The refused order's 80000 is returned: 128500 + 80000 = 208500.
        assertEquals("208500", member("1").get("allBanlance").getAsString());

        // 50000 × 1 plus freight 0 is 50.00. Asking 45 leaves a difference of 5.00, and the outpay
        // amount becomes 45000.
        Intent price = new Intent(RuntimeEnvironment.getApplication(), MasterOrderPriceChangeActivity.class)
                .putExtra("EXTRA_SINGLE_PRICE", 50000).putExtra("EXTRA_UNIT", "次").putExtra("EXTRA_BUY_NUMBER", 1)
                .putExtra("EXTRA_ORDER_ID", unpaid).putExtra("EXTRA_FREIGHT", 0).putExtra("EXTRA_OUTPAY_PRICE", 60000);
        Activity change = Orders.open(price);
        ((EditText) change.findViewById(R.id.et_total_price_change_to)).setText("45");
        assertEquals("5.00", text(change, R.id.tv_price_difference));
        change.findViewById(R.id.btn_submit).performClick();
        Orders.confirm();
        TestServer.await(change::isFinishing);
        assertEquals("45000", order(unpaid).get("outpayAmount").getAsString());

        // The store is edited directly to put the order where the seller's refund tab lists it.
        order(served).addProperty("status", "0");  // the buyer asks for the money back
        OrderManageActivity refunds = soldTab("退款中");
        tapRow(refunds, "上门水电维修", R.id.bt_one, "同意退款");
        Orders.awaitToast("同意退款成功");
        assertEquals("74", order(served).get("status").getAsString());
        // 208500 + 60000 = 268500.
        assertEquals("268500", member("1").get("allBanlance").getAsString());

        // the buyer sees the refused order's refund without the seller's buttons
        TestServer.logIn(server, "13800000001");
        OrderManageActivity bought = Orders.open(new Intent(RuntimeEnvironment.getApplication(), OrderManageActivity.class));
        tapRow(bought, "空调清洗保养", R.id.bt_two, "退款详情");
        Activity refund = Orders.next(bought);
        Orders.awaitText(refund.getWindow().getDecorView(), "卖家拒绝订单");
        assertNull(TestServer.findText(refund.getWindow().getDecorView(), "同意退款"));
        assertNull(TestServer.findText(refund.getWindow().getDecorView(), "同意退款退货"));
    }

    @Test
    public void aMailOrderIsSentWithItsCourierAndItsReturnComesBackToTheSellersAddress() throws Exception {
        TestServer.logIn(server, "13800000001");
        // The mail order takes 76000, leaving 192500 until its return.
        String mailed = order("6", true, 76000);
        TestServer.logIn(server, "13300000005");
        JsonObject address = new JsonObject();
        address.addProperty("memberId", "5");
        address.addProperty("addressPersName", "周老师");
        address.addProperty("addressPersMobile", "13300000005");
        address.addProperty("locationAddress", "和平路小学");
        address.addProperty("address", "门卫室");
        address.addProperty("isDefault", "1");
        // This address is member 5's, so it is what the seller's return-address list offers. Its
        // two parts are shown joined as 和平路小学门卫室.
        server.store().insert("addresses", "addressId", address);

        TalentOrderDetailActivity detail = detail(mailed);
        // the buyer's phone, from the buyer's form
        Orders.awaitText(detail.getWindow().getDecorView(), R.id.talent_order_contactstel_tv, "13800000001");
        Orders.awaitText(detail.getWindow().getDecorView(), "发货").performClick();
        String company = sendCourier(detail, "SF1234567890");
        assertEquals("4", order(mailed).get("status").getAsString());
        // The courier picked from the list's first row is the name the order stores.
        assertEquals(company, order(mailed).get("expressCompanyName").getAsString());

        order(mailed).addProperty("status", "8");  // the buyer asks to return it
        OrderManageActivity refunds = soldTab("退款中");
        tapRow(refunds, "钢琴入门教材", R.id.bt_one, "同意退款退货");
        Activity refund = Orders.next(refunds);
        Orders.awaitText(refund.getWindow().getDecorView(), "选择退货地址");
        refund.findViewById(R.id.rl_user_address_need_select).performClick();
        Activity addresses = Orders.next(refund);
        Orders.awaitText(addresses.getWindow().getDecorView(), "和平路小学门卫室").performClick();
        TestServer.findText(addresses.getWindow().getDecorView(), "确定").performClick();
        shadowOf(refund).receiveResult(shadowOf(refund).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(addresses).getResultIntent());
        refund.findViewById(R.id.btn_submit).performClick();
        Orders.confirm();
        Orders.awaitToast("同意退款退货成功");
        assertEquals("9", order(mailed).get("status").getAsString());
        assertEquals("和平路小学门卫室", order(mailed).get("refundAddress").getAsString());

        order(mailed).addProperty("status", "11");  // the buyer sent it back
        tapRow(soldTab("退款中"), "钢琴入门教材", R.id.bt_one, "确认货已退回");
        Orders.awaitToast("确认成功");
        assertEquals("75", order(mailed).get("status").getAsString());
        // The returned 76000 restores 268500.
        assertEquals("268500", member("1").get("allBanlance").getAsString());
    }

    /**
     * In the courier form that the detail opened: picks the first courier in the courier list, enters the number and
     * sends them; returns the courier's name.
     */
    static String sendCourier(Activity detail, String number) throws Exception {
        Activity courier = Orders.next(detail);
        courier.findViewById(R.id.rl_select).performClick();
        Activity delivers = Orders.next(courier);
        ListView list = (ListView) delivers.findViewById(R.id.search_friends_listview);
        // The click is performed with a view the adapter builds for row 0, since the list has no
        // laid-out children here.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(courier).receiveResult(shadowOf(courier).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(delivers).getResultIntent());
        ((EditText) courier.findViewById(R.id.et_num)).setText(number);
        courier.findViewById(R.id.tv_fahuo).performClick();
        Orders.awaitToast("处理成功");
        return text(courier, R.id.tv_deliver);
    }

    static TalentOrderDetailActivity detail(String orderId) throws Exception {
        return Orders.open(new Intent(RuntimeEnvironment.getApplication(), TalentOrderDetailActivity.class).putExtra("orderId", orderId));
    }

    @Test
    public void aBoughtServiceIsConfirmedRefundedAndReturnedFromItsDetail() throws Exception {
        TestServer.logIn(server, "13800000001");
        String done = order("1", true, 60000);
        String refunded = order("2", true, 80000);
        String returned = order("6", true, 76000);
        // Statuses are set directly to skip the masters' screens. Only the confirmed order pays
        // the master.
        order(done).addProperty("status", "3");  // the masters did their part
        order(refunded).addProperty("status", "3");
        order(returned).addProperty("status", "4");

        TalentOrderDetailActivity served = detail(done);
        Orders.awaitText(served.getWindow().getDecorView(), "已服务，待确认");
        Orders.awaitText(served.getWindow().getDecorView(), "确认服务").performClick();
        Orders.awaitText(served.getWindow().getDecorView(), "服务已完成");
        assertEquals("5", order(done).get("status").getAsString());
        // The master gets 60000 less 5 %, or 3000, which is 57000.
        assertEquals("1577000", member("2").get("allBanlance").getAsString());  // what was paid, less the 5 % fee
        java.util.List<JsonObject> records = server.store().table("accountRecords");
        assertEquals("57000", records.get(records.size() - 1).get("amount").getAsString());  // the income record too

        TalentOrderDetailActivity refund = detail(refunded);
        Orders.awaitText(refund.getWindow().getDecorView(), "申请退款").performClick();
        Activity apply = Orders.next(refund);
        Orders.awaitText(apply.getWindow().getDecorView(), "我要退款(无需退货)");
        ((android.widget.RadioButton) apply.findViewById(R.id.rb_check02)).setChecked(true);
        apply.findViewById(R.id.btn_ok).performClick();
        Orders.awaitToast("申请已提交");
        assertEquals("0", order(refunded).get("status").getAsString());
        assertEquals("服务质量不满意", order(refunded).get("reason").getAsString());

        TalentOrderDetailActivity sent = detail(returned);
        Orders.awaitText(sent.getWindow().getDecorView(), "申请退款退货").performClick();
        Activity back = Orders.next(sent);
        ((android.widget.RadioButton) back.findViewById(R.id.rb_check05)).setChecked(true);
        back.findViewById(R.id.btn_ok).performClick();
        Orders.awaitToast("申请已提交");
        assertEquals("8", order(returned).get("status").getAsString());
        // The seller's agreement is written into the store, as the return screen needs it.
        order(returned).addProperty("status", "9");  // the seller agreed, with an address
        order(returned).addProperty("refundAddress", "和平路小学门卫室");

        TalentOrderDetailActivity agreed = detail(returned);
        Orders.awaitText(agreed.getWindow().getDecorView(), "退货凭证").performClick();
        sendCourier(agreed, "YT998877");
        assertEquals("11", order(returned).get("status").getAsString());
        assertEquals("YT998877", order(returned).get("refundExpressOrderNumber").getAsString());

        // the master's bill of the month shows the service confirmed done as income after the fee
        TestServer.logIn(server, "13900000002");
        Activity bill = Orders.open(new Intent(RuntimeEnvironment.getApplication(), CashBillActivity.class));
        // 57000 thousandths is shown as 57.00.
        Orders.awaitText(bill.getWindow().getDecorView(), R.id.tv_earn, "57.00");
        assertEquals("扣除5%软件服务费", text(bill, R.id.desc_earn));
    }

    @Test
    public void theSoldOrdersAndThePaySuccessScreensStartedByTheirOwnIntents() throws Exception {
        TestServer.logIn(server, "13800000001");
        String paid = order("1", true, 60000);
        Intent success = new Intent(RuntimeEnvironment.getApplication(), MasterServiceOrderSuccessActivity.class)
                .putExtra("EXTRA_ORDER_ID", paid).putExtra("EXTRA_ORDER_TITLE", "上门水电维修").putExtra("EXTRA_PRICE_STR", "60.00")
                .putExtra("EXTRA_ORDER_NO", paid).putExtra("EXTRA_PAYMENT", "3");
        Activity done = Orders.open(success);
        assertEquals("60.00", text(done, R.id.tv_order_price));
        // Payment 3 is shown as 支付宝.
        assertEquals("支付宝", text(done, R.id.tv_order_payment));
        done.findViewById(R.id.btn_forward_order_detail).performClick();
        assertEquals(paid, shadowOf(done).getNextStartedActivity().getStringExtra("orderId"));

        TestServer.logIn(server, "13900000002");
        Activity sold = Orders.open(new Intent(RuntimeEnvironment.getApplication(), MasterSaleOrderActivity.class));
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) sold.findViewById(R.id.tab_container);
        tabs.getTabAt(1).select();
        tapRow(sold, "上门水电维修", R.id.bt_two, "接单");
        Orders.awaitToast("接单成功");
        assertEquals("3", order(paid).get("status").getAsString());
    }
}
