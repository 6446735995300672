/*
 * Follows one good from the shop's list into its detail screen and back. After logging in, the
 * test opens the shop, clicks the eggs' row and builds the detail from the captured intent. It
 * checks the shown fields, then the per-member purchase limit, then the collect toggle, whose
 * effect is read straight from the server's goodsCollections table. Last, it hands the detail's
 * result back to the shop and checks that the row count and the cart total follow.
 */
package com.welralio.yuebei.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.GoodDetailNewAcitvity;
import com.welralio.yuebei.activity.haolinju.ShopNewActivity;
import com.welralio.yuebei.config.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.welralio.yuebei.haolinju.ShopTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A good's detail (GoodDetailNewAcitvity), opened from the shop's list. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // goodsList is static on AppApplication, and Robolectric keeps static state between tests,
        // so it is cleared here to keep an earlier test's cart out of this one.
        AppApplication.goodsList = null;
    }

    @Test
    public void theDetailShowsTheGoodAddsItWithinTheMembersLimitCollectsItAndTheListFollows() throws Exception {
        TestServer.logIn(server, "13800000001");
        ShopNewActivity shop = ShopTest.openShop("1", "便利超市");
        ListView goods = (ListView) shop.findViewById(R.id.lv_right);
        // performItemClick needs both the row view and its position. row() finds the view by its
        // text, and getPositionForView turns that view into the adapter position.
        goods.performItemClick(row(goods, "特价鸡蛋 30枚"), goods.getPositionForView(row(goods, "特价鸡蛋 30枚")), 0);
        Intent intent = shadowOf(shop).getNextStartedActivity();
        ActivityController<GoodDetailNewAcitvity> controller = Robolectric.buildActivity(GoodDetailNewAcitvity.class, intent).setup();
        GoodDetailNewAcitvity detail = controller.get();
        // The detail loads its good from the server, so the test waits for a non-empty name before
        // reading any other field.
        TestServer.await(() -> text(detail, R.id.tv_menu_name).length() > 0);
        assertEquals("特价鸡蛋 30枚", text(detail, R.id.tv_menu_name));
        assertEquals("¥ 15.80", text(detail, R.id.tv_unit_price));
        assertEquals("/盒", text(detail, R.id.tv_unit));
        assertEquals("销量：64盒", text(detail, R.id.tv_month_sales));
        assertEquals("规格：30枚", text(detail, R.id.tv_spec));

        // limit 2 a member, of which member 1 bought 1
        detail.findViewById(R.id.btn_ok).performClick();
        assertEquals("1", text(detail, R.id.tv_buy_nums));
        // With one already bought against the limit of 2, a second add is refused: the count stays
        // at 1 and a toast reports the limit.
        detail.findViewById(R.id.iv_add).performClick();
        assertEquals("1", text(detail, R.id.tv_buy_nums));
        assertEquals("已达到限购数量", ShadowToast.getTextOfLatestToast());
        assertEquals("¥15.80", text(detail, R.id.tv_total_price));
        // One box at 15.80 gives a total of 15.80. The shown shortfall of 4.20 puts the sending
        // threshold at 15.80 + 4.20 = 20.00.
        assertEquals("还差¥4.20", text(detail, R.id.tv_to_send_price));

        detail.findViewById(R.id.iv_menu_like).performClick();
        // Collecting is a server call, so the test waits on the store's table rather than on the
        // view; 104 is this good's id in the store.
        TestServer.await(() -> server.store().table("goodsCollections").size() == 1);
        assertEquals("104", server.store().table("goodsCollections").get(0).get("goodsId").getAsString());
        // The second press, which removes the collection, waits until the like button is clickable
        // again.
        TestServer.await(() -> detail.findViewById(R.id.iv_menu_like).isClickable());
        detail.findViewById(R.id.iv_menu_like).performClick();
        TestServer.await(() -> server.store().table("goodsCollections").isEmpty());

        detail.finish();
        // Finishing the detail does not deliver its result to the shop here, so the result code
        // and intent are passed across by hand through receiveResult.
        shadowOf(shop).receiveResult(intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("1", ((TextView) row(goods, "特价鸡蛋 30枚").findViewById(R.id.tv_buy_nums)).getText().toString());
        assertEquals("已选:1件", text(shop, R.id.tv_total_unit));
    }
}
