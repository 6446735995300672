package com.welralio.yuebei.im;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.main.LogoActivity;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.activity.mime.IMTabFragmentActivity;
import com.welralio.yuebei.activity.mime.personattestation.PersonNattestationMainActivity;
import com.welralio.yuebei.activity.order.GroupOrderDetailActivity;
import com.welralio.yuebei.activity.order.OrderDetailActivity;
import com.welralio.yuebei.activity.order.TalentOrderDetailActivity;
import com.welralio.yuebei.activity.other.NotiSettingActivity;
import com.welralio.yuebei.activity.other.SwitchCommunityActivity;
import com.welralio.yuebei.receiver.PushInitUtil;
import com.welralio.yuebei.receiver.PushIntentService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Getui's pass-through messages reach the app through its PushIntentService, notify, and open their screens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private Activity centre;

    @Before
    public void setUp() throws Exception {
        // the message centre shows the notices' badge; the app's screens set push up as they start
        centre = Robolectric.buildActivity(IMTabFragmentActivity.class).setup().get();
        PushInitUtil.initialize(centre);
    }

    @Test
    public void eachOpcodeFamilyNotifiesAndItsTapOpensItsScreenWithTheMessagesOrderOrService() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent tap = push("1", "商品订单已付款", "O1001");
        assertTrue("the notices' badge", centre.findViewById(R.id.tv_msgnum).isShown());
        View mine = ((ViewGroup) home.findViewById(R.id.main_bottom_tablayout)).getChildAt(1);
        assertTrue("home's badge on the mine tab", TestServer.findText(mine, "1") != null);
        assertEquals(OrderDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("O1001", ((OrderDetailActivity.LaunchParam) tap.getSerializableExtra("EXTRA_LAUNCHER_PARAM")).orderId);

        tap = push("3", "退款已完成", "O1002");
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("tab", 0));

        tap = push("1000", "拼团成功", "G2001");
        assertEquals(GroupOrderDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("G2001", ((GroupOrderDetailActivity.LaunchParam) tap.getSerializableExtra("EXTRA_LAUNCHER_PARAM")).orderId);

        for (String opCode : new String[]{"2000", "2001"}) { // the master's order: as seller, as buyer
            tap = push(opCode, "达人订单", "T" + opCode);
            assertEquals(TalentOrderDetailActivity.class.getName(), tap.getComponent().getClassName());
            assertEquals("T" + opCode, tap.getStringExtra("orderId"));
        }

        tap = push("3000", "达人认证已通过", null);
        assertEquals(PersonNattestationMainActivity.class.getName(), tap.getComponent().getClassName());

        tap = push("3002", "您的服务收到新评论", "S301");
        assertEquals(MasterServiceDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("S301", tap.getStringExtra("EXTRA_SEIVICE_ID"));
        assertFalse(tap.getBooleanExtra("EXTRA_IS_SNAPSHOT", true));

        tap = push("4001", "修改小区已通过", null);
        assertEquals(SwitchCommunityActivity.class.getName(), tap.getComponent().getClassName());

        tap = push("6", "提现已到账", null);
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("com.ydh.weile.activity.FundsManagement", tap.getStringExtra("class"));

        for (String opCode : new String[]{"10", "2015"}) { // logout, blacklist: a system message, shown in the message centre
            tap = push(opCode, null, null);
            assertEquals(IMTabFragmentActivity.class.getName(),
                    app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        }
        Notification untitled = latest;
        assertEquals("个人消息", untitled.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("内容消息未知", untitled.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void noNotificationWhenTheNoticeSwitchIsOffNorForAnUnknownOpcode() throws Exception {
        deliver("9999", "未知", "X1");
        assertEquals(0, notifications.getActiveNotifications().length);
        assertFalse("no badge for an unknown opcode", centre.findViewById(R.id.tv_msgnum).isShown());

        Activity settings = Robolectric.buildActivity(NotiSettingActivity.class).setup().get();
        settings.findViewById(R.id.sb_sms).performClick();
        deliver("1", "商品订单已付款", "O1001");
        assertEquals(0, notifications.getActiveNotifications().length);
        assertTrue("the badge still counts it", centre.findViewById(R.id.tv_msgnum).isShown());

        settings.findViewById(R.id.sb_sms).performClick();
        push("1", "商品订单已付款", "O1001");
    }

    @Test
    public void theClientIdReachesTheServerAtLoginAndAtALaterStartThroughTheIntentService() throws Exception {
        runServices();
        TestServer.logIn(server, "13800000001");
        JsonObject member = server.store().find("members", "memberId", "1");
        TestServer.await(() -> member.has("clientId"));
        assertEquals(PushManager.getInstance().getClientid(app), member.get("clientId").getAsString());

        member.remove("clientId");
        Robolectric.buildActivity(LogoActivity.class).create();
        runServices();
        TestServer.await(() -> member.has("clientId"));
        assertEquals(PushManager.getInstance().getClientid(app), member.get("clientId").getAsString());
    }

    /** Pushes the message; returns the intent its notification opens when tapped. */
    private Intent push(String opCode, String title, String dataId) throws Exception {
        List<Notification> before = shadowOf(notifications).getAllNotifications();
        deliver(opCode, title, dataId);
        List<Notification> after = shadowOf(notifications).getAllNotifications();
        after.removeAll(before);
        assertEquals(1, after.size());
        Notification notification = latest = after.get(0);
        if (title != null) {
            assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        }
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** Getui hands the payload to the app's intent service, which Android runs on its own thread, to its end. */
    private void deliver(String opCode, String title, String dataId) throws Exception {
        JSONObject message = new JSONObject().put("opCode", opCode).put("type", opCode).put("title", title)
                .put("content", title == null ? null : title + "，点击查看").put("dataId", dataId);
        PushManager.getInstance().deliver(app, new JSONObject().put("content", message.toString()).toString()
                .getBytes(StandardCharsets.UTF_8));
        runServices();
    }

    /** Runs the services started so far (Getui's calls of the app's intent service), each to its end. */
    private void runServices() throws Exception {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(PushIntentService.class.getName(), intent.getComponent().getClassName());
            PushIntentService service = Robolectric.buildService(PushIntentService.class, intent).create().get();
            service.onStartCommand(intent, 0, 1);
            TestServer.await(() -> shadowOf(service).isStoppedBySelf());
        }
    }

    /** The notification of the latest push. */
    private Notification latest;
}
