/*
 * Opens the voucher picker for an order of shop "1" as a logged-in member and checks which
 * vouchers are listed and which can be picked. It then picks one and reads it back from the
 * activity's result. voucher turns a voucher name into its row view, or returns null when the name
 * is not shown, so a missing voucher can be asserted directly.
 */
package com.welralio.yuebei.haolinju;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welralio.yuebei.R;
import com.welralio.yuebei.ServerTest;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.haolinju.UseMyVouchersActivity;
import com.welralio.yuebei.entity.order.OrderVouchersEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a voucher for an order of the shop (UseMyVouchersActivity, from the order's voucher row). */
@RunWith(RobolectricTestRunner.class)
public class UseMyVouchersTest extends ServerTest {

    /** The row (rl_item) that shows the voucher's name. */
    static View voucher(Activity activity, String name) {
        TextView text = TestServer.findText(activity.getWindow().getDecorView(), name);
        // The name's text view sits three levels below rl_item, so the third ancestor is the whole
        // row. The method returns null when no view shows the name.
        return text == null ? null : (View) text.getParent().getParent().getParent();
    }

    @Test
    public void onlyTheMembersUnusedVouchersOfTheShopAreListedAndThoseAboveTheOrdersAmountCannotBePicked() throws Exception {
        TestServer.logIn(server, "13800000001");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is started through its static helper on a plain host, and it is built on the
        // next lines from the intent that helper left.
        UseMyVouchersActivity.start(order, 403, null, "1", 50000);
        Intent intent = shadowOf(order).getNextStartedActivity();
        UseMyVouchersActivity picker = Robolectric.buildActivity(UseMyVouchersActivity.class, intent).setup().get();
        // The list loads from the server, so the test waits for a voucher that should appear
        // before asserting that others are absent.
        TestServer.await(() -> voucher(picker, "服务站满减红包 5元") != null);

        assertNull("used", voucher(picker, "服务站满减红包 8元"));
        assertNull("another member's", voucher(picker, "服务站满减红包 6元"));
        View five = voucher(picker, "服务站满减红包 5元");
        assertEquals("满30.00元使用", ((TextView) five.findViewById(R.id.tv_useLimit)).getText().toString());
        assertEquals("5.00", ((TextView) five.findViewById(R.id.tv_vouchersMoney)).getText().toString());
        assertTrue(five.isClickable());
        // A voucher that is listed but not clickable is one whose minimum amount is above this
        // order's amount.
        assertFalse("needs 100 yuan", voucher(picker, "服务站满减红包 20元").isClickable());

        five.performClick();
        picker.findViewById(R.id.btn_next_step).performClick();
        // The picked voucher comes back through setResult with code 100 and a parcelable extra.
        assertEquals(100, shadowOf(picker).getResultCode());
        OrderVouchersEntity picked = shadowOf(picker).getResultIntent().getParcelableExtra("OrderVouchersEntity");
        assertEquals("11", picked.getVouchersUserId());
        // The entity holds 5000 while the row shows 5.00, so the screen shows the amount divided
        // by 100.
        assertEquals(5000, picked.getVouchersMoney());
    }
}
