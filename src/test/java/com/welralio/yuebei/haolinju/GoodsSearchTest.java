/*
 * Searches the shop's goods from the shop's title bar and checks that the search screen shares the
 * shop's cart. One good is added in the shop, a word is searched, and a result is added; the cart
 * bar then counts both. Handing the search's result back updates the shop's row. Rebuilding the
 * search from the same intent shows that the word was saved in the history and that clearing the
 * history also clears what is saved.
 */
package com.welralio.yuebei.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welralio.core.view.common.BGATitlebar;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.GoodsSearchNewActivity;
import com.welralio.yuebei.activity.haolinju.ShopNewActivity;
import com.welralio.yuebei.config.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static com.welralio.yuebei.haolinju.ShopTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Searching the shop's goods (GoodsSearchNewActivity, from the shop's title bar). */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // The static cart on AppApplication survives between tests under Robolectric, so it is
        // reset before each test.
        AppApplication.goodsList = null;
    }

    /** Taps the title bar's right button. */
    static void tapTitleRight(Activity activity) throws Exception {
        // mRightCtv is a private field of BGATitlebar, so reflection reads it from the
        // layout_titlebar view and the button is clicked directly. GroupBuyTest also uses this
        // helper for sharing.
        Field right = BGATitlebar.class.getDeclaredField("mRightCtv");
        right.setAccessible(true);
        ((View) right.get(activity.findViewById(R.id.layout_titlebar))).performClick();
    }

    @Test
    public void aSearchListsTheMatchingGoodsWithTheCartBarAndKeepsItsWordUntilCleared() throws Exception {
        ShopNewActivity shop = ShopTest.openShop("1", "便利超市");
        ListView goods = (ListView) shop.findViewById(R.id.lv_right);
        // One cola is added before the search, so the search's cart bar starts with one item.
        row(goods, "可口可乐 330ml").findViewById(R.id.iv_add).performClick();
        tapTitleRight(shop);
        Intent intent = shadowOf(shop).getNextStartedActivity();
        GoodsSearchNewActivity search = Robolectric.buildActivity(GoodsSearchNewActivity.class, intent).setup().get();

        ((BGATitlebar) search.findViewById(R.id.layout_titlebar)).getSearchEditText().setText("米");
        // The search runs when the shown view whose text is 搜索 is clicked; findText locates it by
        // walking the decor view.
        TestServer.findText(search.getWindow().getDecorView(), "搜索").performClick();
        ListView results = (ListView) search.findViewById(R.id.mlv_search_list);
        // The results adapter holds one entry besides the goods, so a single match gives a count
        // of 2.
        assertEquals(1, results.getAdapter().getCount() - 1);
        row(results, "东北大米 5kg").findViewById(R.id.iv_add).performClick();
        // The earlier cola and the rice make 2 items, and 42.90 is the sum of their prices.
        assertEquals("已选:2件", text(search, R.id.tv_total_unit));
        assertEquals("¥42.90", text(search, R.id.tv_total_price));
        assertEquals(View.VISIBLE, search.findViewById(R.id.btn_next_step).getVisibility());

        search.finish();
        // The search's result reaches the shop only through receiveResult, after which the shop's
        // rice row shows the 1 added in the search.
        shadowOf(shop).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("1", ((TextView) row(goods, "东北大米 5kg").findViewById(R.id.tv_buy_nums)).getText().toString());

        // the word is in the history the next time, until it is cleared
        GoodsSearchNewActivity again = Robolectric.buildActivity(GoodsSearchNewActivity.class, intent).setup().get();
        // A second build from the same intent starts a new activity, so a word showing first in
        // the history must have been saved rather than kept in memory.
        ViewGroup history = (ViewGroup) again.findViewById(R.id.lv_search_history);
        assertEquals("米", ((TextView) history.getChildAt(0)).getText().toString());
        again.findViewById(R.id.btn_clean_history).performClick();
        assertEquals(0, history.getChildCount());
        // A third build confirms that the clearing was saved as well, not only applied to the
        // shown views.
        assertEquals(0, ((ViewGroup) Robolectric.buildActivity(GoodsSearchNewActivity.class, intent).setup().get()
                .findViewById(R.id.lv_search_history)).getChildCount());
    }
}
