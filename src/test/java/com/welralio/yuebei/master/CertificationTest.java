package com.welralio.yuebei.master;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.mime.personattestation.PersonNattestationInfoActivity;
import com.welralio.yuebei.activity.mime.personattestation.PersonNattestationMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member applies to become a certified master and sees the application's status (job 10). */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.logIn(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMemberAppliesWithNameIdNumberAndThreePhotosAndTheApplicationWaitsForReview() throws Exception {
        PersonNattestationInfoActivity apply = Screens.open(PersonNattestationInfoActivity.class);
        ((EditText) apply.findViewById(R.id.et_name)).setText("王小悦");
        ((EditText) apply.findViewById(R.id.et_num)).setText("31010119900101123X");
        int[] buttons = {R.id.img_addpic, R.id.img_addpic2, R.id.img_addpic3};
        for (int i = 0; i < 3; i++) {
            apply.findViewById(buttons[i]).performClick();
            File photo = folder.newFile("id" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photo.getPath());
            shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", paths));
        }
        apply.findViewById(R.id.btn_commit).performClick();
        Screens.awaitToast("认证申请成功");
        JsonObject application = server.store().find("talentMembers", "memberId", "1");
        assertEquals("1", application.get("status").getAsString());
        assertEquals("31010119900101123X", application.get("idCardNo").getAsString());
        assertTrue(application.get("idCardHead").getAsString().contains("/user_images/identity_card/"));

        PersonNattestationMainActivity status = Screens.open(PersonNattestationMainActivity.class);
        Screens.await(status, "审核中");
    }
}
