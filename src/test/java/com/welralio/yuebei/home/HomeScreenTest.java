/*
 * Exercises the home tab against the test server: the ad banner at its head, search and its
 * history, the category and same-city lists, a community's masters, the red-packet dialog shown on
 * return, and the scan and binding screens. home builds HomeActivity and waits until the banner's
 * pager has pages, and most tests start from it. serviceNames reads a list by scrolling each
 * RecyclerView row into view so its holder exists, and find searches a view tree depth first.
 * Records are read and added through server.store(), so tests check both the screen and what the
 * server stored.
 */
package com.welralio.yuebei.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.other.WebActivity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pixplicity.easyprefs.library.Prefs;
import com.welralio.yuebei.activity.main.AllTypeActivity;
import com.welralio.yuebei.activity.main.BindCommunityActivity;
import com.welralio.yuebei.activity.main.HomeScanActivity;
import com.welralio.yuebei.activity.main.HomeSearchActivity;
import com.welralio.yuebei.activity.main.HomeSearchsesultActivity;
import com.welralio.yuebei.activity.master.MasterGoodSelectActivity;
import com.welralio.yuebei.activity.master.MasterHomeTalentActivity;
import com.welralio.yuebei.activity.master.MoreInSameCityActivity;
import com.welralio.yuebei.entity.mime.CommunitysItemEntity;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.view.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's head, search and the lists it leads to, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends ServerTest {

    /** The home screen, with its head loaded from the server. */
    static Activity home() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The head loads asynchronously, so the wait covers both the banner existing and its pager
        // having at least one page. The && order means pager is only called once the banner is
        // found.
        TestServer.await(() -> home.findViewById(R.id.autoView_master) != null && pager(home).getAdapter() != null
                && pager(home).getAdapter().getCount() > 0);
        return home;
    }

    static ViewPager pager(Activity home) {
        // Takes the banner's first child as its ViewPager. The cast holds only while
        // ConvenientBanner keeps its pager at child index 0.
        return (ViewPager) ((ConvenientBanner) home.findViewById(R.id.autoView_master)).getChildAt(0);
    }

    @Test
    public void theHeadShowsTheServersAdsOpensTheirLinksAndRefreshesOnPull() throws Exception {
        Activity home = home();
        // The server holds two homepage ads, so the banner has two pages; the ad added below makes
        // three.
        assertEquals(2, pager(home).getAdapter().getCount());
        // Clicking the first page opens WebActivity and passes that ad's link in the url extra.
        pager(home).getChildAt(0).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://yuebei.example.com/events/masters.html", web.getStringExtra("url"));

        // a guest's community (none chosen) has no service station
        home.findViewById(R.id.ll_supermarket).performClick();
        // With no station, the click shows a dialog whose button reads 这就去.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(TestServer.findText(dialog.getWindow().getDecorView(), "这就去"));

        // Adds a third homepage ad record with an image and a link, which only a fresh fetch from
        // the server can show.
        JsonObject ad = new JsonObject();
        ad.addProperty("position", "homepage");
        ad.addProperty("advImageUrl", "https://yuebei.example.com/ads/new.png");
        ad.addProperty("relatedLinks", "https://yuebei.example.com/events/new.html");
        server.store().table("advertisements").add(ad);
        SwipeToLoadLayout swipe = find(home.getWindow().getDecorView(), SwipeToLoadLayout.class);
        // setRefreshing(true) is used in place of a drag gesture. The wait then needs the new ad
        // to appear as a third page.
        swipe.setRefreshing(true);
        TestServer.await(() -> pager(home).getAdapter().getCount() == 3);
    }

    @Test
    public void searchListsOnlyTheServicesWhoseNameHoldsTheWordAndKeepsTheHistory() throws Exception {
        Activity home = home();
        home.findViewById(R.id.ib_search).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), next.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(HomeSearchActivity.class, next).setup().get();
        SearchView searchView = (SearchView) search.findViewById(R.id.search_layout);
        TextView button = TestServer.findText(searchView, "搜索");
        // The search button is found by its text inside the SearchView.
        button.performClick();
        assertNull("an empty word is not searched", shadowOf(search).getNextStartedActivity());

        // The word is typed into the first EditText found under the SearchView.
        find(searchView, EditText.class).setText("保洁");
        button.performClick();
        next = shadowOf(search).getNextStartedActivity();
        // The word reaches the result screen as the searchText extra.
        assertEquals("保洁", next.getStringExtra("searchText"));
        Activity result = Robolectric.buildActivity(HomeSearchsesultActivity.class, next).setup().get();
        // Only the two services whose names contain 保洁 come back, in the order the server lists
        // them.
        assertEquals(Arrays.asList("新房开荒深度保洁", "日常保洁两小时"), serviceNames(result.findViewById(R.id.layout_root), 2));

        ListView history = (ListView) search.findViewById(R.id.lv_search_history);
        // The word just searched is history item 0. Clearing the history empties both the adapter
        // and the list stored in Hawk under HAWK_KEY_HOME_HISTORY_LIST, so the history is kept
        // there.
        assertEquals("保洁", history.getAdapter().getItem(0));
        search.findViewById(R.id.tv_clean_history).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertTrue(((List<?>) Hawk.get("HAWK_KEY_HOME_HISTORY_LIST")).isEmpty());
    }

    @Test
    public void theAllChoiceOfAllCategoriesListsEveryServiceOfTheCity() throws Exception {
        Activity home = home();
        home.findViewById(R.id.root_view).performClick();
        Activity types = Robolectric.buildActivity(AllTypeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView skills = find(types.findViewById(R.id.layout_root), RecyclerView.class);
        // Waits for the one category, then runs the looper for 100 ms so the RecyclerView lays out
        // its rows. findViewHolderForAdapterPosition returns null for a row that has not been laid
        // out.
        TestServer.await(() -> skills.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(TestServer.findText(types.getWindow().getDecorView(), "维修安装"));
        skills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_view).performClick();
        Intent next = shadowOf(types).getNextStartedActivity();
        // The category's all choice is passed as professionSkillName 全部, so the next screen lists
        // all four services of the city.
        assertEquals("全部", next.getStringExtra("professionSkillName"));
        Activity select = Robolectric.buildActivity(MasterGoodSelectActivity.class, next).setup().get();
        assertEquals(Arrays.asList("新房开荒深度保洁", "日常保洁两小时", "空调清洗保养", "上门水电维修"),
                serviceNames(select.getWindow().getDecorView(), 4));
    }

    @Test
    public void moreInTheSameCityListsTheProfessionsWithTheirSkills() throws Exception {
        Activity home = home();
        home.findViewById(R.id.layout_more_city).performClick();
        Activity more = Robolectric.buildActivity(MoreInSameCityActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) more.findViewById(R.id.lv_job_skills);
        // Professions and their skills share this one list: both 家政保洁 and 日常保洁 are found in it
        // once it has more than five rows.
        TestServer.await(() -> list.getAdapter().getItemCount() > 5);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(TestServer.findText(list, "家政保洁"));
        assertNotNull(TestServer.findText(list, "日常保洁"));

        // a skill opens its own chip and services
        ((View) TestServer.findText(list, "收纳整理").getParent()).performClick();
        Activity select = Robolectric.buildActivity(MasterGoodSelectActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
        ViewPager tabs = (ViewPager) select.findViewById(R.id.vp_showcontent);
        // Reads only the page of the current tab. That page must hold just the one service of the
        // chosen skill.
        View page = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem()).getView();
        assertEquals(Arrays.asList("日常保洁两小时"), serviceNames(page, 1));
    }

    @Test
    public void theCommunitysMastersAreOnlyThatCommunitysServices() throws Exception {
        CommunitysItemEntity community = new CommunitysItemEntity();
        community.setNeighbourhoodsId("102");
        community.setNeighbourhoodsName("枫林苑");
        community.setCityId("53");
        // Community 102, 枫林苑 in city 53, is saved before home is built, so the masters entry
        // passes that name and lists only 102's two services, one priced 90.00.
        CommunityPrefs.getInstance().saveCommunity(community);
        Activity home = home();
        home.findViewById(R.id.ll_expert).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("枫林苑", next.getStringExtra("neighbourhoodsName"));
        Activity masters = Robolectric.buildActivity(MasterHomeTalentActivity.class, next).setup().get();
        assertEquals(Arrays.asList("新房开荒深度保洁", "日常保洁两小时"), serviceNames(masters.findViewById(R.id.fragment), 2));
        assertNotNull(TestServer.findText(masters.findViewById(R.id.fragment), "90.00"));
    }

    @Test
    public void returningHomeAMemberReceivesTheRedPacketsOnceAndTheDialogSaysHowMany() throws Exception {
        TestServer.logIn(server, "13800000001");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Pausing, stopping, restarting and resuming the controller plays a return to the home
        // screen. That return gives the member one red packet and shows the dialog saying so.
        controller.pause().stop().restart().resume();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.vouchers_txt) != null);
        assertEquals(1, redPacketsReceived());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得1个红包", ((TextView) dialog.findViewById(R.id.vouchers_txt)).getText().toString());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());

        // A second return runs the looper for 1.5 s and still finds the old dialog as the latest,
        // so no new dialog appeared and the member still has one red packet.
        controller.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        TestServer.await(() -> ShadowDialog.getLatestDialog() == dialog);
        assertEquals(1, redPacketsReceived());
    }

    /** The red packets that member 1 has received as vouchers. */
    private int redPacketsReceived() {
        int received = 0;
        // Counts only vouchers whose memberId reads "1" and that carry a redPacketsId, so the
        // member's other vouchers are not counted.
        for (JsonObject voucher : server.store().table("memberVouchers")) {
            if ("1".equals(voucher.get("memberId").getAsString()) && voucher.has("redPacketsId")) {
                received++;
            }
        }
        return received;
    }

    @Test
    public void theScanOverlayAndTheBindingScreenCloseAsTheirCodeSays() throws Exception {
        Activity scan = Robolectric.buildActivity(HomeScanActivity.class).setup().get();
        scan.findViewById(R.id.scan).performClick();
        assertTrue(scan.isFinishing());
        // Closing the overlay finishes it and records close_home_scan_show as true in Prefs.
        assertTrue(Prefs.getBoolean("close_home_scan_show", false));

        Activity bind = Robolectric.buildActivity(BindCommunityActivity.class).setup().get();
        TestServer.findText(bind.getWindow().getDecorView(), "暂不绑定").performClick();
        assertTrue(bind.isFinishing());
        // A new binding screen is built because the first one has already finished; each button is
        // checked on its own instance.
        bind = Robolectric.buildActivity(BindCommunityActivity.class).setup().get();
        bind.findViewById(R.id.bt_retry_button).performClick();
        assertTrue(bind.isFinishing());
    }

    /** The names of the services that the first list under the view shows, once it has the given number. */
    static List<String> serviceNames(View root, int count) throws Exception {
        // Waits until a RecyclerView exists under root and holds at least count items. Rows beyond
        // count are still read, so a longer list makes an equality assertion fail.
        TestServer.await(() -> find(root, RecyclerView.class) != null && find(root, RecyclerView.class).getAdapter().getItemCount() >= count);
        RecyclerView list = find(root, RecyclerView.class);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to and given 100 ms of looper time so that its holder exists.
            // Rows without item_tv_name are skipped, so they add no names.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            TextView name = (TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked first, then each child in order, so the first match in
        // depth-first order is returned. null means no view of the type exists under root.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
