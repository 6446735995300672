/*
 * Opens three shop screens directly, each from the intent its own launch or start method builds: a
 * shop's about page, the goods detail pager, and the talent list of a profession.
 * TestServer.started supplies the intent that such a method started from a plain Activity, and
 * that intent is passed to buildActivity. The goods and talent tests take their data from server
 * requests and waits, so their assertions follow the records the server holds.
 */
package com.welralio.yuebei.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.GoodsDetailActivity;
import com.welralio.yuebei.activity.haolinju.MarkManListAcivity;
import com.welralio.yuebei.activity.haolinju.ShopAboutActivity;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.prefs.CommunityPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The other older shop screens, each started with its own intent. */
@RunWith(RobolectricTestRunner.class)
public class OtherShopScreensTest extends ServerTest {

    @Test
    public void theShopsAboutShowsItsNameAndTextAndCloses() throws Exception {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        // launch takes the shop's text first and its name second, as the two assertions below
        // show.
        ShopAboutActivity.launch(shop, "送货上门，满20元起送", "锦绣花园便民服务站");
        Activity about = Robolectric.buildActivity(ShopAboutActivity.class, TestServer.started(shop)).setup().get();
        assertEquals("锦绣花园便民服务站", text(about, R.id.tv_shop_name));
        assertEquals("送货上门，满20元起送", text(about, R.id.tv_main_text));
        about.findViewById(R.id.btn_close).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void theGoodsPagerShowsTheChosenGoodWhosePlusAddsItToTheList() throws Exception {
        ArrayList<GoodsItemEntity> goods = new ArrayList<>();
        for (String id : new String[]{"101", "102"}) {
            // Each good is fetched with a requestProvidersGoodsDetail call for its id, so list
            // index 0 holds good 101 and index 1 holds good 102.
            goods.add((GoodsItemEntity) TestServer.request(ApiRequestCode.requestProvidersGoodsDetail,
                    Collections.singletonMap("goodsId", id), 0, GoodsItemEntity.class).target);
        }
        // The activity reads its goods and shop name from static fields. They must be set before
        // the activity is built, and they stay set after the test ends.
        GoodsDetailActivity.goodsList = goods;
        GoodsDetailActivity.shopName = "1";
        // selectMenuIndex 1 opens the pager at the second good, id 102, whose page shows 乐事薯片 原味.
        Intent intent = new Intent().putExtra("selectMenuIndex", 1);
        intent.setClassName("com.welralio.yuebei", GoodsDetailActivity.class.getName());
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        // The name view's parent is taken as the good's page, so the price and the plus button are
        // looked up in that page and not in a neighbouring one.
        View page = (View) TestServer.findText(controller.get().getWindow().getDecorView(), "乐事薯片 原味").getParent();
        assertEquals("¥8.50", ((TextView) page.findViewById(R.id.tv_unit_price)).getText().toString());
        page.findViewById(R.id.iv_add).performClick();
        // The plus button writes into the same entity objects that were set on the static list, so
        // the count on goods.get(1) becomes 1.
        assertEquals(1, goods.get(1).cart_nums);
        // on a turn of the phone the system makes the pages again
        assertNotNull(TestServer.findText(controller.recreate().get().getWindow().getDecorView(), "乐事薯片 原味"));
    }

    @Test
    public void theTalentListOfAProfessionNarrowsToTheSkillChosenInItsPopup() throws Exception {
        CommunitysItemEntity community = new CommunitysItemEntity();
        // The talent list is loaded for the saved community, so community 101 in city 53 is saved
        // before the screen is built.
        community.setNeighbourhoodsId("101");
        community.setCityId("53");
        CommunityPrefs.getInstance().saveCommunity(community);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MarkManListAcivity.start(home, "2", "维修安装", "水电 家电 门窗", "0", "");
        Activity list = Robolectric.buildActivity(MarkManListAcivity.class, TestServer.started(home)).setup().get();
        View root = list.getWindow().getDecorView();
        // Waits for the unfiltered list to show a service from another skill before anything is
        // counted or filtered.
        TestServer.await(() -> TestServer.findText(root, "空调清洗保养") != null);
        assertEquals("浏览 1", text(list, R.id.tv_count));  // the profession's browse count, kept by the server
        ListView skills = (ListView) list.findViewById(R.id.lv_area);
        TestServer.await(() -> skills.getAdapter().getCount() == 3);
        // The popup is opened before the skill row is looked up and clicked in its list.
        list.findViewById(R.id.rl_type_window).performClick();
        View skill = ShopTest.row(skills, "水电维修");
        skills.performItemClick(skill, skills.getPositionForView(skill), 0);
        // The filtered fetch removes 空调清洗保养 from the screen. The count then rises from 浏览 1 to 浏览
        // 2, so the server counted the second fetch too.
        TestServer.await(() -> TestServer.findText(root, "空调清洗保养") == null);
        assertEquals("水电维修", text(list, R.id.tv_type));
        assertTrue(TestServer.findText(root, "上门水电维修").isShown());
        assertEquals("浏览 2", text(list, R.id.tv_count));
    }
}
