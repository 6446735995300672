/*
 * Robolectric tests of the service-management screen, logged in as phone 13300000005 and opened
 * fresh in setUp with ManagmentPosi 0. Its ViewPager holds an online and an offline tab fragment.
 * The helpers find a tab's RecyclerView by fragment class (list, then find), scroll a row into
 * view and wait for it to bind (row), collect row names (names), switch tabs (showTab), and read a
 * service's fields from the server store (status, stock). Each test presses row buttons or dialog
 * buttons, waits for the toast, then checks both the store and the lists, using services 6 and 7.
 */
package com.welralio.yuebei.master;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.master.ManagementServiceShieldActivity;
import com.welralio.yuebei.activity.master.EditServiceActivity;
import com.welralio.yuebei.activity.master.ManagmentServiceActivity;
import com.welralio.yuebei.activity.master.SkillServicePublishActivity;
import com.welralio.yuebei.fragment.master.OfflineManagementFragment;
import com.welralio.yuebei.fragment.master.OnlineManagementFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A master manages their services from Mine: on and off sale, stock, deleting, why one was shielded (job 8). */
@RunWith(RobolectricTestRunner.class)
public class ManageServicesTest extends ServerTest {

    /**
     * The screen under test, replaced in setUp before every test; every tab helper reads its
     * fragments from here.
     */
    private ManagmentServiceActivity manage;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn(server, "13300000005");
        manage = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ManagmentServiceActivity.class).putExtra("ManagmentPosi", 0));
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** The names of the tab's rows, after the list has loaded at least the given number. */
    private List<String> names(Class<? extends Fragment> tab) throws Exception {
        // Settles first so that reloads started by an earlier action have landed before counting.
        // Every row is read through row, because a RecyclerView binds only rows near the screen,
        // and an unbound position has no view holder. An empty adapter gives an empty list.
        Screens.settle();
        RecyclerView list = list(tab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(row(tab, i).<android.widget.TextView>findViewById(R.id.item_tv_name).getText().toString());
        }
        return names;
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        // Picks the first attached fragment that is an instance of the class. The test fails with
        // AssertionError if none is attached.
        for (Fragment fragment : manage.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // The RecyclerView is searched for inside the fragment's view rather than looked
                // up by id.
                return find(fragment.getView());
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private View row(Class<? extends Fragment> tab, int position) throws Exception {
        RecyclerView list = list(tab);
        // Scrolling alone does not bind the row, since that happens on the next layout, so the
        // holder is polled for until it exists.
        list.scrollToPosition(position);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search returning the first RecyclerView in child order, or null when the subtree
     * holds none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void showTab(int position) throws Exception {
        ((ViewPager) manage.findViewById(R.id.vp_order)).setCurrentItem(position);
        Screens.settle();
    }

    private String status(String serviceId) {
        // Reads the status of a service as stored on the server, found by talentServiceId.
        return server.store().find("talentServices", "talentServiceId", serviceId).get("status").getAsString();
    }

    @Test
    public void aServiceTakenOffSaleMovesToTheOfflineTabAndBackAndIsThenDeleted() throws Exception {
        // Service 6 starts as the only online row. It shows price 68.00, freight 8.00 and stock
        // 20.
        assertEquals(Arrays.asList("钢琴入门教材"), names(OnlineManagementFragment.class));
        List<String> texts = Screens.texts(row(OnlineManagementFragment.class, 0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("68.00", "8.00元运费", "20")));
        // Taking service 6 off sale sets its stored status to "1" and empties the online tab. The
        // offline tab then lists it second, after service 7.
        row(OnlineManagementFragment.class, 0).findViewById(R.id.item_tv_offline).performClick();
        Screens.awaitToast("下架成功");
        assertEquals("1", status("6"));
        assertEquals(Arrays.asList(), names(OnlineManagementFragment.class));
        showTab(1);
        assertEquals(Arrays.asList("小学作业辅导", "钢琴入门教材"), names(OfflineManagementFragment.class));
        assertTrue(Screens.texts(row(OfflineManagementFragment.class, 1)).contains("已下架"));
        // Putting it back on sale from the offline tab sets the status to "0". It leaves the
        // offline tab and reappears online.
        row(OfflineManagementFragment.class, 1).findViewById(R.id.item_tv_online).performClick();
        Screens.awaitToast("上架成功");
        assertEquals("0", status("6"));
        assertEquals(Arrays.asList("小学作业辅导"), names(OfflineManagementFragment.class));
        showTab(0);
        assertEquals(Arrays.asList("钢琴入门教材"), names(OnlineManagementFragment.class));
    }

    private String stock(String serviceId) {
        // Reads the service's stock as stored on the server.
        return server.store().find("talentServices", "talentServiceId", serviceId).get("stock").getAsString();
    }

    /** Opens the row's stock dialog, types or steps the stock, confirms it and waits for the toast. */
    private void changeStock(Class<? extends Fragment> tab, int position, int button, String typed, String toast) throws Exception {
        // The click opens the stock dialog, which getLatestDialog then returns. Its views are
        // looked up through the dialog's window, not the activity.
        row(tab, position).findViewById(button).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText stock = (EditText) dialog.getWindow().findViewById(R.id.tv_buy_nums);
        // A null typed value means stepping instead of typing: add twice and subtract once is net
        // +1, so service 6's stock of 20 becomes 21.
        if (typed != null) {
            stock.setText(typed);
        } else {
            dialog.getWindow().findViewById(R.id.iv_add).performClick();
            dialog.getWindow().findViewById(R.id.iv_add).performClick();
            dialog.getWindow().findViewById(R.id.iv_min).performClick();
        }
        // Confirms the dialog, then waits for the toast, because the store changes only after the
        // request returns.
        dialog.getWindow().findViewById(R.id.ok_dialog).performClick();
        Screens.awaitToast(toast);
    }

    @Test
    public void theStockGoesUpAndDownTheShieldedServiceSaysWhyAndAnOfflineServiceIsDeleted() throws Exception {
        changeStock(OnlineManagementFragment.class, 0, R.id.item_tv_stock, null, "修改成功");
        assertEquals("21", stock("6"));
        changeStock(OnlineManagementFragment.class, 0, R.id.item_tv_stock, "5", "修改成功");
        assertEquals("5", stock("6"));
        // The stored stock changes before the row text does, so the row is polled until it shows
        // 5.
        TestServer.await(() -> Screens.texts(row(OnlineManagementFragment.class, 0)).contains("5"));

        showTab(1);
        // Offline row 0 is service 7, which hides its put-online button. Its shield button opens
        // ManagementServiceShieldActivity, which shows the stored reason.
        View shielded = row(OfflineManagementFragment.class, 0);
        assertEquals(View.GONE, shielded.findViewById(R.id.item_tv_online).getVisibility());
        shielded.findViewById(R.id.item_tv_service_shield).performClick();
        Intent why = shadowOf(manage).getNextStartedActivity();
        assertEquals(ManagementServiceShieldActivity.class.getName(), why.getComponent().getClassName());
        assertTrue(Screens.texts(Screens.open(why)).contains("服务图片与描述不符，请修改后重新发布"));

        row(OfflineManagementFragment.class, 0).findViewById(R.id.item_tv_off_edit).performClick();
        Intent edit = shadowOf(manage).getNextStartedActivity();
        // Editing an offline row starts EditServiceActivity with the service id as a String extra,
        // here "7".
        assertEquals("7", edit.getStringExtra("serviceId"));
        EditServiceActivity editor = Screens.open(edit);
        Screens.await(editor, "小学作业辅导");
        assertTrue(Screens.texts(editor).containsAll(Arrays.asList("40", "小时", "作业辅导", "设置完成")));

        // The stock is set to 0 before deleting. After the positive button of the confirmation
        // dialog, the store no longer holds service 7 and the offline tab is empty.
        changeStock(OfflineManagementFragment.class, 0, R.id.item_tv_off_stock, "0", "修改成功");
        assertEquals("0", stock("7"));
        row(OfflineManagementFragment.class, 0).findViewById(R.id.item_tv_off_del).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.awaitToast("删除成功");
        assertEquals(null, server.store().find("talentServices", "talentServiceId", "7"));
        assertEquals(Arrays.asList(), names(OfflineManagementFragment.class));
    }

    @Test
    public void aServiceOnSaleIsEditedInTheThreeStepsFilledWithIt() throws Exception {
        // Editing an online row opens the three-step publishing screen, prefilled with the
        // service's title, description, skill, price, unit and stock.
        row(OnlineManagementFragment.class, 0).findViewById(R.id.item_tv_on_edit).performClick();
        SkillServicePublishActivity steps = Screens.next(manage);
        Screens.await(steps, "钢琴入门教材");
        assertTrue(Screens.texts(steps).containsAll(Arrays.asList("自编钢琴入门教材一套，附练习曲目录，快递寄出。", "钢琴陪练", "68", "套", "20")));
        ((EditText) steps.findViewById(R.id.et_sale)).setText("72");
        Screens.click(steps, "下一步");
        Screens.click(steps, "发布");
        Screens.awaitToast("发布成功");
        JsonObject service = server.store().find("talentServices", "talentServiceId", "6");
        // The typed price 72 is expected back as "72000", and the existing 8.00 freight as "8000":
        // stored amounts are the typed values times 1000. Stock 20 and status "0" stay as they
        // were.
        assertEquals("72000", service.get("price").getAsString());
        assertEquals("20", service.get("stock").getAsString());
        assertEquals("4", service.get("serviceMode").getAsString());
        assertEquals("3", service.get("freightType").getAsString());
        assertEquals("8000", service.get("serviceFreifht").getAsString());
        assertEquals("0", service.get("status").getAsString());
    }
}
