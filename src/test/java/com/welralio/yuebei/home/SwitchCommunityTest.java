/*
 * Takes a logged-in member through applying to change their bound community. The screen loads the
 * current binding, a confirm dialog reveals the form, a new community is picked from the bound
 * community's city, and a photo is picked and cropped before submit sends the application. Each
 * child screen is played by taking the intent the screen started and feeding a result back with
 * receiveResult. The stored application is then checked in the server's communityApplications
 * table. A second test makes the server answer the details request with null and checks that the
 * loading view still goes away.
 */
package com.welralio.yuebei.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.other.SelectCommunityActivity;
import com.welralio.yuebei.activity.other.SwitchCommunityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying to change one's bound community, with a photo of proof, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SwitchCommunityTest extends ServerTest {

    @Test
    public void aMemberAppliesForANewCommunityWithAPhotoOfProof() throws Exception {
        TestServer.logIn(server, "13800000001");
        Activity screen = Robolectric.buildActivity(SwitchCommunityActivity.class).setup().get();
        TextView current = (TextView) screen.findViewById(R.id.tv_community);
        // loading_ll goes GONE once the details answer is handled; reading the bound community's
        // text before that would see it unloaded.
        TestServer.await(() -> screen.findViewById(R.id.loading_ll).getVisibility() == View.GONE);
        assertEquals("您当前绑定小区为:锦绣花园", current.getText().toString());

        // The first press of btn_ok asks for confirmation. Its positive button reveals the
        // ll_community form once the looper has run the posted work.
        screen.findViewById(R.id.btn_ok).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_community).getVisibility());

        // the new community, chosen from the bound community's city
        screen.findViewById(R.id.ll_mycommunity).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectCommunityActivity.class.getName(), choose.getComponent().getClassName());
        Activity select = Robolectric.buildActivity(SelectCommunityActivity.class, choose).setup().get();
        RecyclerView list = HomeScreenTest.find(select.getWindow().getDecorView(), RecyclerView.class);
        // The city has three communities. After the wait, the looper runs 100 ms so that rows
        // exist before one is clicked.
        TestServer.await(() -> list.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        CommunityChoiceTest.row(select, "枫林苑").performClick();
        // The switch screen shows the choice as soon as the row is clicked, with no result passed
        // back to it.
        assertEquals("枫林苑", ((TextView) screen.findViewById(R.id.tv_mycommunity)).getText().toString());

        // the photo of proof: picked, then cropped by the system's crop screen
        File picked = File.createTempFile("proof", ".png");
        // A real 40×30 PNG is written so that the path returned from the picker points at a
        // readable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
        GridView photos = (GridView) screen.findViewById(R.id.pic_grid);
        // Builds the grid's first cell with getView and clicks its image, which starts the picker;
        // TestServer.started then returns that intent.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.siv_img).performClick();
        Intent pick = TestServer.started(screen);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked.getPath()))));
        // After a picked path comes back in select_result, the screen starts the crop action with
        // an EXTRA_OUTPUT uri. The test writes an image at that path before returning RESULT_OK.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", cropped);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());

        ((EditText) screen.findViewById(R.id.tv_detail_address)).setText("3号楼2单元501");
        screen.findViewById(R.id.btn_ok).performClick();
        // A second btn_ok, with the form filled, sends the application. Its newNeighbourhoodsId
        // 102 matches 枫林苑, and the certificate must be a URL under the server's /files/, so the
        // photo was uploaded first.
        TestServer.await(() -> server.store().table("communityApplications").size() == 1);
        JsonObject apply = server.store().table("communityApplications").get(0);
        assertEquals("102", apply.get("newNeighbourhoodsId").getAsString());
        assertEquals("3号楼2单元501", apply.get("exactAddress").getAsString());
        assertTrue(apply.get("certificate").getAsString().startsWith(server.url() + "/files/"));
        TextView hint = (TextView) screen.findViewById(R.id.tv_hint);
        TestServer.await(() -> hint.getText().toString().startsWith("您切换小区的申请正在审核中"));
    }

    @Test
    public void anAnswerWithNoApplicationStillHidesTheLoadingView() throws Exception {
        TestServer.logIn(server, "13800000001");
        // Replaces the member-access handler of the details request with one that returns null.
        server.act("requestApplyNeighbourhoodsUpdateDetails", ApiServer.Access.MEMBER, call -> null);
        Activity screen = Robolectric.buildActivity(SwitchCommunityActivity.class).setup().get();
        TestServer.await(() -> screen.findViewById(R.id.loading_ll).getVisibility() == View.GONE);
    }
}
