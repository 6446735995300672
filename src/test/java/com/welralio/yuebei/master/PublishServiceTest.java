/*
 * Drives a logged-in master through publishing a service from the home screen's centre button,
 * then checks what the screen shows, which toasts appear and what the test server stores. Each
 * test starts on the publish screen that setUp opens. Screens that the publish screen starts for a
 * result are opened, used and then handed back through the shadow's receiveResult. The time and
 * address screens are skipped: their results are built here and delivered directly. The tests
 * share the publish screen field and the temporary photo folder, and tearDown closes every screen
 * so that none carries over into the next test.
 */
package com.welralio.yuebei.master;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.common.TimeAreaSelectActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.master.ManagmentServiceActivity;
import com.welralio.yuebei.activity.master.PublishServiceSuccessActivity;
import com.welralio.yuebei.activity.master.SendServiceActivity;
import com.welralio.yuebei.activity.mime.AddressListActivity;
import com.welralio.yuebei.entity.common.WeekEntity;
import com.welralio.yuebei.entity.mime.UserAddressEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A master publishes a service in one screen from home's centre button (job 6). */
@RunWith(RobolectricTestRunner.class)
public class PublishServiceTest extends ServerTest {

    /**
     * Holds the photo files so that each test gets fresh ones and they are removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The publish screen that setUp reaches from home and that every helper and test acts on.
     */
    private SendServiceActivity send;

    @Before
    public void setUp() throws Exception {
        // Logs the test server in as the master account before any screen opens, because home's
        // first requests already need the session.
        TestServer.logIn(server, "13900000002");
        HomeActivity home = Screens.open(HomeActivity.class);
        // The centre button starts the publish screen, which Screens.next then opens from home's
        // last started intent.
        home.findViewById(R.id.mdImg).performClick();
        send = Screens.next(home);
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so that no screen is left holding requests
        // into the next test.
        Screens.closeAll();
    }

    /** Opens the screen that the publish screen has started for a result. */
    private Activity startedForResult() throws Exception {
        // Takes the started intent out of the queue, so callers must peek at it first if they want
        // it for handBack.
        return Screens.open(shadowOf(send).getNextStartedActivity());
    }

    /** Hands the screen's result back to the publish screen. */
    private void handBack(Intent started, Activity child) {
        // Passes on whatever result code and data the child set before finishing, so a child that
        // set nothing still hands back its default.
        shadowOf(send).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Picks photos (three files) in the photo screen. */
    private List<File> pickPhotos() throws Exception {
        send.findViewById(R.id.add_image_cover).performClick();
        // The intent is peeked rather than taken, because startedForResult takes it next and
        // handBack needs this same intent to match the request.
        Intent started = shadowOf(send).peekNextStartedActivity();
        Activity photos = startedForResult();
        ArrayList<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The files hold a few JPEG-like header bytes that differ by index, so each of the
            // three has distinct content and a real path on disk.
            File file = folder.newFile("photo" + i + ".jpg");
            Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) i});
            paths.add(file.getPath());
            files.add(file);
        }
        android.widget.GridView grid = (android.widget.GridView) photos.findViewById(R.id.pic_grid);
        // The grid's last tile is the add tile, so the index is the count minus one; with no
        // photos yet, a count of 1 gives index 0.
        android.view.View add = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        add.findViewById(R.id.siv_img).performClick();
        // Answers the picker started by the add tile with the three paths under "select_result",
        // as a successful pick would.
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        Screens.click(photos, "完成");
        // The photo screen's result is handed back only after "完成", which sets it.
        handBack(started, photos);
        return files;
    }

    /** Fills in everything but the photos, choosing the skill, the unit, the time and the address in their screens. */
    private void fillIn() throws Exception {
        ((EditText) send.findViewById(R.id.et_can)).setText("热水器维修");
        ((EditText) send.findViewById(R.id.et_sale)).setText("60");
        ((EditText) send.findViewById(R.id.et_input_content)).setText("各品牌燃气、电热水器维修。");
        // The skill screen is started for a result: group 0 is expanded, its first child is
        // tapped, and the pick is handed back.
        send.findViewById(R.id.ll_skill).performClick();
        Intent started = shadowOf(send).peekNextStartedActivity();
        Activity skills = startedForResult();
        ExpandableListView list = (ExpandableListView) skills.findViewById(R.id.elv);
        list.expandGroup(0);
        // Lets the expansion lay out before child rows are looked up.
        Screens.settle();
        // performItemClick takes a flat list position, so the packed position of group 0, child 0
        // is converted first; with group 0 open, that child sits at flat position 1.
        int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        list.performItemClick(list.getAdapter().getView(child, null, list), child, 0);
        handBack(started, skills);
        Screens.settle();

        send.findViewById(R.id.ll_unit).performClick();
        // The unit picker is a dialog, not a screen; confirming it without a change keeps its
        // first choice, which the test later expects to show as "次".
        Dialog units = ShadowDialog.getLatestDialog();
        units.findViewById(R.id.btn_confirm).performClick();

        send.findViewById(R.id.ll_service_time).performClick();
        started = shadowOf(send).getNextStartedActivity();
        assertEquals(TimeAreaSelectActivity.class.getName(), started.getComponent().getClassName());
        WeekEntity week = new WeekEntity();
        // Marks time area 1 of day index 5. The published service stores that day as week "6", one
        // above the zero-based index.
        week.getDayEntities().get(5).getTimeAreas().get(1).setSelected(true);
        shadowOf(send).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("week", week));

        send.findViewById(R.id.ll_service_address).performClick();
        started = shadowOf(send).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), started.getComponent().getClassName());
        UserAddressEntity address = new UserAddressEntity();
        address.setLocationAddress("和平路88号");
        address.setDetailAddress("锦绣花园5号楼底商");
        address.setLatitude("31.2304");
        address.setLongitude("121.4737");
        // The address travels under "RESULT_DATA_KEY". Its detail address, not its location
        // address, is what ends up as the stored serviceAddress.
        shadowOf(send).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("RESULT_DATA_KEY", address));
    }

    private JsonObject published() {
        // Looks the service up by the name typed in fillIn, so it returns null until publishing
        // succeeds.
        return server.store().find("talentServices", "talentServiceName", "热水器维修");
    }

    @Test
    public void aMasterPublishesAServiceAndPutsItOnSale() throws Exception {
        pickPhotos();
        fillIn();
        // The assertion message is the full list of shown texts, so a failure shows what the
        // screen actually displayed.
        assertTrue(Screens.texts(send).toString(), Screens.texts(send).containsAll(java.util.Arrays.asList("已添加3张图片", "水电维修", "次", "设置完成", "和平路88号")));
        Screens.click(send, "发布");
        Screens.awaitToast("发布成功");
        JsonObject service = published();
        // The typed price of 60 is stored as "60000", a factor of 1000.
        assertEquals("60000", service.get("price").getAsString());
        assertEquals("2", service.get("professionId").getAsString());
        assertEquals("2", service.get("serviceMode").getAsString());
        assertEquals("锦绣花园5号楼底商", service.get("serviceAddress").getAsString());
        assertEquals("6", service.getAsJsonArray("serviceTime").get(0).getAsJsonObject().get("week").getAsString());
        assertEquals(3, service.getAsJsonArray("mainImgs").size());
        // A newly published service is stored with status "1"; putting it on sale later changes
        // this to "0".
        assertEquals("1", service.get("status").getAsString());

        // After a successful publish the success screen is the last one started from the publish
        // screen.
        PublishServiceSuccessActivity success = Screens.next(send);
        Screens.await(success, "上架");
        success.findViewById(R.id.tv_publish).performClick();
        Screens.awaitToast("上架成功");
        assertEquals("0", published().get("status").getAsString());
        // After putting the service on sale, the success screen goes on to the service management
        // screen.
        assertEquals(ManagmentServiceActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhotoDeletedInTheGalleryIsLeftOutOfTheChosenPhotos() throws Exception {
        pickPhotos();
        // Reopens the photo screen with the three photos already picked, so its grid starts with
        // them.
        send.findViewById(R.id.add_image_cover).performClick();
        Intent started = shadowOf(send).peekNextStartedActivity();
        Activity photos = startedForResult();
        android.widget.GridView grid = (android.widget.GridView) photos.findViewById(R.id.pic_grid);
        // Tapping the first photo's tile opens it in the gallery screen instead of adding photos.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.siv_img).performClick();
        Intent opened = shadowOf(photos).peekNextStartedActivity();
        Activity gallery = Screens.next(photos);
        gallery.findViewById(R.id.btn_delete).performClick();
        gallery.onBackPressed();
        // The gallery's result, sent on back press, carries the deletion back to the photo screen
        // before "完成" is tapped.
        shadowOf(photos).receiveResult(opened, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        Screens.click(photos, "完成");
        handBack(started, photos);
        assertEquals("已添加2张图片", ((android.widget.TextView) send.findViewById(R.id.add_images_count)).getText().toString());
    }

    @Test
    public void aMissingPhotoTitleOrPriceIsRefusedAndSoIsAFailedUpload() throws Exception {
        // The checks run in order: photos first, so with everything else filled in the missing
        // photos are what gets refused.
        fillIn();
        Screens.click(send, "发布");
        Screens.awaitToast("请选择至少三张服务图片");
        List<File> photos = pickPhotos();
        ((EditText) send.findViewById(R.id.et_can)).setText("");
        Screens.click(send, "发布");
        Screens.awaitToast("请填写一个响亮的名字");
        ((EditText) send.findViewById(R.id.et_can)).setText("热水器维修");
        ((EditText) send.findViewById(R.id.et_sale)).setText("");
        Screens.click(send, "发布");
        Screens.awaitToast("请填写服务价格");
        ((EditText) send.findViewById(R.id.et_sale)).setText("60");
        // Removing one picked file from disk leaves its path in place, so the form passes
        // validation but the upload fails and nothing is stored.
        photos.get(1).delete();
        Screens.click(send, "发布");
        Screens.awaitToast("图片上传失败了，请重试!");
        assertEquals(null, published());
    }
}
