/*
 * Exercises the shop screen end to end against the seeded shop "1": listing goods by category,
 * cart counting and limits, the cart popup, checkout with and without login, a disabled shop, and
 * the home tiles that open it. openShop and row are shared helpers, and other tests call row as
 * well. openShop builds the shop from the intent that ShopNewActivity.start left on a host and
 * waits for goods to load. row scrolls a ListView until a visible child holds a given text.
 * AppApplication.goodsList is static, so it is cleared before every test to keep one test's cart
 * out of the next.
 */
package com.welralio.yuebei.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.GroupBuyListActivity;
import com.welralio.yuebei.activity.haolinju.ShopNewActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.order.OrderCreateActivity;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.entity.haolinju.IndustryListEntity;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.entity.order.DeliveryTimeEntity;
import com.welralio.yuebei.entity.order.OrderGoodsInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The shop's goods and cart (ShopNewActivity, from the home "超市" tile), against the seed's shop of 锦绣花园. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // The static goods list outlives each test, so without this reset the items added to the
        // cart in an earlier test would still be counted.
        AppApplication.goodsList = null;
    }

    /** Opens the shop's menu category as the home's 超市 tile does. */
    static ShopNewActivity openShop(String categoryId, String categoryName) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IndustryListEntity industry = new IndustryListEntity();
        industry.setCategoryId(categoryId);
        industry.setCategoryName(categoryName);
        // "1" is the shop id; the checkout test later finds the same value in EXTRA_SHOP_ID.
        ShopNewActivity.start(home, industry, "1");
        Intent intent = shadowOf(home).getNextStartedActivity();
        ShopNewActivity shop = Robolectric.buildActivity(ShopNewActivity.class, intent).setup().get();
        ListView goods = (ListView) shop.findViewById(R.id.lv_right);
        // The right-hand adapter counts one row that is not a good (the category test subtracts
        // it), so a count above 1 means goods have arrived.
        TestServer.await(() -> goods.getAdapter().getCount() > 1);
        return shop;
    }

    /** The shown row of the list whose text views hold the text (the list scrolled to it). */
    static View row(ListView list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Positions are visited in order; after each scroll, await with an always-true
            // condition lets the main looper run so the list lays out the rows now in view.
            list.setSelection(i);
            TestServer.await(() -> true);
            for (int c = 0; c < list.getChildCount(); c++) {
                // Only the children on screen are searched, so a match is a real visible row.
                // Callers look the row up again after each click, because a rebuilt list may
                // recycle that view.
                if (TestServer.findText(list.getChildAt(c), text) != null) {
                    return list.getChildAt(c);
                }
            }
        }
        // Reached when no position shows the text, so a missing good fails with its name in the
        // message.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void theShopListsItsGoodsByCategoryAndTheCartBarCountsUpToTheMinimumAmount() throws Exception {
        ShopNewActivity shop = openShop("1", "便利超市");
        ListView left = (ListView) shop.findViewById(R.id.lv_Left);
        ListView goods = (ListView) shop.findViewById(R.id.lv_right);
        assertNotNull(TestServer.findText(shop.getWindow().getDecorView(), "便利超市"));
        View rice = row(goods, "东北大米 5kg");
        // Rice shows its price without a currency sign, its unit, and its sales count, all as text
        // from the seeded good.
        assertEquals("39.90", ((TextView) rice.findViewById(R.id.tv_unit_price)).getText().toString());
        assertEquals("元/袋", ((TextView) rice.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("已售15", ((TextView) rice.findViewById(R.id.tv_month_sales)).getText().toString());

        // a category on the left shows its goods only
        row(left, "零食饮料").performClick();
        // Clicking the row view alone does not reach the ListView's item listener;
        // performItemClick does, and it passes position 1 for the 零食饮料 category.
        left.performItemClick(row(left, "零食饮料"), 1, 1);
        // Subtracting the non-good row leaves 2 goods in this category.
        assertEquals(2, goods.getAdapter().getCount() - 1);

        row(goods, "可口可乐 330ml").findViewById(R.id.iv_add).performClick();
        // Two colas at ¥3.00 make ¥6.00, leaving ¥14.00 short of a ¥20.00 minimum, so the
        // next-step button stays hidden.
        row(goods, "可口可乐 330ml").findViewById(R.id.iv_add).performClick();
        assertEquals("已选:2件", text(shop, R.id.tv_total_unit));
        assertEquals("¥6.00", text(shop, R.id.tv_total_price));
        assertEquals("还差¥14.00", text(shop, R.id.tv_to_send_price));
        assertEquals(View.GONE, shop.findViewById(R.id.btn_next_step).getVisibility());

        // the chips: only 2 in stock
        View chips = row(goods, "乐事薯片 原味");
        for (int i = 0; i < 3; i++) {
            // Three taps are made, but only 2 chips are in stock, so the count stops at 2. The row
            // is looked up again for each tap because the list may have been rebuilt.
            row(goods, "乐事薯片 原味").findViewById(R.id.iv_add).performClick();
        }
        assertEquals("2", ((TextView) row(goods, "乐事薯片 原味").findViewById(R.id.tv_buy_nums)).getText().toString());
        assertEquals("已选:4件", text(shop, R.id.tv_total_unit));
        // 2 colas at ¥3.00 plus 2 chips at ¥8.50 make 6.00 + 17.00 = ¥23.00. That meets the
        // minimum, so the shortfall text hides and the next-step button shows.
        assertEquals("¥23.00", text(shop, R.id.tv_total_price));
        assertEquals(View.GONE, shop.findViewById(R.id.tv_to_send_price).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.btn_next_step).getVisibility());

        // Removing one cola leaves 1 cola and 2 chips, so the count is 3.
        row(goods, "可口可乐 330ml").findViewById(R.id.iv_min).performClick();
        assertEquals("已选:3件", text(shop, R.id.tv_total_unit));

        // the cart popup lists the cart and changes it
        shop.findViewById(R.id.rl_menu_bottom).performClick();
        // The cart opens in a PopupWindow, so its views are reached through the latest popup that
        // Robolectric recorded, not through the activity.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView cart = (ListView) popup.findViewById(R.id.lv_menu_bottom);
        // The popup's minus changes the same cart as the shop list, so the chips row in the main
        // list drops to 1 as well.
        row(cart, "乐事薯片 原味").findViewById(R.id.btn_min).performClick();
        assertEquals("已选:2件", text(shop, R.id.tv_total_unit));
        assertEquals("1", ((TextView) row(goods, "乐事薯片 原味").findViewById(R.id.tv_buy_nums)).getText().toString());
        // 1 cola at ¥3.00 plus 1 chips at ¥8.50 is ¥11.50, and 20.00 − 11.50 = ¥8.50 short; the
        // popup shows this in its own text view.
        assertEquals("还差¥8.50", ((TextView) popup.findViewById(R.id.tv_to_send_price)).getText().toString());
    }

    @Test
    public void checkingOutHandsTheCartAndTheDeliveryDaysToTheOrderAfterLoggingIn() throws Exception {
        ShopNewActivity shop = openShop("1", "便利超市");
        row((ListView) shop.findViewById(R.id.lv_right), "东北大米 5kg").findViewById(R.id.iv_add).performClick();
        // Without a logged-in member, checking out leads to the login screen instead of the order.
        shop.findViewById(R.id.btn_next_step).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        TestServer.logIn(server, "13800000001");
        // The same button clicked again after logging in now leads to order creation, carrying the
        // cart with it.
        shop.findViewById(R.id.btn_next_step).performClick();
        Intent order = shadowOf(shop).getNextStartedActivity();
        assertEquals(OrderCreateActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("EXTRA_SHOP_ID"));
        assertEquals("锦绣花园便民服务站", order.getStringExtra("EXTRA_SHOP_NAME"));
        List<DeliveryTimeEntity> days = (List<DeliveryTimeEntity>) order.getSerializableExtra("EXTRA_SHOP_DELIVERY_TIME");
        assertEquals(3, days.size());
        // The delivery days are passed as 3 entries, and the second day carries three time slots.
        assertEquals(Arrays.asList("09:00-11:00", "14:00-16:00", "19:00-21:00"), days.get(1).getTime());
        List<OrderGoodsInfoEntity> goods = (List<OrderGoodsInfoEntity>) order.getSerializableExtra("EXTRA_ORDER_GOODS_LIST");
        // The cart holds only the rice, good 103, with a count of 1.
        assertEquals("103", goods.get(0).getGoodsId());
        assertEquals(1, goods.get(0).getCart_nums());
    }

    @Test
    public void aClosedShopRefusesOrders() throws Exception {
        // The shop record is disabled in the server store before the shop opens, so the screen
        // loads its closed state.
        server.store().find("providers", "providersId", "1").addProperty("enable", "0");
        TestServer.logIn(server, "13800000001");
        ShopNewActivity shop = openShop("1", "便利超市");
        row((ListView) shop.findViewById(R.id.lv_right), "东北大米 5kg").findViewById(R.id.iv_add).performClick();
        shop.findViewById(R.id.btn_next_step).performClick();
        assertEquals("此刻不可下单", ShadowToast.getTextOfLatestToast());
        // Every intent the shop started is drained, and each must have no component, so neither
        // the login nor the order screen was opened.
        for (Intent started; (started = shadowOf(shop).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void theHomeTilesOfACommunityWithAShopOpenItsMenuCategoryAndItsGroupBuys() throws Exception {
        CommunitysItemEntity community = new CommunitysItemEntity();
        community.setNeighbourhoodsId("101");
        community.setNeighbourhoodsName("锦绣花园");
        community.setCityId("53");
        // The home screen reads its community from preferences, so 锦绣花园 must be saved before
        // HomeActivity is built for its tiles to find that community's shop.
        CommunityPrefs.getInstance().saveCommunity(community);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the head has loaded once its ad banner has pages
        TestServer.await(() -> home.findViewById(R.id.autoView_master) != null
                && ((ConvenientBanner) home.findViewById(R.id.autoView_master)).getChildCount() > 0
                && ((ViewPager) ((ConvenientBanner) home.findViewById(R.id.autoView_master)).getChildAt(0)).getAdapter() != null
                && ((ViewPager) ((ConvenientBanner) home.findViewById(R.id.autoView_master)).getChildAt(0)).getAdapter().getCount() > 0);
        // The supermarket tile only works once the head has loaded, because it opens that
        // community's shop "1" with its 便利超市 category.
        home.findViewById(R.id.ll_supermarket).performClick();
        Intent shop = TestServer.started(home);
        assertEquals(ShopNewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("providersId"));
        assertEquals("便利超市", ((IndustryListEntity) shop.getSerializableExtra("industry")).getCategoryName());
        // The group-buy tile passes the shop's name to the group-buy list.
        home.findViewById(R.id.ll_groupbuy).performClick();
        Intent groupBuys = TestServer.started(home);
        assertEquals(GroupBuyListActivity.class.getName(), groupBuys.getComponent().getClassName());
        assertEquals("锦绣花园便民服务站", groupBuys.getStringExtra("providersName"));
    }
}
