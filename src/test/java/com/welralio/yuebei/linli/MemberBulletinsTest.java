/*
 * Robolectric tests of one member's screens, each opened by open with a memberId extra after
 * logging in with phone 13800000001. TopicActivity for member 2 must list exactly one bulletin.
 * UserInfoActivity for member 2 shows that member's name, counts and bulletin, and offers a chat
 * entry. For member 1 the chat entry goes and the publishing entry stays. Each test polls with
 * TestServer.await before asserting, because the screens fill only after the server replies.
 */
package com.welralio.yuebei.linli;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.UserInfoActivity;
import com.welralio.yuebei.activity.linli.NeighboursIssueActivity;
import com.welralio.yuebei.activity.mime.TopicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.welralio.yuebei.linli.BulletinActionsTest.tap;
import static com.welralio.yuebei.linli.BulletinListTest.contents;
import static com.welralio.yuebei.linli.BulletinListTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One member's bulletins (TopicActivity) and a member's home page (UserInfoActivity), each started with its own intent. */
@RunWith(RobolectricTestRunner.class)
public class MemberBulletinsTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each screen opens in a logged-in session for the same phone
        // number.
        TestServer.logIn(server, "13800000001");
    }

    /**
     * Builds an explicit intent for the given activity class with memberId as a String extra.
     * Robolectric's setup() then drives it through create, start, resume and visible, so its views
     * exist when the activity is returned.
     */
    private static Activity open(Class<? extends Activity> type, String memberId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("memberId", memberId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aMembersTopicsAreOnlyTheirBulletins() throws Exception {
        Activity topics = open(TopicActivity.class, "2");
        // Polls until the list has an adapter with at least one item, since the list is filled
        // after opening; asserting straight away would see an empty list.
        TestServer.await(() -> list(topics).getAdapter() != null && list(topics).getAdapter().getItemCount() > 0);
        // A singleton list means member 2's page must hold exactly this one bulletin; any other
        // member's bulletin in the list makes the comparison fail.
        assertEquals(Collections.singletonList("九成新折叠梯一把，搬家用不上了，30元自提。"), contents(topics));
    }

    @Test
    public void anothersHomePageShowsTheirInfoAndBulletinsAndOpensAChat() throws Exception {
        Activity home = open(UserInfoActivity.class, "2");
        ListView bulletins = (ListView) home.findViewById(R.id.morelistview);
        // The bulletin list is a ListView, so readiness is checked with getCount rather than a
        // RecyclerView item count.
        TestServer.await(() -> bulletins.getAdapter() != null && bulletins.getAdapter().getCount() > 0);
        View decor = home.getWindow().getDecorView();
        assertEquals("李师傅", text(decor, R.id.tv_name));
        assertEquals("全部2个服务", text(decor, R.id.tv_mangerservice));
        // Renders row 0 through the adapter with a null convertView, so its text is read even when
        // the row is not laid out on screen.
        assertEquals("九成新折叠梯一把，搬家用不上了，30元自提。", text(bulletins.getAdapter().getView(0, null, bulletins), R.id.tv_content));
        assertEquals("动态(1)", text(decor, R.id.tv_dynamic));
        // the page shows its bulletin, not the empty state, and the chat entry below
        TestServer.await(() -> TestServer.findText(decor, "九成新折叠梯一把，搬家用不上了，30元自提。") != null);
        // isShown is true only if the view and all its ancestors are visible, so the empty-state
        // tag must be hidden somewhere in its chain.
        assertFalse(home.findViewById(R.id.tv_dynamic_tag).isShown());
        // A positive height shows the chat bar was actually laid out, which is a stronger check
        // than visibility alone.
        assertTrue(home.findViewById(R.id.ll_bottom_im).getHeight() > 0);
        assertFalse(home.findViewById(R.id.ll_publish_dynamic).isShown());
        tap(home.findViewById(R.id.ll_bottom_im));
        // Only the class-name suffix is compared, because the conversation activity class is not
        // referenced here by type.
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("ConversationActivity"));
    }

    @Test
    public void onesOwnHomePageOpensPublishing() throws Exception {
        Activity home = open(UserInfoActivity.class, "1");
        // the page is one's own once the member's info is back: the chat entry goes, publishing stays
        TestServer.await(() -> !home.findViewById(R.id.ll_bottom_im).isShown());
        assertTrue(home.findViewById(R.id.ll_publish_dynamic).isShown());
        tap(home.findViewById(R.id.ll_publish_dynamic));
        assertEquals(NeighboursIssueActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
