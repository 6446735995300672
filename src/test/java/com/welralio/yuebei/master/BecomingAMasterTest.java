/*
 * Drives the member's master application and profession choice through the real screens against
 * the in-process test server. The test then checks what the server's store holds afterwards. Each
 * test starts logged in as the member stored under memberId "1" and ends with every opened screen
 * closed. The photo picker and the chained selection screens are not run: the test answers each
 * started intent itself with shadowOf(...).receiveResult. `applyWithThreePhotos` is shared by the
 * normal application test and by the one where the detail request fails.
 */
package com.welralio.yuebei.master;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.master.MasterJobListActivity;
import com.welralio.yuebei.activity.master.MasterJobSelectActivity;
import com.welralio.yuebei.activity.master.MasterJobSelectQueryActivity;
import com.welralio.yuebei.activity.master.SkillServicePublishActivity;
import com.welralio.yuebei.activity.mime.personattestation.PersonNattestationInfoActivity;
import com.welralio.yuebei.activity.mime.personattestation.PersonNattestationMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member applies to become a certified master (job 10) and chooses the professions they offer (job 11). */
@RunWith(RobolectricTestRunner.class)
public class BecomingAMasterTest extends ServerTest {

    /**
     * Holds the JPEG files handed to the picker; the rule creates a fresh folder for each test and
     * removes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The store lookups below use memberId "1", the member this login resolves to.
        TestServer.logIn(server, "13800000001");
    }

    @After
    public void tearDown() {
        // Screens opened by one test would otherwise stay alive into the next.
        Screens.closeAll();
    }

    @Test
    public void aMemberAppliesWithNameIdNumberAndThreePhotosAndTheApplicationWaitsForReview() throws Exception {
        // After a successful application the store holds status "1" and the full ID number, and
        // the first photo is stored under the identity-card upload path.
        applyWithThreePhotos(Screens.open(PersonNattestationInfoActivity.class));
        JsonObject application = server.store().find("talentMembers", "memberId", "1");
        assertEquals("1", application.get("status").getAsString());
        assertEquals("31010119900101123X", application.get("idCardNo").getAsString());
        assertTrue(application.get("idCardHead").getAsString().contains("/user_images/identity_card/"));

        // A fresh status screen reads the application back from the server, so seeing the pending
        // text shows the record was persisted.
        PersonNattestationMainActivity status = Screens.open(PersonNattestationMainActivity.class);
        Screens.await(status, "审核中");
    }

    @Test
    public void aFailedDetailRequestStillLetsTheMemberApply() throws Exception {
        // The detail handler now always refuses, so the info screen opens without a prior
        // application; the helper's success-toast wait is the whole assertion here.
        server.act("requestTalentMemberDetail", ApiServer.Access.MEMBER, call -> {
            throw new ApiServer.Refused("网络不给力");
        });
        applyWithThreePhotos(Screens.open(PersonNattestationInfoActivity.class));
    }

    private void applyWithThreePhotos(PersonNattestationInfoActivity apply) throws Exception {
        ((EditText) apply.findViewById(R.id.et_name)).setText("王小悦");
        ((EditText) apply.findViewById(R.id.et_num)).setText("31010119900101123X");
        // The click on each button must come before getNextStartedActivity so that the intent
        // answered is the one that button started.
        int[] buttons = {R.id.img_addpic, R.id.img_addpic2, R.id.img_addpic3};
        for (int i = 0; i < 3; i++) {
            apply.findViewById(buttons[i]).performClick();
            File photo = folder.newFile("id" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A real 40x30 JPEG is written so that the uploaded file holds image data rather
                // than being empty.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photo.getPath());
            // The screen reads the chosen paths from the "select_result" list extra, here a list
            // of one path.
            shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", paths));
        }
        apply.findViewById(R.id.btn_commit).performClick();
        Screens.awaitToast("认证申请成功");
    }

    /**
     * Robolectric does not carry results back between activities, so the test hands each screen's
     * result to the screen below it by hand.
     */
    @Test
    public void aMemberChoosesAProfessionAndThenPublishesInTheThreeSteps() throws Exception {
        MasterJobListActivity mine = Screens.open(MasterJobListActivity.class);
        Screens.click(mine, "编辑");
        Intent toSelect = shadowOf(mine).getNextStartedActivity();
        MasterJobSelectActivity select = Screens.open(toSelect);

        Screens.await(select, "家政保洁");
        Screens.click(select, "家政保洁");
        select.findViewById(R.id.tv_next).performClick();
        Intent toQuery = shadowOf(select).getNextStartedActivity();
        MasterJobSelectQueryActivity query = Screens.open(toQuery);
        query.findViewById(R.id.btn_query_submit).performClick();
        Screens.awaitToast("确认成功");
        // Choosing the one listed profession stores "1" in the member's professions field as soon
        // as the query screen confirms.
        assertEquals("1", server.store().find("members", "memberId", "1").get("professions").getAsString());

        // The query's result must reach the select screen before the select screen's result is
        // passed on to the list, matching the order in which the screens would close.
        shadowOf(select).receiveResult(toQuery, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        shadowOf(mine).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Screens.await(mine, "家政保洁");

        // Only the start of publishing is checked: the started intent names the publish activity.
        SkillServicePublishActivity.launchPublish(mine);
        assertEquals(SkillServicePublishActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
