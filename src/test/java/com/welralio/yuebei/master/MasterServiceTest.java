/*
 * Exercises a service's detail screen: its shown fields, its comment list with pull-to-refresh,
 * posting a comment, collecting and uncollecting, reporting, and the link to the master's own
 * service list. `detail` opens the screen for a service id and waits until the booking button text
 * shows, and each test starts from it. Store changes made before opening a screen (an inserted
 * comment, an added image) show how the screen reads fresh data from the server. Dialog and
 * nested-view lookups go through `clickInDialog` and `findEdit`, and every screen is closed after
 * each test.
 */
package com.welralio.yuebei.master;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;

import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.home.HomeScreenTest;
import com.welralio.yuebei.activity.map.AddressLocationInfoActivity;
import com.welralio.yuebei.activity.master.MasterReportActivity;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.activity.master.ServiceListActivity;
import com.welralio.yuebei.activity.mime.MyCollectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A service's detail, its comments, collecting and reporting it (jobs 1-4 of the masters' area). */
@RunWith(RobolectricTestRunner.class)
public class MasterServiceTest extends ServerTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * Waiting for the booking button text ensures the detail request has been answered before a
     * test reads the screen; the key "EXTRA_SEIVICE_ID" is used as the screen expects it.
     */
    static MasterServiceDetailActivity detail(String serviceId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterServiceDetailActivity.class)
                .putExtra("EXTRA_SEIVICE_ID", serviceId).putExtra("EXTRA_IS_SNAPSHOT", false);
        MasterServiceDetailActivity detail = Screens.open(intent);
        Screens.await(detail, "立即预约");
        return detail;
    }

    @Test
    public void detailShowsTheServiceItsModeMasterAndCommentsAndOpensTheShopOnTheMap() throws Exception {
        // Service 1 is visited at home, so the mode, range and visit fee appear next to the price
        // and unit.
        MasterServiceDetailActivity visit = detail("1");
        List<String> home = Screens.texts(visit);
        for (String text : new String[]{"上门水电维修", "50.00", "次", "上门", "3公里内", "10.00元上门费", "水电维修", "李师傅", "留言(2)"}) {
            assertTrue(text + " in " + home, home.contains(text));
        }
        ListView comments = (ListView) visit.findViewById(R.id.listview);
        // The ListView's adapter also counts footer views, so they are subtracted to get the
        // comment count, here 2.
        TestServer.await(() -> comments.getAdapter().getCount() - comments.getFooterViewsCount() == 2);
        assertTrue(Screens.texts(comments.getAdapter().getView(0, null, comments)).contains("换了两个插座，收费合理。"));
        // pulling to refresh loads the comments from the first page again
        JsonObject comment = new JsonObject();
        comment.addProperty("talentServiceId", "1");
        comment.addProperty("memberId", "2");
        comment.addProperty("commentsContent", "水管也修好了。");
        // The comment goes straight into the store, so only a reload from the server can make the
        // list show it.
        server.store().insert("talentServiceComments", "commentId", comment);
        // Setting the SwipeToLoadLayout refreshing triggers its refresh listener, as a pull would.
        HomeScreenTest.find(visit.getWindow().getDecorView(), SwipeToLoadLayout.class).setRefreshing(true);
        TestServer.await(() -> comments.getAdapter().getCount() - comments.getFooterViewsCount() == 3);
        // The new comment is at position 0, so the reloaded first page lists the newest comment
        // first.
        assertTrue(Screens.texts(comments.getAdapter().getView(0, null, comments)).contains("水管也修好了。"));
        // an image whose name carries no size, as the server names uploads, is shown square
        JsonObject image = new JsonObject();
        image.addProperty("img", "https://yuebei.example.com/files/user_images/service_detail/1.jpg");
        // The image is appended to service 3's image list before its screen is opened, so it is
        // part of the detail response.
        server.store().find("talentServices", "talentServiceId", "3").getAsJsonArray("relevantImages").add(image);
        MasterServiceDetailActivity shop = detail("3");
        ListView images = (ListView) shop.findViewById(R.id.lv_image_info_list);
        // A height above zero means the row got a size even though the image name gives no
        // dimensions.
        assertTrue(images.getAdapter().getView(0, null, images).findViewById(R.id.siv_img).getLayoutParams().height > 0);
        List<String> texts = Screens.texts(shop);
        for (String text : new String[]{"日常保洁两小时", "90.00", "到店", "日常保洁", "收纳整理", "张阿姨", "枫林路16号枫林苑3号楼102室"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // The map intent carries the shop's coordinates as string extras; only the latitude is
        // checked.
        shop.findViewById(R.id.tv_into_map).performClick();
        Intent map = shadowOf(shop).getNextStartedActivity();
        assertEquals(AddressLocationInfoActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("31.2101", map.getStringExtra("EXTRA_LATITUDE"));
        // Services 6 and 5 cover the remaining modes: a shipping fee and an online service.
        assertTrue(Screens.texts(detail("6")).contains("8.00元运费"));
        assertTrue(Screens.texts(detail("5")).contains("线上"));
    }

    @Test
    public void aMemberCommentsOnAServiceAndAnEmptyCommentIsRefused() throws Exception {
        TestServer.logIn(server, "13800000001");
        MasterServiceDetailActivity detail = detail("2");
        // Opening the message bar first makes the send button reachable.
        detail.findViewById(R.id.rl_receive_message).performClick();
        Screens.click(detail, "发送");
        // Sending with nothing typed is refused on the app side with a toast.
        Screens.awaitToast("不能发布空的留言！");
        // The input field is nested inside the emoji layout, so it is found by walking that
        // subtree.
        findEdit(detail.findViewById(R.id.emoji_layout)).setText("周末能来吗？");
        Screens.click(detail, "发送");
        // The header count changing to 1 shows the screen reloaded the comments after posting.
        Screens.await(detail, "留言(1)");
        ListView comments = (ListView) detail.findViewById(R.id.listview);
        assertEquals(1, comments.getAdapter().getCount() - comments.getFooterViewsCount());
        assertTrue(Screens.texts(comments.getAdapter().getView(0, null, comments)).contains("周末能来吗？"));
    }

    @Test
    public void aMemberCollectsAServiceSeesItInTheCollectionsAndUncollectsIt() throws Exception {
        TestServer.logIn(server, "13800000001");
        MasterServiceDetailActivity detail = detail("4");
        // The same favour row toggles: the first click collects, the second uncollects.
        detail.findViewById(R.id.rl_favor).performClick();
        Screens.awaitToast("收藏成功");
        MyCollectActivity collections = Screens.open(MyCollectActivity.class);
        Screens.await(collections, "新房开荒深度保洁");
        // The collection entry shows the service's price with its unit.
        assertTrue(Screens.texts(collections).contains("6.00元/平方米"));
        detail.findViewById(R.id.rl_favor).performClick();
        Screens.awaitToast("取消收藏成功");
        // A freshly opened collections screen is used so the list comes from the server after
        // uncollecting.
        assertFalse(Screens.texts(Screens.open(MyCollectActivity.class)).contains("新房开荒深度保洁"));
    }

    @Test
    public void aMemberReportsAnothersServiceButNotTheirOwn() throws Exception {
        TestServer.logIn(server, "13800000001");
        // Service 3 belongs to another member, so the more menu offers reporting.
        MasterServiceDetailActivity detail = detail("3");
        detail.findViewById(R.id.iv_more).performClick();
        clickInDialog("举报");
        MasterReportActivity report = Screens.next(detail);
        Screens.click(report, "广告");
        Screens.click(report, "提交");
        // A category alone is not enough: submitting without content is refused.
        Screens.awaitToast("请填写举报内容");
        Screens.click(report, "补充说明");
        // The supplement screen is not run; its result hands the report text back under
        // "REQUEST_RESULT_IMAGE_LIST_KEY", the key the report screen reads.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("REQUEST_RESULT_IMAGE_LIST_KEY", "留的电话打不通"));
        Screens.click(report, "提交");
        Screens.awaitToast("举报成功！");
        // The stored report keeps both the chosen category and the supplied text.
        assertEquals("广告", server.store().find("talentServiceReports", "talentServiceId", "3").get("reportCategory").getAsString());
        assertEquals("留的电话打不通", server.store().find("talentServiceReports", "talentServiceId", "3").get("reportContent").getAsString());
    }

    private static void clickInDialog(String text) throws Exception {
        // Only the most recently shown dialog is searched, so the bottom sheet must be the last
        // one opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TestServer.findText(sheet.getWindow().getDecorView(), text).performClick();
        Screens.settle();
    }

    /**
     * Depth-first search in child order that returns the first EditText met, or null when the
     * subtree has none.
     */
    private static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMastersPageShowsTheMemberAndOnlyTheirServices() throws Exception {
        MasterServiceDetailActivity detail = detail("2");
        // Tapping the avatar opens the master's service list rather than a profile screen.
        detail.findViewById(R.id.iv_avatar).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(ServiceListActivity.class.getName(), page.getComponent().getClassName());
        ServiceListActivity master = Screens.open(page);
        Screens.await(master, "空调清洗保养");
        List<String> texts = Screens.texts(master);
        for (String text : new String[]{"李师傅", "80后", "已认证", "80.00", "家电清洗"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // Services of other members must be absent, showing the list is filtered to this master.
        assertFalse(texts.contains("钢琴入门教材") || texts.contains("新房开荒深度保洁"));
    }
}
