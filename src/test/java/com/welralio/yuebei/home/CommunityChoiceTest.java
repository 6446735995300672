/*
 * Tests choosing a city and a community against the server store, with the device location fixed
 * by setUp and cleared again by tearDown. Screens open in a chain: each step clicks a view, and
 * launch builds the activity that the last screen started from that very intent. names and row
 * scroll each list position into view so its holder is bound, then read the community name on it.
 * One helper is shared with SwitchCommunityTest, and the later checks read both the app's saved
 * community and the rows in the server store.
 */
package com.welralio.yuebei.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.common.CommonSearchActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.other.CitySectionListActivity;
import com.welralio.yuebei.activity.other.CitySelectActivity;
import com.welralio.yuebei.activity.other.SelectCommunityActivity;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.session.CommunityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.ydh.baidumaplib.location.client.LocationManager2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a city and a community from the home title, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityChoiceTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // the phone is near 枫林苑 in 上海市
        BDLocation here = new BDLocation();
        // A GPS fix type marks this test location as a real fix. The city code "53" matches the
        // cityId of the communities used below.
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(31.2110);
        here.setLongitude(121.4560);
        here.setCity("上海市");
        here.setCityCode("53");
        here.setAddrStr("枫林路20号");
        LocationClient.setTestLocation(here);
    }

    @After
    public void tearDown() throws Exception {
        // The test location is cleared first, then LocationManager2's cached lastLocation is
        // cleared by reflection. That field is static, so it would otherwise carry this fix into
        // later tests.
        LocationClient.setTestLocation(null);
        Field last = LocationManager2.class.getDeclaredField("lastLocation");
        last.setAccessible(true);
        last.set(null, null);
    }

    @Test
    public void aGuestChoosesTheLocatedCitysNearestCommunityAndHomeTurnsToIt() throws Exception {
        // The area in the home title opens the city list, which is launched from the intent home
        // started.
        Activity home = HomeScreenTest.home();
        home.findViewById(R.id.title_search_area).performClick();
        Activity cities = launch(home);
        TextView located = (TextView) cities.findViewById(R.id.tv_location);
        // Main-thread work due within 500 ms runs before the located city is read from the top of
        // the list.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("上海市", located.getText().toString());
        // The city list loads from the server separately. The test waits until a city other than
        // the located one is shown, then clicks the row that holds the 上海市 text.
        TestServer.await(() -> TestServer.findText(cities.findViewById(R.id.list_root), "杭州市") != null);
        ((View) TestServer.findText(cities.findViewById(R.id.list_root), "上海市").getParent()).performClick();
        Activity select = launch(cities);
        // The three communities of the city must be listed in exactly this order.
        assertEquals(Arrays.asList("枫林苑", "静安雅苑", "锦绣花园"), names(select, 3));

        // For a guest, choosing a row starts home and saves the community id in CommunityPrefs;
        // here 枫林苑 is saved as "102". Home's title shows the new name only after 100 ms of
        // main-thread work.
        row(select, "枫林苑").performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertEquals("102", CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("枫林苑", ((TextView) home.findViewById(R.id.tv_community)).getText().toString());
    }

    @Test
    public void theCityListAndTheSearchFindTheCommunitiesOfOtherCities() throws Exception {
        // The community screen is opened straight for city "53", skipping the home and city steps.
        Activity select = selectCommunity("53", "上海市");
        select.findViewById(R.id.rl_search).performClick();
        Intent search = shadowOf(select).getNextStartedActivity();
        assertEquals(CommonSearchActivity.class.getName(), search.getComponent().getClassName());
        Activity searching = Robolectric.buildActivity(CommonSearchActivity.class, search).setup().get();
        // Typing 锦绣 and pressing 搜索 must leave exactly one result, which shows the search reaches
        // communities by part of their name.
        HomeScreenTest.find(searching.getWindow().getDecorView(), EditText.class).setText("锦绣");
        TestServer.findText(searching.getWindow().getDecorView(), "搜索").performClick();
        assertEquals(Arrays.asList("锦绣花园"), names(searching, 1));

        // the title opens the local city list, whose choice goes back to the community list
        TestServer.findText(select.getWindow().getDecorView(), "上海市").performClick();
        // The title of the community list opens CitySectionListActivity. The test calls its
        // onCitySelected directly with 杭州市 and "54" instead of tapping a row.
        Activity local = launch(select);
        assertEquals(CitySectionListActivity.class, local.getClass());
        ((CitySectionListActivity) local).onCitySelected("杭州市", "54");
        Intent back = shadowOf(local).getNextStartedActivity();
        assertEquals(SelectCommunityActivity.class.getName(), back.getComponent().getClassName());
        // The city choice starts a new community screen for 杭州市, and that screen must list only
        // 滨江一号.
        Activity hangzhou = Robolectric.buildActivity(SelectCommunityActivity.class, back).setup().get();
        assertEquals(Arrays.asList("滨江一号"), names(hangzhou, 1));
    }

    @Test
    public void aMemberWithoutACommunityBindsTheChosenOne() throws Exception {
        // Signing in as this member must leave them without a bound community, so the choice below
        // binds one instead of only saving it.
        TestServer.logIn(server, "13500000005");
        assertEquals(false, CommunityManager.hasCommunity());
        Activity home = HomeScreenTest.home();
        // This is a touch rather than performClick, so a view lying on top of the icon would take
        // it.
        tap(home.findViewById(R.id.ic_location));
        Activity cities = launch(home);
        TestServer.await(() -> TestServer.findText(cities.findViewById(R.id.list_root), "上海市") != null);
        ((View) TestServer.findText(cities.findViewById(R.id.list_root), "上海市").getParent()).performClick();
        Activity select = launch(cities);
        // The return value is ignored; the call only waits until three rows are listed and bound.
        names(select, 3);
        row(select, "锦绣花园").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // For a member, choosing asks for confirmation first. Only the positive button binds 锦绣花园
        // as "101", both in CommunityManager and on the member's row in the server store.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> CommunityManager.hasCommunity());
        assertEquals("101", CommunityManager.getInstance().getCommunityId());
        assertEquals("101", server.store().find("members", "phoneNumber", "13500000005").get("neighbourhoodsId").getAsString());
    }

    @Test
    public void aCommunityTheServerHasNotStoredIsStoredWhenChosen() throws Exception {
        // The added community has a map uid but no neighbourhoodsId, so the server has not stored
        // it yet.
        JsonObject place = new JsonObject();
        place.addProperty("uid", "map-0001");
        place.addProperty("neighbourhoodsName", "徐汇新村");
        place.addProperty("neighbourhoodsAddress", "漕溪路99号");
        place.addProperty("cityId", "53");
        place.addProperty("latitude", "31.1900");
        place.addProperty("longitude", "121.4400");
        server.store().table("communities").add(place);
        Activity select = selectCommunity("53", "上海市");
        // The added row makes the city's list four communities long.
        names(select, 4);
        row(select, "徐汇新村").performClick();
        // The saved community turns to "202" only after the server has answered, so the test waits
        // for it.
        TestServer.await(() -> "202".equals(CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId()));
        assertEquals("徐汇新村", CommunityPrefs.getInstance().loadCommunity().getCommunityName());
        // The object read here is the one added to the table, so this passes only if the server
        // writes the new id into that same object.
        assertEquals("202", place.get("neighbourhoodsId").getAsString());
    }

    /**
     * This builds the intent that SelectCommunityActivity reads its city from: a CityEntity under
     * the "cityEntity" extra with the given id and name.
     */
    private static Activity selectCommunity(String cityId, String cityName) {
        com.welralio.yuebei.entity.other.CityEntity city = new com.welralio.yuebei.entity.other.CityEntity();
        city.setRegionId(cityId);
        city.setRegionName(cityName);
        Intent intent = new Intent().setClassName("com.welralio.yuebei", SelectCommunityActivity.class.getName());
        intent.putExtra("cityEntity", city);
        return Robolectric.buildActivity(SelectCommunityActivity.class, intent).setup().get();
    }

    /** Launches the activity that the given one started last. */
    /** Taps the view as a finger does, in its parent: the touch goes to whichever view under it takes it. */
    private static void tap(View view) {
        // getLeft and getTop are relative to the parent, so the touch is sent to the parent in the
        // same coordinates. For example, a 100 by 40 view at (20, 60) is touched at (70, 80).
        // Unlike WalkTest's tap, nothing is scrolled into view or checked first.
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View parent = (View) view.getParent();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The class is loaded from the started intent's component name, so a caller gets whichever
     * screen was actually started and can check its type afterwards.
     */
    private static Activity launch(Activity from) throws Exception {
        Intent next = TestServer.started(from);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The communities that the screen lists, once it lists the given number. */
    private static List<String> names(Activity screen, int count) throws Exception {
        // count is a minimum: the method waits until at least that many rows exist, then returns
        // every row the adapter has.
        TestServer.await(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() >= count);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<String> names = new ArrayList<>();
        RecyclerView list = list(screen);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and the looper idled so its holder is bound. Without
            // this, rows outside the screen would give a null holder.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_comname)).getText().toString());
        }
        return names;
    }

    static View row(Activity screen, String name) {
        RecyclerView list = list(screen);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) item.findViewById(R.id.tv_comname)).getText().toString())) {
                // The click target is the row's item_root, not the item view itself.
                return item.findViewById(R.id.item_root);
            }
        }
        // Failing with the missing name makes a renamed or missing community show up in the test
        // report.
        throw new AssertionError("no row " + name);
    }

    private static RecyclerView list(Activity screen) {
        // The screen's first RecyclerView found in its window is taken as its list, so each screen
        // used here must have only one.
        return HomeScreenTest.find(screen.getWindow().getDecorView(), RecyclerView.class);
    }
}
