/*
 * Edits member 1's profile from the mine tab and checks what the server stored. Every sub-screen
 * is run for real: the multi-line input, the sex dialog, the age wheel, tag picking and the avatar
 * album-and-crop chain. Each is started from its intent, and its result is handed back by hand
 * with `receiveResult`. The helpers `started`, `startedForResult` and `text` come from `MineTest`.
 * The avatar path writes the crop output file itself and then fetches the uploaded file from the
 * server to compare bytes. Separate tests cover a cancelled crop and a profile refused for a
 * missing field.
 */
package com.welralio.yuebei.mime;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welralio.core.activity.common.MultiInputActivity;
import com.welralio.yuebei.R;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.mime.EditMyInfoActivity;
import com.welralio.yuebei.activity.mime.PersonTagActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile from the mine tab (seed member 1, 王小悦). */
public class ProfileTest extends MineTest {

    /**
     * Clicking the tab layout's second child switches home to the mine tab.
     */
    private static Activity home() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.main_bottom_tablayout)).getChildAt(1).performClick();
        return home;
    }

    private static void tapText(View root, String text) {
        TestServer.findText(root, text).performClick();
    }

    /** Opens the row's input screen, types the text and hands the result back to the profile screen. */
    private static void input(Activity edit, int row, String text) {
        edit.findViewById(row).performClick();
        // The input screen is built from the very intent the profile screen started, so it sees
        // the same extras and its result matches that request.
        ShadowActivity.IntentForResult started = startedForResult(edit, MultiInputActivity.class);
        Activity input = Robolectric.buildActivity(MultiInputActivity.class, started.intent).setup().get();
        ((EditText) input.findViewById(com.welralio.core.lib.R.id.tv_input)).setText(text);
        tapText(input.getWindow().getDecorView(), "完成");
        // Without this hand-off the profile screen would never see the typed text.
        shadowOf(edit).receiveResult(started.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    @Test
    public void theProfileIsEditedWithANewAvatarAndMineShowsIt() throws Exception {
        TestServer.logIn(server, "13800000001");
        Activity home = home();
        TextView name = (TextView) home.findViewById(R.id.tv_name);
        // Waiting for the stored name confirms the mine tab finished loading before it is used to
        // open the profile.
        TestServer.await(() -> "王小悦".equals(name.getText().toString()));
        home.findViewById(R.id.rl_mimeinfo).performClick();
        Activity edit = Robolectric.buildActivity(EditMyInfoActivity.class, started(home, EditMyInfoActivity.class)).setup().get();
        assertEquals("女", text(edit, R.id.tv_sex));
        assertEquals("90后", text(edit, R.id.tv_age));

        input(edit, R.id.rl_username, "王悦悦");
        input(edit, R.id.rl_job, "设计师");
        edit.findViewById(R.id.rl_sex).performClick();
        // Choosing this option is stored as memberSex "0" once saved.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");
        edit.findViewById(R.id.rl_age).performClick();
        AlertDialog ages = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = (NumberPicker) findWheel(ages.getWindow().getDecorView());
        // The wheel's last displayed value is the youngest age group.
        assertEquals("00后", wheel.getDisplayedValues()[wheel.getMaxValue()]);
        // Index 3 of the wheel reads "80后", which the screen shows and later saves as memberAge
        // "80".
        wheel.setValue(3);
        ages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive click posts work to the main looper, so it is drained before the
        // label is read.
        ShadowLooper.idleMainLooper();
        assertEquals("80后", text(edit, R.id.tv_age));

        edit.findViewById(R.id.rl_tag).performClick();
        ShadowActivity.IntentForResult tagsStarted = startedForResult(edit, PersonTagActivity.class);
        Activity tags = Robolectric.buildActivity(PersonTagActivity.class, tagsStarted.intent).setup().get();
        RecyclerView tagList = (RecyclerView) ((ViewGroup) tags.findViewById(R.id.layout_root)).getChildAt(0);
        // The tag list is the first child of the tag screen's root; its first item is the tag
        // later stored in memberTags.
        tagList.findViewHolderForAdapterPosition(0).itemView.performClick();
        tapText(tags.getWindow().getDecorView(), "确定");
        shadowOf(edit).receiveResult(tagsStarted.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals("运动", text(edit, R.id.tv_tag));

        // the avatar: a photo picked from the album, cropped by the system's crop screen
        byte[] cropped = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        pickFromAlbum(edit);
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        // Intents started for result earlier in this test may still be queued, so entries are
        // skipped until the crop request appears.
        while (!"com.android.camera.action.CROP".equals(crop.intent.getAction())) {
            crop = shadowOf(edit).getNextStartedActivityForResult();
        }
        // The crop request names its output file in the "output" extra; its directory may not
        // exist yet, hence mkdirs.
        File output = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        output.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(output)) {
            out.write(cropped);
        }
        // The result carries no data: the screen takes the avatar from the output file just
        // written.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        tapText(edit.getWindow().getDecorView(), "保存");
        // The screen finishes only after the save request has been answered.
        TestServer.await(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject member = server.store().find("members", "memberId", "1");
        assertEquals("王悦悦", member.get("memberName").getAsString());
        assertEquals("0", member.get("memberSex").getAsString());
        assertEquals("80", member.get("memberAge").getAsString());
        assertEquals("运动", member.get("memberTags").getAsString());
        assertEquals("设计师", member.get("memberVocation").getAsString());
        String icon = member.get("iconUrl").getAsString();
        // The avatar URL points at the test server's avatar upload folder.
        assertTrue(icon, icon.startsWith(server.url()) && icon.contains("user_images/avatar"));
        try (InputStream in = new URL(icon).openStream()) {
            // Fetching the uploaded file and comparing it byte for byte shows the cropped file was
            // uploaded unchanged.
            assertArrayEquals(cropped, in.readAllBytes());
        }

        // A fresh home screen loads the profile again, so it shows the saved name.
        Activity again = home();
        TextView shown = (TextView) again.findViewById(R.id.tv_name);
        TestServer.await(() -> "王悦悦".equals(shown.getText().toString()));
    }

    /**
     * Depth-first search in child order that returns the first NumberPicker, or null when the
     * subtree has none.
     */
    private static View findWheel(View root) {
        if (root instanceof NumberPicker) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findWheel(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCancelledCropKeepsTheAvatarAndTheRestIsSaved() throws Exception {
        TestServer.logIn(server, "13800000001");
        // The screen is built directly with a "type" extra of "0", skipping the mine tab.
        Activity edit = Robolectric.buildActivity(EditMyInfoActivity.class, new Intent().putExtra("type", "0")).setup().get();
        input(edit, R.id.rl_username, "王悦悦");
        pickFromAlbum(edit);
        // After the album pick the next started-for-result intent is the crop request; cancelling
        // it with no data must leave the avatar alone.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        JsonObject member = server.store().find("members", "memberId", "1");
        // The icon is recorded before saving so the check after saving compares against the
        // earlier value.
        String icon = member.get("iconUrl").getAsString();
        tapText(edit.getWindow().getDecorView(), "保存");
        TestServer.await(edit::isFinishing);
        assertEquals("王悦悦", member.get("memberName").getAsString());
        assertEquals(icon, member.get("iconUrl").getAsString());
    }

    /** Taps the avatar row, chooses the album and answers with a photo picked there, which the screen sends to crop. */
    private static void pickFromAlbum(Activity edit) throws Exception {
        edit.findViewById(R.id.rl_head).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        ShadowActivity.IntentForResult pick = startedForResult(edit, MultiImageSelectorActivity.class);
        // The picker result holds a single cache-directory path, which the screen passes on to
        // cropping.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg").getPath()))));
    }

    @Test
    public void aProfileWithAnEmptyFieldIsRefusedByTheApp() throws Exception {
        // a new member has no age yet
        TestServer.logIn(server, "13500000005");
        Activity edit = Robolectric.buildActivity(EditMyInfoActivity.class, new Intent().putExtra("type", "0")).setup().get();
        input(edit, R.id.rl_username, "小李");
        tapText(edit.getWindow().getDecorView(), "保存");
        // The check runs in the app before any request: the screen stays open and the stored name
        // is still the masked phone.
        assertEquals("请完善个人资料", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("135****0005", server.store().find("members", "phoneNumber", "13500000005").get("memberName").getAsString());
    }
}
