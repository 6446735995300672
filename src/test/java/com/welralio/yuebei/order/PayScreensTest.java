/*
 * Drives the payment-method screens of the order flow against a local test server. One test builds
 * a 128.00 pay context and clicks each channel in PayTypeSelectActivity, collecting every callback
 * result in order. It then checks the toast for an order with an empty channel list. Last, it
 * creates a group-purchase order through the API, shows its amount, and pays with WeChat from the
 * order-detail dialog, checking the toast and the order's stored status.
 */
package com.welralio.yuebei.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.welralio.paylib.common.e.PayManager;
import com.welralio.paylib.common.f.HttpUtils;
import com.welralio.paylib.common.model.PayContext;
import com.welralio.paylib.common.model.PayResult;
import com.welralio.paylib.common.ui.PayTypeSelectActivity;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.order.GroupOrderDetailActivity;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.order.OrderCreateData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Choosing how to pay: PayTypeSelectActivity and PayDialogFragment reach each SDK's stand-in, whose answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so the API calls the test makes are sent as this logged-in
        // account.
        TestServer.logIn(server, "13800000001");
    }

    @Test
    public void eachChannelReachesItsStandInAndTheUnpaidAnswerComesBackToTheScreenThatAsked() throws Exception {
        Activity asking = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // The manager is obtained with the asking activity before payConfig is replaced. Each
        // result is recorded as "result detail", so the whole sequence can be compared as one
        // string.
        PayManager.getInstance(asking);
        PayManager.payConfig = response -> answers.add(((PayResult) response).getResult() + " " + ((PayResult) response).getDetailInfo());
        // The amount is in fen, so 12800 shows as 128.00元. The channel list is serialized from
        // PayManager.payChannels and read back by Gson into the PayContext.
        PayContext order = HttpUtils.getGson().fromJson("{\"orderTitle\":\"阳澄湖大闸蟹 4只装\",\"orderNo\":\"G1\",\"amount\":12800,"
                + "\"payChannelList\":" + HttpUtils.getGson().toJson(PayManager.payChannels) + "}", PayContext.class);
        PayTypeSelectActivity select = Orders.open(new Intent(RuntimeEnvironment.getApplication(), PayTypeSelectActivity.class)
                .putExtra("EXTRA_PAYORDER_DETAIL_LOCAL", order));
        assertEquals("128.00元", text(select, R.id.tv_order_need_pay_price));
        ListView channels = (ListView) select.findViewById(R.id.lv_pay_type);
        String[] names = {"支付宝支付", "微信支付", "银联支付"};
        // Each pass waits until the answers list holds i + 1 entries before clicking the next row.
        // This keeps the answers in the same order as names. answered is a separate final copy so
        // the lambda can capture it.
        for (int i = 0; i < names.length; i++) {
            Orders.row(channels, names[i]).performClick();
            select.findViewById(R.id.btn_next_step).performClick();
            int answered = i + 1;
            TestServer.await(() -> answers.size() == answered);
        }
        // Each of the three channels ends in FAIL with its own detail, in the order Alipay,
        // WeChat, UnionPay.
        assertEquals("[FAIL 网络连接出错, FAIL Error: initWechatPay里，wx_appid必须为合法的微信AppID., FAIL 银联支付:未取得交易流水号]", answers.toString());
        // an order that offers no channel asks for one
        PayTypeSelectActivity none = Orders.open(new Intent(RuntimeEnvironment.getApplication(), PayTypeSelectActivity.class)
                .putExtra("EXTRA_PAYORDER_DETAIL_LOCAL", HttpUtils.getGson().fromJson("{\"orderNo\":\"G2\",\"amount\":100,\"payChannelList\":[]}", PayContext.class)));
        // With no channel selected, the next-step button only shows this toast.
        none.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());

        // Creates a real group-purchase order on the test server and keeps its orderId for the
        // payment call and the detail screen.
        String orderId = ((OrderCreateData) OrderRulesTest.send(ApiRequestCode.requestPurchaseProvidersGroup, OrderCreateData.class,
                "providersGroupActivitiesId", "1", "providersId", "1", "consignor", "王小悦", "contactPhone", "13800000001",
                "orderCategory", "2", "quantity", "1", "payment", "3", "walletAmount", "0").target).getOrderId();
        // the pay act's amount, in fen as the pay library reads it
        Map<String, Object> answer = (Map<String, Object>) OrderRulesTest.send(ApiRequestCode.payProvidersGroupOrder, Map.class,
                "orderId", orderId, "payment", "4").target;
        // The same channel list is added to the server's reply before the map is turned into JSON
        // and then into a PayContext.
        answer.put("payChannelList", PayManager.payChannels);
        PayTypeSelectActivity toPay = Orders.open(new Intent(RuntimeEnvironment.getApplication(), PayTypeSelectActivity.class)
                .putExtra("EXTRA_PAYORDER_DETAIL_LOCAL", HttpUtils.getGson().fromJson(HttpUtils.getGson().toJson(answer), PayContext.class)));
        // The amount comes from the server's reply in fen: 16800 divided by 100 shows as 168.00元.
        assertEquals("168.00元", text(toPay, R.id.tv_order_need_pay_price));
        GroupOrderDetailActivity.LaunchParam param = new GroupOrderDetailActivity.LaunchParam();
        param.orderId = orderId;
        GroupOrderDetailActivity detail = Orders.open(new Intent(RuntimeEnvironment.getApplication(), GroupOrderDetailActivity.class)
                .putExtra("EXTRA_LAUNCHER_PARAM", param));
        // The pay button is only checked once the detail screen has loaded the order from the
        // server and shown the button.
        TestServer.await(() -> detail.findViewById(R.id.group_order_pay).isShown());
        detail.findViewById(R.id.group_order_pay).performClick();
        TestServer.await(() -> true);
        // The dialog opened by the detail screen's pay button is the most recent one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Orders.row((ListView) dialog.findViewById(R.id.lv_pay_type), "微信支付").performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        // The WeChat failure reason reaches the detail screen behind the "支付失败，原因：" prefix.
        Orders.awaitToast("支付失败，原因：Error: initWechatPay里，wx_appid必须为合法的微信AppID.");
        // The server-side order record is read by orderId from the groupOrders collection.
        assertEquals("9", server.store().find("groupOrders", "orderId", orderId).get("status").getAsString());
    }
}
