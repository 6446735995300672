/*
 * Covers the group buys of shop 1 across four screens: the list, a buy's detail, the join screen
 * and the group as opened from an order. item() finds a row by its title: it collects every shown
 * RecyclerView, scrolls each one to every position and searches the laid-out views. crabsDetail()
 * and byOrder() chain the launch steps, so a test starts from a loaded screen. Some tests change
 * the server's state before opening a screen. They log in as a member, send requests through
 * TestServer.request, or move a buy's hours in the store. The screens are then checked against the
 * change.
 */
package com.welralio.yuebei.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.GoodspDetailActivity;
import com.welralio.yuebei.activity.haolinju.GroupBuyListActivity;
import com.welralio.yuebei.activity.haolinju.ParticipateGroupActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.order.TogetherOrderCreateActivity;
import com.welralio.yuebei.api.ApiRequestCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's group buys (GroupBuyListActivity from the home "团购" tile, GoodspDetailActivity, ParticipateGroupActivity). */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest extends ServerTest {

    /** The group buy's row (ll_item) that shows its name, the lists on screen scrolled to it; null when none does. */
    static View item(Activity activity, String name) {
        // A RecyclerView lays out only the rows near its visible range. Each list is therefore
        // scrolled to every position, and the looper is idled before each search. The first match
        // wins, and the title's parent is returned as the row.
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
        // A shown RecyclerView is collected without searching inside it. Lists that are not shown
        // are skipped, so only what is on screen is searched.
        if (view instanceof RecyclerView && view.isShown()) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recyclers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void theListShowsRunningAndComingGroupBuysWithTheirNumbersAndOpensOne() throws Exception {
        // A plain Activity acts as the home screen, so the intent from start() can be read back
        // and built.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GroupBuyListActivity.start(home, "1", "锦绣花园便民服务站");
        GroupBuyListActivity list = Robolectric.buildActivity(GroupBuyListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestServer.await(() -> item(list, "阳澄湖大闸蟹 4只装") != null);
        View crabs = item(list, "阳澄湖大闸蟹 4只装");
        // For the crabs, 10 pieces form the group at 128.00 each. 5 have sold, so 10 − 5 = 5
        // pieces are still missing.
        assertEquals("10件成团   ¥128.00", text(crabs, R.id.tv_goodsnum));
        assertEquals("¥168.00", text(crabs, R.id.tv_marketprice));
        assertEquals("已售5件", text(crabs, R.id.marketnum));
        assertEquals("差5件", text(crabs, R.id.tv_condition));
        // The apples have already reached their count, so their row shows the group as formed
        // instead of a shortfall.
        assertEquals("已成团", text(item(list, "阿克苏冰糖心苹果 10斤"), R.id.tv_condition));

        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second page lists buys that have not begun yet, and the rice appears only there.
        TestServer.await(() -> item(list, "五常稻花香大米 10kg") != null);

        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Back on the first page, the crabs' row is clicked. Its intent carries the buy's id,
        // which is 1.
        item(list, "阳澄湖大闸蟹 4只装").performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodspDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("providersGroupActivitiesId"));
    }

    /** Opens the crabs' group buy from its row in the shop's group buys. */
    static GoodspDetailActivity crabsDetail() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GroupBuyListActivity.start(home, "1", "锦绣花园便民服务站");
        GroupBuyListActivity list = Robolectric.buildActivity(GroupBuyListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestServer.await(() -> item(list, "阳澄湖大闸蟹 4只装") != null);
        item(list, "阳澄湖大闸蟹 4只装").performClick();
        GoodspDetailActivity detail = Robolectric.buildActivity(GoodspDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail fills in from a server reply, so the test waits until the name is shown.
        TestServer.await(() -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    @Test
    public void theDetailShowsPricesTimesAndMoreGroupBuysOpensTheRulesSharesAndJoins() throws Exception {
        GoodspDetailActivity detail = crabsDetail();
        assertEquals("拼团价:￥128.00/件", text(detail, R.id.tv_p_price));
        assertEquals("市场价:￥198.00", text(detail, R.id.tv_price));
        assertEquals("4只/件", text(detail, R.id.tv_unit));
        assertEquals("5件已售", text(detail, R.id.tv_sales));
        assertEquals("差5件", text(detail, R.id.tv_status));
        assertTrue(text(detail, R.id.tv_time1).startsWith("活动时间:"));
        // The pattern accepts the countdown read at exactly 2 days, 0 h, 0 min, or up to ten
        // minutes below it (1 day, 23 h, 50–59 min). A slow run still passes.
        assertTrue(text(detail, R.id.tv_time), text(detail, R.id.tv_time).matches("(01天23小时5\\d|02天00小时00)分\\d\\d秒"));
        // The image grid gets its adapter only after the detail's data arrives, so the test waits
        // for it before counting the 2 images.
        TestServer.await(() -> ((android.widget.GridView) detail.findViewById(R.id.gv_img)).getAdapter() != null);
        assertEquals(2, ((android.widget.GridView) detail.findViewById(R.id.gv_img)).getAdapter().getCount());

        detail.findViewById(R.id.tv_rule).performClick();
        Intent rules = shadowOf(detail).getNextStartedActivity();
        // The rules open as a page whose url is passed in the intent's url extra.
        assertTrue(rules.getStringExtra("url").endsWith("/webapp/groupRules.html"));

        // The title bar's right button shares the buy. It starts a chooser that wraps an
        // ACTION_SEND intent.
        GoodsSearchTest.tapTitleRight(detail);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        detail.findViewById(R.id.btn_group).performClick();
        Intent join = shadowOf(detail).getNextStartedActivity();
        assertEquals(ParticipateGroupActivity.class.getName(), join.getComponent().getClassName());
    }

    @Test
    public void joiningShowsTheMembersAndCountdownAndGoesToTheGroupOrderAfterLoggingIn() throws Exception {
        GoodspDetailActivity detail = crabsDetail();
        detail.findViewById(R.id.btn_group).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        ParticipateGroupActivity join = Robolectric.buildActivity(ParticipateGroupActivity.class, intent).setup().get();
        TestServer.await(() -> text(join, R.id.tv_lacknum).length() > 0);
        assertEquals("还差5件,下一个会是你吗", text(join, R.id.tv_lacknum));
        assertEquals("我要参团", text(join, R.id.tv_join));
        assertEquals("￥128.00/件", text(join, R.id.tv_p_price));
        assertNotNull(TestServer.findText(join.getWindow().getDecorView(), "李师傅"));
        assertNotNull(TestServer.findText(join.getWindow().getDecorView(), "张阿姨"));
        // The test waits until the day field reads 1, which shows the countdown has started
        // running.
        TestServer.await(() -> "1".equals(text(join, R.id.tv_day)));

        // Joining while logged out opens the login screen first. After logging in through
        // TestServer.logIn, the same button goes to the group order at the group price.
        join.findViewById(R.id.btn_group).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());
        TestServer.logIn(server, "13800000001");
        join.findViewById(R.id.btn_group).performClick();
        Intent order = shadowOf(join).getNextStartedActivity();
        assertEquals(TogetherOrderCreateActivity.class.getName(), order.getComponent().getClassName());
        Activity checkout = Robolectric.buildActivity(TogetherOrderCreateActivity.class, order).setup().get();
        assertEquals("￥128.00", text(checkout, R.id.tv_single_price));
    }

    @Test
    public void onlyPaidOrdersCountInTheGroupSoAMemberWhoCancelledMayJoinAgainOrBuyAlone() throws Exception {
        // 张阿姨 cancels her 2 of the crabs' 5 pieces and orders 2 more, left unpaid
        TestServer.logIn(server, "13700000003");
        // Order 9002 holds this member's 2 of the crabs' 5 sold pieces. Map.class is the target
        // type, so the reply only has to parse for success to be set.
        Map<String, String> cancel = new HashMap<>();
        cancel.put("orderId", "9002");
        assertTrue(TestServer.request(ApiRequestCode.requestCancelProvidersMenuOrder, cancel, 0, Map.class).success);
        Map<String, String> buy = new HashMap<>();
        // The pairs fill a purchase of 2 pieces in buy 1 of shop 1, with no wallet amount.
        for (String[] param : new String[][]{{"providersGroupActivitiesId", "1"}, {"providersId", "1"}, {"consignor", "张阿姨"},
                {"contactPhone", "13700000003"}, {"orderCategory", "1"}, {"quantity", "2"}, {"payment", "3"}, {"walletAmount", "0"}}) {
            buy.put(param[0], param[1]);
        }
        assertTrue(TestServer.request(ApiRequestCode.requestPurchaseProvidersGroup, buy, 0, Map.class).success);

        GoodspDetailActivity detail = crabsDetail();
        // Only paid orders count. The 5 sold, minus the 2 cancelled, leave 3; the unpaid new 2 add
        // nothing. So 10 − 3 = 7 pieces are missing.
        assertEquals("3件已售", text(detail, R.id.tv_sales));
        assertEquals("差7件", text(detail, R.id.tv_status));
        // The member may still join, and may also buy alone. The order for buying alone shows
        // 168.00, not the group's 128.00.
        detail.findViewById(R.id.btn_group).performClick();
        assertEquals(ParticipateGroupActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.btn_simple).performClick();
        Activity alone = Robolectric.buildActivity(TogetherOrderCreateActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("￥168.00", text(alone, R.id.tv_single_price));
    }

    /** The group of the member's order, as its order opens it. */
    static ParticipateGroupActivity byOrder(String orderId) throws Exception {
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        // launchByOrder opens the group from an order id instead of a buy id, and a plain Activity
        // catches that intent.
        ParticipateGroupActivity.launchByOrder(orders, orderId);
        ParticipateGroupActivity group = Robolectric.buildActivity(ParticipateGroupActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // The top status line is filled from the server, so the test waits for it before returning
        // the screen.
        TestServer.await(() -> text(group, R.id.tv_top).length() > 0);
        return group;
    }

    @Test
    public void fromItsOrderAMemberSeesTheGroupsState() throws Exception {
        TestServer.logIn(server, "13900000002");
        // Order 9003 is this member's apples order. The apples already have enough pieces, but
        // their time has not ended, so the group still shows as running.
        ParticipateGroupActivity group = byOrder("9003");
        assertEquals("阿克苏冰糖心苹果 10斤", text(group, R.id.tv_name));
        assertEquals("拼团进行中", text(group, R.id.tv_top));
        assertEquals("您参与的已成团,时间未到,耐心等待哦", text(group, R.id.tv_lacknum));
        assertEquals("更多拼团,点我点我", text(group, R.id.tv_join));
        // This member's crabs order 9001 shows the 5 pieces still missing.
        assertEquals("您已参团,还差5件,等待邻居参与哦", text(byOrder("9001"), R.id.tv_lacknum));
    }

    @Test
    public void aGroupBuyIsFormedByItsPiecesAndFailsWhenItEndsShortOfThemAndOnlyItsMemberSeesItsOrder() throws Exception {
        // another member's order is not found, which the screen shows as failed
        TestServer.logIn(server, "13800000001");
        // To a member who does not own it, order 9001 is not found, and the screen shows that case
        // with the failure message.
        assertEquals("组团失败,我们将在1~3天内为您退款", text(byOrder("9001"), R.id.tv_top));

        TestServer.logIn(server, "13900000002");
        // Its own member sees the group still running.
        assertEquals("拼团进行中", text(byOrder("9001"), R.id.tv_top));
        // both end: the apples (6 of 5 pieces) have formed, the crabs (5 of 10) have failed; the rice begins
        server.store().find("groupBuys", "providersGroupActivitiesId", "1").addProperty("endHours", -1);
        server.store().find("groupBuys", "providersGroupActivitiesId", "2").addProperty("endHours", -1);
        server.store().find("groupBuys", "providersGroupActivitiesId", "3").addProperty("beginHours", -1);
        ParticipateGroupActivity apples = byOrder("9003");
        assertEquals("已成团", text(apples, R.id.tv_top));
        // A formed group hides its countdown row.
        assertEquals(View.GONE, apples.findViewById(R.id.ll_time).getVisibility());
        assertEquals("组团失败,我们将在1~3天内为您退款", text(byOrder("9001"), R.id.tv_top));
        // The list is built from an explicit intent that carries the providersId and providersName
        // extras.
        GroupBuyListActivity list = Robolectric.buildActivity(GroupBuyListActivity.class,
                new Intent().putExtra("providersId", "1").putExtra("providersName", "锦绣花园便民服务站")).setup().get();
        TestServer.await(() -> item(list, "五常稻花香大米 10kg") != null);
        // The rice, now begun, appears on the list's first page with its shortfall.
        assertEquals("差8件", text(item(list, "五常稻花香大米 10kg"), R.id.tv_condition));
    }
}
