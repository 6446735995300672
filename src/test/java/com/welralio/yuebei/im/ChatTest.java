package com.welralio.yuebei.im;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.im.ConversationActivity;
import com.welralio.yuebei.activity.mime.IMTabFragmentActivity;
import com.welralio.yuebei.event.community.CommunityCountEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Two members chat through the IM kit's screens, each connected in turn in the same process. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ServerTest {

    @Test
    public void aMessageReachesTheMembersListUnreadUnderTheSendersNameAndIsAnsweredFromThere() throws Exception {
        logInAndConnect("13800000001", "1");
        // (UserInfoActivity itself needs its member's talentService)
        Activity chat = chatWith("2", "李师傅");
        assertNotNull(TestServer.findText(chat.getWindow().getDecorView(), "李师傅"));
        say(chat, "师傅您好，明天上午能来修水管吗？");

        logInAndConnect("13900000002", "2");
        View row = conversationRow("王小悦", "师傅您好，明天上午能来修水管吗？");
        assertNotNull(TestServer.findText(row, "1"));
        Activity answer = open(tap(row));
        assertNotNull(TestServer.findText(answer.getWindow().getDecorView(), "王小悦"));
        assertNotNull(TestServer.findText(answer.getWindow().getDecorView(), "师傅您好，明天上午能来修水管吗？"));
        say(answer, "可以，九点到。");
        assertNull("read once opened", TestServer.findText(conversationRow("王小悦", "可以，九点到。"), "1"));

        logInAndConnect("13800000001", "1");
        assertNotNull(TestServer.findText(conversationRow("李师傅", "可以，九点到。"), "1"));
    }

    @Test
    public void unreadMessagesCountForTheReceiverOnlyAndAreHandedToTheAppWhenItConnects() throws Exception {
        logInAndConnect("13700000003", "3");
        Activity chat = chatWith("4", "陈老师");
        // each message shows as it is sent: the conversation moves on to the newest
        for (String text : new String[]{"陈老师好，孩子想学琴。", "她今年八岁。", "没有学过。", "想学钢琴。", "在家附近最好。", "周末有空吗？"}) {
            say(chat, text);
        }
        View own = conversationRow("陈老师", "周末有空吗？");
        assertEquals("no unread count of one's own messages", 2, ((ViewGroup) own).getChildCount());

        EventBus.getDefault().register(this);
        logInAndConnect("13600000004", "4");
        assertEquals("MyReceiveMessageListener's count events", 6, received);
        assertNotNull(TestServer.findText(conversationRow("张阿姨", "周末有空吗？"), "6"));
    }

    private int received;

    public void onEvent(CommunityCountEvent event) {
        received++;
    }

    /** Opens the conversation with the member as the member's page (UserInfoActivity's ll_bottom_im) does. */
    private static Activity chatWith(String memberId, String name) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ConversationActivity.start(page, memberId, name, "2", "", null);
        return open(shadowOf(page).getNextStartedActivity());
    }

    /** Logs the member in through the login screen; returns when the IM kit is connected as the member. */
    private void logInAndConnect(String phone, String memberId) throws Exception {
        TestServer.logIn(server, phone);
        TestServer.await(() -> memberId.equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    /** Starts the activity of the intent, resolved as Android does (the IM kit's intents name no class). */
    private static Activity open(Intent intent) throws Exception {
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ConversationActivity.class.getName(), resolved.activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    /** Types the text in the conversation's input box and sends it; it shows in the conversation. */
    private static void say(Activity chat, String text) throws Exception {
        find(chat.getWindow().getDecorView(), EditText.class).setText(text);
        TestServer.findText(chat.getWindow().getDecorView(), "发送").performClick();
        TestServer.await(() -> TestServer.findText(chat.getWindow().getDecorView(), text) != null);
    }

    /** Opens the message centre; returns its conversation list's row of the member, once it shows the text. */
    private View conversationRow(String name, String text) throws Exception {
        centre = Robolectric.buildActivity(IMTabFragmentActivity.class).setup().get();
        View root = centre.getWindow().getDecorView();
        TestServer.await(() -> TestServer.findText(root, name) != null && TestServer.findText(root, text) != null);
        return (View) TestServer.findText(root, name).getParent();
    }

    private Activity centre;

    /** Taps the row of the message centre's conversation list; returns the intent it starts. */
    private Intent tap(View row) {
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        return shadowOf(centre).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
