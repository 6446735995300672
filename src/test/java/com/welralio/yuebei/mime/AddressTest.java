/*
 * Exercises a member's address book end to end against the test server: the list, the add and edit
 * screen, and the map screens that pick a place. Lists and edit screens are built with Robolectric
 * from the intents their parents start, and results are passed back by hand through receiveResult.
 * Because the tests use asynchronous requests, they poll with TestServer.await instead of
 * asserting at once. Server state is checked in the store's "addresses" table. Some tests set a
 * system property for the device position and clear it in finally so that later tests don't see
 * it.
 */
package com.welralio.yuebei.mime;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.other.SettingActivity;
import com.welralio.yuebei.activity.map.AddressLocationInfoActivity;
import com.welralio.yuebei.activity.map.AddressLocationSelectActivity;
import com.welralio.yuebei.activity.map.AddressMapSearchActivity;
import com.welralio.yuebei.activity.mime.AddressEditActivity;
import com.welralio.yuebei.activity.mime.AddressListActivity;
import com.welralio.yuebei.entity.mime.UserAddressEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's addresses (seed member 1 has two, the first the default), with places picked on the map. */
public class AddressTest extends MineTest {

    /**
     * Logs in as the member, goes settings → address list the way a user taps through, and returns
     * only once the member's phone number shows, which means the list has loaded.
     */
    private Activity addressList() throws Exception {
        TestServer.logIn(server, "13800000001");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_address).performClick();
        Activity list = Robolectric.buildActivity(AddressListActivity.class, started(settings, AddressListActivity.class)).setup().get();
        TestServer.await(() -> TestServer.findText(list.getWindow().getDecorView(), "13800000001") != null);
        return list;
    }

    /** Taps the list's row that shows the text. */
    private static void tapRow(Activity list, String text) {
        View row = TestServer.findText(list.getWindow().getDecorView(), text);
        // Climbs from the text view to the direct child of the RecyclerView, because that row
        // view, not the inner text, receives the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Taps the list's row that shows the text, and opens the screen it starts. */
    private static Activity openRow(Activity list, String text) {
        tapRow(list, text);
        // A tapped row starts the edit screen for a result, so the list later accepts that
        // screen's result.
        return Robolectric.buildActivity(AddressEditActivity.class, startedForResult(list, AddressEditActivity.class).intent).setup().get();
    }

    /** Waits for the edit screen to close and hands its result to the list, which reloads. */
    private static void closed(Activity list, Activity edit) throws Exception {
        TestServer.await(edit::isFinishing);
        // Only the result code is handed back, with null data. Idling the main looper then lets
        // the list's reload request start.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the positive button of the most recent AlertDialog, which the default and delete
     * actions ask the user to confirm.
     */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Taps the view showing the label, such as the title bar's "保存" or "修改".
     */
    private void right(Activity activity, String label) {
        TestServer.findText(activity.getWindow().getDecorView(), label).performClick();
    }

    @Test
    public void anAddressIsAddedWithAPlacePickedOnTheMapThenEditedMadeDefaultAndDeleted() throws Exception {
        // The property sets the position the location client reports, so the map centres there and
        // lists nearby places around it.
        System.setProperty(LocationClient.SETTING, "31.2304,121.4737");
        try {
            Activity list = addressList();
            list.findViewById(R.id.tv_address_add).performClick();
            Activity edit = Robolectric.buildActivity(AddressEditActivity.class, startedForResult(list, AddressEditActivity.class).intent).setup().get();
            // A new address has no default button, as is also checked for an address that is
            // already the default.
            assertEquals(View.GONE, edit.findViewById(R.id.btn_default_address).getVisibility());
            ((EditText) edit.findViewById(R.id.et_contact_name)).setText("王小悦");
            ((EditText) edit.findViewById(R.id.et_contact_phone)).setText("13800000001");
            right(edit, "保存");
            // Saving with only a name and phone is refused until a place has been located.
            assertEquals("请定位你的地址", ShadowToast.getTextOfLatestToast());

            // the map centres on the device's position and its tabs list the places nearby, nearest first
            edit.findViewById(R.id.tv_location_address).performClick();
            ShadowActivity.IntentForResult pick = startedForResult(edit, AddressLocationSelectActivity.class);
            Activity map = Robolectric.buildActivity(AddressLocationSelectActivity.class, pick.intent).setup().get();
            // Waits for the first tab's nearby places to load before switching to the "写字楼" tab.
            TestServer.await(() -> TestServer.findText(map.getWindow().getDecorView(), "锦绣花园小区") != null);
            TestServer.findText(map.getWindow().getDecorView(), "写字楼").performClick();
            TestServer.await(() -> TestServer.findText(map.getWindow().getDecorView(), "和平大厦写字楼") != null);
            ((View) TestServer.findText(map.getWindow().getDecorView(), "和平大厦写字楼").getParent()).performClick();
            assertTrue(map.isFinishing());
            shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
            assertEquals("和平大厦写字楼", ((TextView) edit.findViewById(R.id.tv_location_address)).getText().toString());
            // The detail field is prefilled from the picked place's address and then edited
            // further before saving.
            assertEquals("和平路200号", ((EditText) edit.findViewById(R.id.et_detail_address)).getText().toString());
            ((EditText) edit.findViewById(R.id.et_detail_address)).setText("和平路200号12楼");
            right(edit, "保存");
            closed(list, edit);
            // The list row shows the location name followed directly by the detail address.
            TestServer.await(() -> TestServer.findText(list.getWindow().getDecorView(), "和平大厦写字楼和平路200号12楼") != null);
            JsonObject added = server.store().find("addresses", "address", "和平路200号12楼");
            // The stored latitude is the picked place's, 31.2335, not the device's 31.2304.
            assertEquals(31.2335, added.get("latitude").getAsDouble(), 1e-9);
            // The new address is not the default, since the member already has one.
            assertEquals("0", added.get("isDefault").getAsString());

            Activity change = openRow(list, "和平大厦写字楼和平路200号12楼");
            ((EditText) change.findViewById(R.id.et_contact_name)).setText("王先生");
            right(change, "修改");
            closed(list, change);
            assertEquals("王先生", added.get("addressPersName").getAsString());

            Activity makeDefault = openRow(list, "和平大厦写字楼和平路200号12楼");
            makeDefault.findViewById(R.id.btn_default_address).performClick();
            confirm();
            closed(list, makeDefault);
            // The "默认" marker is searched for only within the new row's parent, so the default
            // shown on another row doesn't count.
            TestServer.await(() -> TestServer.findText((View) TestServer.findText(list.getWindow().getDecorView(),
                    "和平大厦写字楼和平路200号12楼").getParent(), "默认") != null);
            assertEquals("1", added.get("isDefault").getAsString());
            // Making the new address the default clears the mark on address 1.
            assertEquals("0", server.store().find("addresses", "addressId", "1").get("isDefault").getAsString());

            Activity delete = openRow(list, "和平大厦写字楼和平路200号12楼");
            // The address is now the default, so the edit screen hides the button that makes it
            // the default.
            assertEquals(View.GONE, delete.findViewById(R.id.btn_default_address).getVisibility());
            delete.findViewById(R.id.btn_delete_address).performClick();
            confirm();
            TestServer.await(delete::isFinishing);
            assertEquals(null, server.store().find("addresses", "address", "和平路200号12楼"));
            // the default passes on to an address that is left
            assertEquals("1", server.store().find("addresses", "addressId", "1").get("isDefault").getAsString());
        } finally {
            System.clearProperty(LocationClient.SETTING);
        }
    }

    @Test
    public void inSelectModeTheChosenAddressIsReturned() throws Exception {
        // Select mode is switched on by the boolean extra "EXTRA_IS_SELECTE_MODE". A tapped row is
        // then chosen instead of opened, and "确定" returns it.
        TestServer.logIn(server, "13800000001");
        Intent select = new Intent().putExtra("EXTRA_IS_SELECTE_MODE", true);
        Activity list = Robolectric.buildActivity(AddressListActivity.class, select).setup().get();
        TestServer.await(() -> TestServer.findText(list.getWindow().getDecorView(), "和平路小学门卫室") != null);
        tapRow(list, "和平路小学门卫室");
        right(list, "确定");
        assertTrue(list.isFinishing());
        // The chosen address comes back as a serializable UserAddressEntity under
        // "RESULT_DATA_KEY"; the tapped row is the seed address with id "2".
        UserAddressEntity chosen = (UserAddressEntity) shadowOf(list).getResultIntent().getSerializableExtra("RESULT_DATA_KEY");
        assertEquals("2", chosen.getAddressId());
    }

    @Test
    public void aPlaceIsFoundByKeywordAroundTheMapsCentre() throws Exception {
        // The search screen reads this static position as the map centre, so it must be set before
        // the screen is built.
        AddressLocationSelectActivity.currentLocation = new LatLng(31.2304, 121.4737);
        Activity search = Robolectric.buildActivity(AddressMapSearchActivity.class).setup().get();
        EditText input = findEdit(search.getWindow().getDecorView());
        input.setText("学校");
        TestServer.findText(search.getWindow().getDecorView(), "搜索").performClick();
        TestServer.await(() -> TestServer.findText(search.getWindow().getDecorView(), "和平路实验学校") != null);
        // 枫林路小学学校 is 3 km away
        assertEquals(null, TestServer.findText(search.getWindow().getDecorView(), "枫林路小学学校"));
        ((View) TestServer.findText(search.getWindow().getDecorView(), "和平路实验学校").getParent()).performClick();
        // The search result is a parcelable PoiInfo, unlike the address list's serializable
        // entity.
        assertEquals("和平路实验学校", ((PoiInfo) shadowOf(search).getResultIntent().getParcelableExtra("RESULT_DATA_KEY")).name);
    }

    /**
     * Depth-first in child order, returns the first EditText under the root, or null if there is
     * none.
     */
    private static EditText findEdit(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aServicesPlaceOffersTheRouteInTheMapAppsInstalled() throws Exception {
        // The device is placed away from the target so a route can be asked for.
        System.setProperty(LocationClient.SETTING, "31.2101,121.4552");
        try {
            Intent intent = new Intent().putExtra("EXTRA_POI_LOCATION_ADDRESS", "锦绣花园")
                    .putExtra("EXTRA_LATITUDE", "31.2304").putExtra("EXTRA_LONGITUDE", "121.4737");
            Activity info = Robolectric.buildActivity(AddressLocationInfoActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            TestServer.findText(info.getWindow().getDecorView(), "其他地图").performClick();
            // The map app list appears in a dialog, so its texts are looked up in the dialog's
            // window, not the screen's.
            TestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图").performClick();
            // The chosen map app isn't installed, so a toast is shown instead of a route.
            assertEquals("手机未安装百度地图", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty(LocationClient.SETTING);
        }
    }

    /** Searches the places nearby with the stand-in, as POIInfoListFragment does, and returns the names found. */
    private static List<String> nearby(String keyword, int radius, int page, int capacity) throws Exception {
        List<String> names = new ArrayList<>();
        // A one-element array, because the listener can only capture an effectively final variable
        // yet has to report completion to the polling wait.
        boolean[] done = new boolean[1];
        PoiSearch search = PoiSearch.newInstance();
        search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                for (PoiInfo poi : result.getAllPoi()) {
                    names.add(poi.name);
                }
                done[0] = true;
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
            }
        });
        // Searches around the same centre the other tests use, sorted nearest first, with the
        // radius in metres and pages counted from 0.
        search.searchNearby(new PoiNearbySearchOption().location(new LatLng(31.2304, 121.4737)).keyword(keyword)
                .radius(radius).sortType(PoiSortType.distance_from_near_to_far).pageCapacity(capacity).pageNum(page));
        TestServer.await(() -> done[0]);
        return names;
    }

    @Test
    public void thePlaceSearchKeepsTheRadiusOrdersNearestFirstAndPages() throws Exception {
        // Within 1000 m two residential compounds are found; widening to 5000 m adds a third,
        // still in nearest-first order.
        assertEquals(java.util.Arrays.asList("锦绣花园小区", "和平新村小区"), nearby("小区", 1000, 0, 10));
        assertEquals(java.util.Arrays.asList("锦绣花园小区", "和平新村小区", "枫林苑小区"), nearby("小区", 5000, 0, 10));
        // With a page capacity of 2, page 0 holds the first two of the three results, so page 1
        // holds only the farthest.
        assertEquals(java.util.Arrays.asList("枫林苑小区"), nearby("小区", 5000, 1, 2));
        assertEquals(java.util.Arrays.asList("和平大厦写字楼", "人民广场写字楼"), nearby("写字楼", 1000, 0, 10));
    }

    @Test
    public void theDefaultAddressIsTheOneTheServerMarksAndTheFirstAddressBecomesIt() throws Exception {
        UserAddressEntity address = new UserAddressEntity();
        address.setIsDefaultAddress("1");
        // The flag is the server's string "1" for default and "0" otherwise.
        assertTrue(address.isDefaultAddress());
        address.setIsDefaultAddress("0");
        assertFalse(address.isDefaultAddress());

        TestServer.logIn(server, "13700000003");
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("addressPersName", "张阿姨");
        params.put("addressPersMobile", "13700000003");
        params.put("locationAddress", "枫林苑小区");
        // Adds the same address twice over the API. Of the two new rows at the end of the table,
        // the first is marked default and the second is not.
        TestServer.request(com.welralio.yuebei.api.ApiRequestCode.requestAppAddAddress, params, 1, java.util.Map.class);
        TestServer.request(com.welralio.yuebei.api.ApiRequestCode.requestAppAddAddress, params, 1, java.util.Map.class);
        List<JsonObject> rows = server.store().table("addresses");
        assertEquals("1", rows.get(rows.size() - 2).get("isDefault").getAsString());
        assertEquals("0", rows.get(rows.size() - 1).get("isDefault").getAsString());
    }
}
