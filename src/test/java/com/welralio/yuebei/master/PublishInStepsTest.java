/*
 * Robolectric tests of the three-step publishing screen, logged in as phone 13900000002.
 * firstTwoSteps builds a new SkillServicePublishActivity through a controller and fills steps 1
 * and 2. Each test then chooses a mode on step 3, fills that mode's fields and calls publish.
 * publish waits for the toast, destroys the activity through the controller and returns the stored
 * service found by title. Between firstTwoSteps and publish, only the step-3 views are used.
 */
package com.welralio.yuebei.master;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.master.EditServiceActivity;
import com.welralio.yuebei.activity.master.ServiceReadermeActivity;
import com.welralio.yuebei.activity.master.SkillServicePublishActivity;
import com.welralio.yuebei.activity.master.SoftFeeActivity;
import com.welralio.yuebei.entity.common.WeekEntity;
import com.welralio.yuebei.entity.mime.UserAddressEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A master with professions publishes a service in three steps (job 7). */
@RunWith(RobolectricTestRunner.class)
public class PublishInStepsTest extends ServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The controller is kept so publish can pause, stop and destroy the activity. steps always
     * points at the activity built by the latest firstTwoSteps call.
     */
    private ActivityController<SkillServicePublishActivity> controller;
    private SkillServicePublishActivity steps;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn(server, "13900000002");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Steps 1 and 2: the skill, the title, three photos, the unit, the price and the stock; then on to step 3. */
    private void firstTwoSteps(String title) throws Exception {
        // setup() takes the activity from create to resume. Settling lets step 1's skill list load
        // before "家电清洗" is clicked.
        controller = Robolectric.buildActivity(SkillServicePublishActivity.class).setup();
        steps = controller.get();
        Screens.settle();
        Screens.click(steps, "家电清洗");
        Screens.click(steps, "下一步");
        ((EditText) steps.findViewById(R.id.textServiceTitle)).setText(title);
        ((EditText) steps.findViewById(R.id.et_service_desc)).setText("上门清洗，自带工具。");
        GridView grid = (GridView) steps.findViewById(R.id.pic_grid);
        // Clicks the grid's last cell; its image starts the picker whose intent is answered below.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.siv_img).performClick();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File photo = folder.newFile();
            // Each file gets different contents, since the third byte is the loop index, so the
            // three files are distinct.
            Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) i});
            paths.add(photo.getPath());
        }
        // All three paths come back in one result under "select_result"; the stored service later
        // holds 3 main images.
        shadowOf(steps).receiveResult(shadowOf(steps).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        ((EditText) steps.findViewById(R.id.et_unit)).setText("台");
        ((EditText) steps.findViewById(R.id.et_sale)).setText("120");
        ((EditText) steps.findViewById(R.id.et_stock)).setText("30");
        Screens.click(steps, "下一步");
    }

    /** Taps the view (ButterKnife's click listeners take one tap a frame). */
    private void tap(int id) throws Exception {
        steps.findViewById(id).performClick();
        Screens.settle();
    }

    private void setTime() throws Exception {
        tap(R.id.rl_time);
        // A fresh WeekEntity with only the third time area of the first day selected. The stored
        // serviceTime entry has week "1", and the online service holds exactly one entry.
        WeekEntity week = new WeekEntity();
        week.getDayEntities().get(0).getTimeAreas().get(2).setSelected(true);
        shadowOf(steps).receiveResult(shadowOf(steps).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("week", week));
    }

    private JsonObject publish(String title) throws Exception {
        Screens.click(steps, "发布");
        Screens.awaitToast("发布成功");
        // The activity has to be finishing after a successful publish. Destroying it through the
        // controller lets the next firstTwoSteps start a new one.
        assertTrue(steps.isFinishing());
        controller.pause().stop().destroy();
        // Returns the stored object by title, or null if none was stored. The editing check
        // further down reads this object again after the edit, so it expects the store to update
        // the object it returned earlier.
        return server.store().find("talentServices", "talentServiceName", title);
    }

    @Test
    public void aMasterPublishesAServiceInThreeStepsToBeDeliveredAtAUnifiedFreight() throws Exception {
        firstTwoSteps("空调加氟");
        tap(R.id.img_jgt);
        tap(R.id.tv_unifyfreight);
        Screens.click(steps, "发布");
        // Choosing unified freight without an amount is refused with a toast, and nothing is
        // stored.
        Screens.awaitToast("请输入统一运费");
        ((EditText) steps.findViewById(R.id.et_unifyfreight)).setText("12");
        JsonObject service = publish("空调加氟");
        assertEquals("4", service.get("serviceMode").getAsString());
        assertEquals("3", service.get("freightType").getAsString());
        // Typed amounts are stored times 1000: freight 12 becomes "12000" and price 120 becomes
        // "120000". Stock 30 is stored as typed.
        assertEquals("12000", service.get("serviceFreifht").getAsString());
        assertEquals("120000", service.get("price").getAsString());
        assertEquals("30", service.get("stock").getAsString());
        assertEquals("22", service.get("professionSkillId").getAsString());
        assertEquals(3, service.getAsJsonArray("mainImgs").size());
    }

    @Test
    public void eachModeOfTheThirdStepSendsWhatItHolds() throws Exception {
        firstTwoSteps("上门清洗");
        tap(R.id.img_qtj);
        Screens.click(steps, "发布");
        // The home mode is refused until a service time is set.
        Screens.awaitToast("请设置服务时间");
        setTime();
        // This range option is expected to store serviceRangeType "3" and serviceRange "5". The
        // door fee 15 is stored as "15000".
        tap(R.id.tv_range4);
        ((EditText) steps.findViewById(R.id.et_doorfee)).setText("15");
        JsonObject home = publish("上门清洗");
        assertEquals("1", home.get("serviceMode").getAsString());
        assertEquals("3", home.get("serviceRangeType").getAsString());
        assertEquals("5", home.get("serviceRange").getAsString());
        assertEquals("15000", home.get("upperDoorAmount").getAsString());
        assertEquals("1", home.getAsJsonArray("serviceTime").get(0).getAsJsonObject().get("week").getAsString());

        firstTwoSteps("到店清洗");
        tap(R.id.img_lwz);
        setTime();
        Screens.click(steps, "发布");
        // The shop mode is refused until an address is set. The address comes back as a
        // UserAddressEntity under RESULT_DATA_KEY.
        Screens.awaitToast("请设置服务地址");
        tap(R.id.rl_address);
        UserAddressEntity address = new UserAddressEntity();
        address.setLocationAddress("和平路88号");
        address.setDetailAddress("锦绣花园5号楼底商");
        address.setLatitude("31.2304");
        address.setLongitude("121.4737");
        shadowOf(steps).receiveResult(shadowOf(steps).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("RESULT_DATA_KEY", address));
        JsonObject shop = publish("到店清洗");
        assertEquals("2", shop.get("serviceMode").getAsString());
        // The detail address, not the location address, is stored as serviceAddress, and the
        // latitude is kept as the same string.
        assertEquals("锦绣花园5号楼底商", shop.get("serviceAddress").getAsString());
        assertEquals("31.2304", shop.get("addressLat").getAsString());

        firstTwoSteps("线上指导");
        tap(R.id.img_xsz);
        setTime();
        JsonObject online = publish("线上指导");
        assertEquals("3", online.get("serviceMode").getAsString());
        assertEquals(1, online.getAsJsonArray("serviceTime").size());
        // The online mode stores neither an address nor a freight type.
        assertTrue(!online.has("serviceAddress") && !online.has("freightType"));

        // the new service, off sale, is edited in one screen (as its row in the offline tab opens it) with its photos
        EditServiceActivity editor = Screens.open(new Intent(RuntimeEnvironment.getApplication(), EditServiceActivity.class)
                .putExtra("serviceId", online.get("talentServiceId").getAsString()));
        Screens.await(editor, "线上指导");
        ((EditText) editor.findViewById(R.id.et_can)).setText("线上清洗指导");
        Screens.click(editor, "完成");
        Screens.awaitToast("编辑成功");
        assertEquals("线上清洗指导", online.get("talentServiceName").getAsString());
        assertEquals(3, online.getAsJsonArray("mainImgs").size());
    }

    @Test
    public void theThirdStepExplainsTheFeeAndHowToPublish() throws Exception {
        firstTwoSteps("空调加氟");
        // The readme link starts SoftFeeActivity, which shows the "5%" rate and the fee's wording.
        // The help button starts ServiceReadermeActivity.
        tap(R.id.tv_readme);
        Intent fee = shadowOf(steps).getNextStartedActivity();
        assertEquals(SoftFeeActivity.class.getName(), fee.getComponent().getClassName());
        Activity words = Screens.open(fee);
        Screens.await(words, "5%");
        assertTrue(Screens.texts(words).toString().contains("技术服务费"));
        Screens.click(steps, "发布帮助");
        assertEquals(ServiceReadermeActivity.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
    }
}
