/*
 * Tests the settings screen's logout, feedback and server URL setting through its real views. Tabs
 * and buttons are clicked, dialogs are reached through ShadowDialog, and activities that settings
 * starts are built by hand from the intents its shadow recorded. mineTabName opens home's second
 * tab and waits for the name field, which shows whom home treats as logged in. Results are checked
 * on both sides: in the app's LoginManager, UserManager and stored settings, and in the server's
 * sessions and tables.
 */
package com.welralio.yuebei;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.welralio.core.activity.common.MultiInputActivity;
import com.welralio.core.http.LoginManager;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.other.SettingActivity;
import com.welralio.yuebei.api.ServerConfig;
import com.welralio.yuebei.session.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {

    /** Opens home's mine tab and returns the name it shows (once it has loaded the user's info). */
    private static String mineTabName(Activity home) throws Exception {
        ((ViewGroup) home.findViewById(R.id.main_bottom_tablayout)).getChildAt(1).performClick();
        // An empty name means the info request has not been answered yet, so await polls until the
        // field has text.
        TextView name = (TextView) home.findViewById(R.id.tv_name);
        TestServer.await(() -> name.getText().length() > 0);
        return name.getText().toString();
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndHomeAndALaterStartAreLoggedOut() throws Exception {
        TestServer.logIn(server, "13800000001");
        String memberSession = TestServer.session();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("王小悦", mineTabName(home));
        home.findViewById(R.id.iv_settings).performClick();
        // Settings is built from the intent home started, so it receives whatever extras home put
        // in that intent.
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        settings.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout ends with settings starting another activity, so waiting for that intent waits
        // for the whole logout.
        TestServer.await(() -> shadowOf(settings).peekNextStartedActivity() != null);

        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        // The member's session is gone from the server, and the app now holds a new session with
        // no member.
        assertNull(server.store().session(memberSession));
        assertNull(server.store().session(TestServer.session()).memberId);
        Intent homeAgain = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), homeAgain.getComponent().getClassName());
        // A home built from the intent that settings started shows the logged-out name in its mine
        // tab.
        assertEquals("未登录", mineTabName(Robolectric.buildActivity(HomeActivity.class, homeAgain).setup().get()));
        assertFalse(TestServer.loggedInAtALaterStart());
    }

    @Test
    public void feedbackWrittenInMultiInputIsSentAndStored() throws Exception {
        TestServer.logIn(server, "13800000001");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_feedback_area).performClick();
        // Settings starts the input screen for a result. The recorded intent builds that screen
        // and later carries its result back to settings.
        ShadowActivity.IntentForResult input = shadowOf(settings).getNextStartedActivityForResult();
        Activity multi = Robolectric.buildActivity(MultiInputActivity.class, input.intent).setup().get();

        // Submit is found by its shown text. With the input empty it only shows a toast, and the
        // screen stays open.
        TestServer.findText(multi.getWindow().getDecorView(), "提交").performClick();
        assertEquals("请输入内容，否则无法提交", ShadowToast.getTextOfLatestToast());
        assertFalse(multi.isFinishing());
        ((EditText) multi.findViewById(com.welralio.core.lib.R.id.tv_input)).setText("3号楼电梯异响");
        TestServer.findText(multi.getWindow().getDecorView(), "提交").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(multi).getResultCode());

        // Robolectric does not pass a finished activity's result back on its own, so it is handed
        // to settings here, and settings then sends the feedback.
        shadowOf(settings).receiveResult(input.intent, Activity.RESULT_OK, shadowOf(multi).getResultIntent());
        TestServer.await(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // The last row of the feedback table is the one just sent, stored under the logged-in
        // member's id.
        List<JsonObject> feedback = server.store().table("feedback");
        assertEquals("3号楼电梯异响", feedback.get(feedback.size() - 1).get("content").getAsString());
        assertEquals(UserManager.getInstance().getMemberId(), feedback.get(feedback.size() - 1).get("memberId").getAsString());
    }

    @Test
    public void serverUrlDialogChangesWhereRequestsGoAndTheSettingIsKept() throws Exception {
        // A second server on its own fresh store, so the store in which a new session appears
        // shows where requests went.
        ApiServer other = new ApiServer(Store.fromSeed());
        other.start(0);
        try {
            Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.btn_url_setting).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's edit field starts with the current server's URL.
            EditText url = findEdit((ViewGroup) dialog.getWindow().getDecorView());
            assertEquals(server.url(), url.getText().toString());
            url.setText(other.url());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the dialog's click handling finish before the setting is
            // read.
            ShadowLooper.idleMainLooper();

            assertEquals(other.url(), ServerConfig.serverUrl);
            // A guest session is requested after the change, so it must exist in the second
            // server's store and be unknown to the first.
            UserManager.getInstance().logoutIfExpired();
            TestServer.await(() -> TestServer.session() != null);
            assertEquals(null, other.store().session(TestServer.session()).memberId);
            assertNull(server.store().session(TestServer.session()));
            // a later start reads the setting from the app's store
            Hawk.init(RuntimeEnvironment.getApplication()).setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSqliteStorage(RuntimeEnvironment.getApplication())).build();
            assertEquals(other.url(), Hawk.get("HAWK_KEY_SERVICE_URL"));
        } finally {
            // Stopping in finally shuts the second server down even when an assertion fails.
            other.stop();
        }
    }

    /**
     * Searches depth first and returns the first EditText in child order. It goes into each nested
     * group before moving to the next sibling, and returns null when the tree holds none.
     */
    private static EditText findEdit(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                EditText found = findEdit((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
