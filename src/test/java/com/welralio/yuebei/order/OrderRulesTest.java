/*
 * Calls the server's order acts through the app's API client and checks both the answers and the
 * rows the server stores. Goods orders are priced from the shop's prices less a voucher; the
 * wallet's part is taken at once and given back on cancel. Refused orders leave no row, and group
 * buys wait until ten paid pieces fill the group. send turns name/value pairs into a request,
 * while goods and groupBuy build the fixed orders that the tests vary. Later steps read rows that
 * earlier steps created.
 */
package com.welralio.yuebei.order;

import com.google.gson.JsonObject;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.order.OrderCreateData;
import com.welralio.yuebei.entity.order.OrderOperationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server's rules for orders, through the app's client: the amounts, what is paid, and what is refused. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        TestServer.logIn(server, "13800000001");
    }

    /**
     * Takes params as alternating name, value pairs, so ("orderId", "1") becomes {orderId=1}; a
     * name without a value throws ArrayIndexOutOfBoundsException, and a repeated name keeps its
     * last value.
     */
    static TestServer.Answer send(ApiRequestCode act, Class<?> target, String... params) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        return TestServer.request(act, map, 0, target);
    }

    /**
     * Buys 2 of goods 103 and 3 of goods 101 from shop 1, sending the app's prices as 1,1; only
     * the voucher, payment and wallet amount vary between calls.
     */
    private static TestServer.Answer goods(String voucher, String payment, String wallet) throws Exception {
        return send(ApiRequestCode.requestAddProvidersMenu, OrderCreateData.class, "providersId", "1", "consignor", "王小悦",
                "address", "锦绣花园 3号楼", "smsPhone", "13800000001", "expectedTime", "2099-01-01 09:00-11:00",
                "goodsIds", "103,101", "quantity", "2,3", "price", "1,1", "payment", payment, "walletAmount", wallet,
                "vouchersUserId", voucher);
    }

    /**
     * Member 1's stored wallet balance as a string, in the same thousandths of a yuan as prices,
     * so 268500 is 268.50.
     */
    private String balance() {
        return server.store().find("members", "memberId", "1").get("allBanlance").getAsString();
    }

    @Test
    public void aGoodsOrderIsPricedFromTheShopLessTheVoucherAndTheWalletPaysItsPart() throws Exception {
        // 2 x 39.90 + 3 x 3.00 = 88.80, less the 5.00 voucher (useLimit 30.00): 83.80; the app's own prices are ignored
        TestServer.Answer answer = goods("11", "3", "50000");
        assertTrue(answer.success);
        // 83.80 comes back as 83800, so amounts are kept in thousandths of a yuan.
        assertEquals(83800, ((OrderCreateData) answer.target).getOrderPrice());
        JsonObject order = server.store().table("goodsOrders").get(0);
        assertEquals("2", order.get("status").getAsString());
        // 83800 less the wallet's 50000 leaves 33800 for the pay channel.
        assertEquals("33800", order.get("outpayAmount").getAsString());
        // The wallet's 50000 left the balance when the order was made: 268500 before, as the
        // cancel below shows.
        assertEquals("218500", balance());
        // The voucher is marked used as soon as the order is created, before any payment.
        assertEquals("1", server.store().find("memberVouchers", "vouchersUserId", "11").get("used").getAsString());
        // Goods 103's stock already reflects the order's 2 pieces.
        assertEquals(18, server.store().find("goods", "goodsId", "103").get("stock").getAsInt());

        // the channel answers unpaid: the order still waits
        assertTrue(send(ApiRequestCode.payProvidersMenuGoods, Map.class, "orderId", "1", "payment", "3").success);
        assertEquals("2", order.get("status").getAsString());
        // cancelled, the wallet's part goes back
        assertTrue(((OrderOperationData) send(ApiRequestCode.requestCancelProvidersMenuOrder, OrderOperationData.class,
                "orderId", "1").target).isSuccess());
        // 218500 + 50000 = 268500: only the wallet's part comes back.
        assertEquals("268500", balance());
    }

    @Test
    public void ordersAndActionsTheRulesDoNotAllowAreRefusedWithTheirMessage() throws Exception {
        assertEquals("红包不可用", goods("12", "3", "0").msg);          // below its useLimit of 100.00
        assertEquals("红包不可用", goods("13", "3", "0").msg);          // used
        assertEquals("请选择支付方式", goods("", "0", "0").msg);    // a part is left to pay, by no channel
        // Cutting the balance to 1000 (1.00) means a wallet part of 88800 cannot be covered.
        server.store().find("members", "memberId", "1").addProperty("allBanlance", "1000");
        assertEquals("余额不足", goods("", "2", "88800").msg);
        // None of the refused requests stored an order.
        assertTrue(server.store().table("goodsOrders").isEmpty());

        // The one order stored here is left unpaid, so its id can be used to try acts its status
        // does not allow.
        TestServer.Answer unpaid = goods("", "3", "0");
        String id = ((OrderCreateData) unpaid.target).getOrderId();
        // An order still waiting for payment cannot be confirmed as received.
        assertEquals("订单状态已改变，请刷新后重试",
                send(ApiRequestCode.requestReceivingProvidersMenuOrder, OrderOperationData.class, "orderId", id).msg);
        assertEquals("订单不存在", send(ApiRequestCode.getTalentServiceOrderDetail, Map.class, "orderId", "99").msg);
        // 21 units exceed the stock of talent service 6; service 7 below is off sale.
        assertEquals("达人服务库存不足！", send(ApiRequestCode.requestAddTalentServiceOrder, OrderCreateData.class,
                "talentServiceId", "6", "serviceCount", "21", "payment", "3", "walletAmount", "0").msg);
        assertEquals("该服务已下架", send(ApiRequestCode.requestAddTalentServiceOrder, OrderCreateData.class,
                "talentServiceId", "7", "serviceCount", "1", "payment", "3", "walletAmount", "0").msg);
    }

    /**
     * Buys from group activity 1 of shop 1; in the test below, category "1" joins the group and
     * "2" buys alone. Payment "2" is sent when the wallet pays something and "3" when it pays
     * nothing. Returns the new order's stored row.
     */
    private JsonObject groupBuy(String category, String quantity, String wallet) throws Exception {
        TestServer.Answer answer = send(ApiRequestCode.requestPurchaseProvidersGroup, OrderCreateData.class,
                "providersGroupActivitiesId", "1", "providersId", "1", "consignor", "王小悦", "contactPhone", "13800000001",
                "orderCategory", category, "quantity", quantity, "payment", "0".equals(wallet) ? "3" : "2", "walletAmount", wallet);
        return server.store().find("groupOrders", "orderId", ((OrderCreateData) answer.target).getOrderId());
    }

    @Test
    public void aGroupBuyWaitsForItsGroupUntilItFillsAndAnUnpaidSoloBuyWaitsForPayment() throws Exception {
        // The balance is raised so that both wallet payments below fit.
        server.store().find("members", "memberId", "1").addProperty("allBanlance", "2000000");
        // 4 × 128000 = 512000, so the wallet pays the group price in full.
        JsonObject first = groupBuy("1", "4", "512000");     // 5 of 10 were bought: 9 now
        // A paid piece in a group that is not yet full waits with "0".
        assertEquals("0", first.get("status").getAsString());
        assertEquals("512000", first.get("price").getAsString());
        JsonObject unpaid = groupBuy("1", "1", "0");           // an unpaid piece does not fill it
        // Unpaid, this piece is "9", and the group stays at 9 of 10.
        assertEquals("9", unpaid.get("status").getAsString());
        assertEquals("0", first.get("status").getAsString());
        JsonObject last = groupBuy("1", "1", "128000");
        // The tenth paid piece fills the group, so both it and the first order become "1".
        assertEquals("1", last.get("status").getAsString());
        assertEquals("1", first.get("status").getAsString());

        JsonObject solo = groupBuy("2", "1", "0");
        assertEquals("9", solo.get("status").getAsString());
        // Bought alone, a piece costs 168000, against 128000 in the group.
        assertEquals("168000", solo.get("price").getAsString());
        // Payment "4" answers with success but leaves the order unpaid.
        assertTrue(send(ApiRequestCode.payProvidersGroupOrder, Map.class, "orderId", solo.get("orderId").getAsString(),
                "payment", "4").success);
        assertEquals("9", solo.get("status").getAsString());
        // The goods orders' cancel act also cancels this group order.
        assertTrue(send(ApiRequestCode.requestCancelProvidersMenuOrder, OrderOperationData.class, "orderId",
                solo.get("orderId").getAsString()).success);
        assertEquals("10", solo.get("status").getAsString());
    }
}
