/*
 * Checks the older shop screens, each built from the intent the previous screen started.
 * TestServer.started picks that intent, skipping intents without a component. A shop link goes
 * through LogoActivity into ShopActivity; from there the test opens a good's detail and the old
 * search. A category from the more-categories grid opens its goods grid, where a good is added to
 * the cart and opened. Finally, the shop info screen is built for a saved community and starts a
 * dial and the shop.
 */
package com.welralio.yuebei.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.welralio.core.view.common.BGATitlebar;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.GoodDetailNewAcitvity;
import com.welralio.yuebei.activity.haolinju.GoodsSearchActivity;
import com.welralio.yuebei.activity.haolinju.MoreProvidersMenuCategoryActivity;
import com.welralio.yuebei.activity.haolinju.ShopActivity;
import com.welralio.yuebei.activity.haolinju.ShopGridListActivity;
import com.welralio.yuebei.activity.haolinju.ShopInfoActivity;
import com.welralio.yuebei.activity.main.LogoActivity;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.entity.haolinju.ProvidersMenuCategory;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.prefs.CommunityPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.welralio.yuebei.haolinju.ShopTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The older shop screens, each started with its own intent. */
@RunWith(RobolectricTestRunner.class)
public class OldShopScreensTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // Clears the static cart that Robolectric keeps from earlier tests.
        AppApplication.goodsList = null;
    }

    @Test
    public void aShopLinkOpensTheShopsMenuWhoseGoodsOpenTheirDetail() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("weile://yuebei/open?type=leshopDetail&shopId=1"));
        Activity logo = Robolectric.buildActivity(LogoActivity.class, link).setup().get();
        Intent intent = TestServer.started(logo);
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        ListView goods = (ListView) shop.findViewById(R.id.lv_right);
        // The test waits until the list holds more than one entry, which shows that the goods have
        // arrived from the server.
        TestServer.await(() -> goods.getAdapter().getCount() > 1);
        assertEquals("锦绣花园便民服务站", text(shop, R.id.tv_title_top));
        // scrolled to its end, the list shows its last goods
        goods.setSelection(goods.getCount() - 1);
        // A condition that already holds makes await idle the main looper once for 50 ms. That
        // lets the scrolled list lay out its last rows.
        TestServer.await(() -> true);
        assertNotNull(TestServer.findText(goods, "红富士苹果"));
        // Clicking the rice's row opens its detail, which must load the same good by name.
        goods.performItemClick(row(goods, "东北大米 5kg"), goods.getPositionForView(row(goods, "东北大米 5kg")), 0);
        GoodDetailNewAcitvity detail = Robolectric.buildActivity(GoodDetailNewAcitvity.class, TestServer.started(shop)).setup().get();
        TestServer.await(() -> "东北大米 5kg".equals(text(detail, R.id.tv_menu_name)));

        // its search lists the matching goods and clears its history
        shop.findViewById(R.id.btn_search).performClick();
        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class, TestServer.started(shop)).setup().get();
        ((BGATitlebar) search.findViewById(R.id.layout_titlebar)).getSearchEditText().setText("可乐");
        TestServer.findText(search.getWindow().getDecorView(), "搜索").performClick();
        ListView results = (ListView) search.findViewById(R.id.mlv_search_list);
        // As in the newer search, the results hold one entry besides the goods, so 2 means one
        // match.
        assertEquals(1, results.getAdapter().getCount() - 1);
        assertNotNull(row(results, "可口可乐 330ml"));
        // A fresh build from the same intent shows the saved history. Clearing drops the count
        // from 2 to 1, so one entry stays besides the saved words.
        GoodsSearchActivity again = Robolectric.buildActivity(GoodsSearchActivity.class, search.getIntent()).setup().get();
        ListView history = (ListView) again.findViewById(R.id.lv_search_history);
        assertEquals(2, history.getAdapter().getCount());
        again.findViewById(R.id.clean_history).performClick();
        assertEquals(1, history.getAdapter().getCount());
    }

    @Test
    public void aMenuCategoryOfTheMoreCategoriesGridListsItsGoodsWhichOpenTheirDetail() throws Exception {
        // launch() takes the categories as objects, so two of them are built by hand with the
        // store's ids and names.
        List<ProvidersMenuCategory> categories = new ArrayList<>();
        for (String[] row : new String[][]{{"1", "便利超市"}, {"2", "新鲜果蔬"}}) {
            ProvidersMenuCategory category = new ProvidersMenuCategory();
            category.setCategoryId(row[0]);
            category.setCategoryName(row[1]);
            categories.add(category);
        }
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        MoreProvidersMenuCategoryActivity.launch(shop, categories, "1", "锦绣花园便民服务站");
        Activity more = Robolectric.buildActivity(MoreProvidersMenuCategoryActivity.class, TestServer.started(shop)).setup().get();
        ((View) TestServer.findText(more.getWindow().getDecorView(), "新鲜果蔬").getParent()).performClick();
        Activity grid = Robolectric.buildActivity(ShopGridListActivity.class, TestServer.started(more)).setup().get();
        TestServer.await(() -> TestServer.findText(grid.getWindow().getDecorView(), "红富士苹果") != null);
        // The apple's name sits two levels below the row that holds its add button.
        View apple = (View) TestServer.findText(grid.getWindow().getDecorView(), "红富士苹果").getParent().getParent();
        apple.findViewById(R.id.iv_add).performClick();
        assertEquals("已选:1件", text(grid, R.id.tv_total_unit));
        // findViewById returns the first ll_item in the grid. The detail must then show the apple,
        // so that row is the apple's.
        grid.findViewById(R.id.ll_item).performClick();
        GoodDetailNewAcitvity detail = Robolectric.buildActivity(GoodDetailNewAcitvity.class, TestServer.started(grid)).setup().get();
        TestServer.await(() -> "红富士苹果".equals(text(detail, R.id.tv_menu_name)));
    }

    @Test
    public void theShopInfoOfTheBrowsedCommunityDialsTheShop() throws Exception {
        // ShopInfoActivity is built without extras. It works from the community saved in
        // CommunityPrefs, so neighbourhood 101 in city 53 is saved first.
        CommunitysItemEntity community = new CommunitysItemEntity();
        community.setNeighbourhoodsId("101");
        community.setNeighbourhoodsName("锦绣花园");
        community.setCityId("53");
        CommunityPrefs.getInstance().saveCommunity(community);
        Activity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        TestServer.await(() -> "锦绣花园便民服务站".equals(text(info, R.id.tv_ProvidersName)));
        assertEquals("周站长", text(info, R.id.tv_name));
        // The phone row starts ACTION_DIAL with the shop's number, which leaves the call to the
        // user.
        info.findViewById(R.id.ll_phone).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-55550101", dial.getDataString());
        // The about button opens ShopActivity for shop 1, passed in the providersId extra.
        info.findViewById(R.id.btn_about).performClick();
        Intent shop = shadowOf(info).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("providersId"));
    }
}
