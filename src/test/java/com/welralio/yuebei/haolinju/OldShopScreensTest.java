package com.welralio.yuebei.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.GoodDetailNewAcitvity;
import com.welralio.yuebei.activity.haolinju.ShopActivity;
import com.welralio.yuebei.activity.main.LogoActivity;
import com.welralio.yuebei.config.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

import static com.welralio.yuebei.haolinju.ShopTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The older shop screens, each started with its own intent. */
@RunWith(RobolectricTestRunner.class)
public class OldShopScreensTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        AppApplication.goodsList = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The first activity the given one started within the app. */
    static Intent started(Activity activity) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void aShopLinkOpensTheShopsMenuWhoseGoodsOpenTheirDetail() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("weile://yuebei/open?type=leshopDetail&shopId=1"));
        Activity logo = Robolectric.buildActivity(LogoActivity.class, link).setup().get();
        Intent intent = started(logo);
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        ListView goods = (ListView) shop.findViewById(R.id.lv_right);
        TestServer.await(() -> goods.getAdapter().getCount() > 1);
        assertEquals("锦绣花园便民服务站", ShopTest.text(shop, R.id.tv_title_top));
        goods.performItemClick(row(goods, "东北大米 5kg"), goods.getPositionForView(row(goods, "东北大米 5kg")), 0);
        GoodDetailNewAcitvity detail = Robolectric.buildActivity(GoodDetailNewAcitvity.class, started(shop)).setup().get();
        TestServer.await(() -> "东北大米 5kg".equals(ShopTest.text(detail, R.id.tv_menu_name)));
    }
}
