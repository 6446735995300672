/*
 * Covers the wallet: balances shown from the mine tab, setting a draw account with an SMS-style
 * code, withdrawing, the withdrawal records and detail, and the monthly bill. Some tests drive the
 * screens; others call the API directly through `draw` and `TestServer.request` to reach server
 * checks the screens do not expose. Money is stored in thousandths of the shown amount: 1200.00
 * shown is 1200000 stored. The codes the server sends are read back from its store through
 * `drawCode`, so a test can type the right code or a surely wrong one.
 */
package com.welralio.yuebei.mime;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welralio.yuebei.R;
import com.welralio.yuebei.TestServer;
import com.welralio.yuebei.activity.cash.BankInfoActivity;
import com.welralio.yuebei.activity.cash.BankInfoModifyActivity;
import com.welralio.yuebei.activity.cash.CashBillActivity;
import com.welralio.yuebei.activity.cash.ProductDrawMoneyDetailActivity;
import com.welralio.yuebei.activity.cash.ProductDrawMoneyListActivity;
import com.welralio.yuebei.activity.cash.WithdrawalActivity;
import com.welralio.yuebei.activity.cash.WithdrawalEntracneActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.cash.CashBillEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balances, the draw account, withdrawals, their records and the monthly bill (seed member 2 has an account). */
public class WalletTest extends MineTest {

    /** Opens the wallet from home's mine tab, once it shows the balance. */
    private Activity walletFromMine(String phone, String balance) throws Exception {
        // The mine tab at index 1 loads the member's balance, so the wait on a non-empty label
        // shows the profile request has completed.
        TestServer.logIn(server, phone);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.main_bottom_tablayout)).getChildAt(1).performClick();
        TextView money = (TextView) home.findViewById(R.id.num_money);
        TestServer.await(() -> money.getText().length() > 0);
        assertEquals(balance, money.getText().toString());
        home.findViewById(R.id.layout_money).performClick();
        // The wallet is opened from the intent home started, and is returned only after its total
        // has loaded, so callers can read every balance.
        Activity wallet = Robolectric.buildActivity(WithdrawalActivity.class, started(home, WithdrawalActivity.class)).setup().get();
        TextView all = (TextView) wallet.findViewById(R.id.tv__earn_all);
        TestServer.await(() -> all.getText().length() > 0);
        return wallet;
    }

    private String drawCode(String memberId) {
        // The code the server generated for this member's draw requests; it stays null until one
        // has been sent, which is why callers wait on it.
        return server.store().codeFor("draw:" + memberId);
    }

    @Test
    public void walletShowsTheBalancesAndTheAccountAndAWithdrawalLeavesTheBalanceForTheRecords() throws Exception {
        Activity wallet = walletFromMine("13900000002", "￥ 1520.00");
        // The withdrawable 1200.00 and the locked 320.00 add up to the 1520.00 shown on the mine
        // tab.
        assertEquals("1200.00", text(wallet, R.id.tv__earn_can_get_out));
        assertEquals("320.00", text(wallet, R.id.tv__earn_can_not_get_out));
        assertEquals("3445", text(wallet, R.id.tv_account_no));
        assertEquals("工商银行和平路支行", text(wallet, R.id.tv_bank_branch));

        wallet.findViewById(R.id.bt_click_obtain).performClick();
        TestServer.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) wallet.findViewById(R.id.et_amount)).setText("130.20"); // 130.20 * 1000 is 130199.99… as a double
        ((EditText) wallet.findViewById(R.id.et_identy_code)).setText(drawCode("2"));
        wallet.findViewById(R.id.bt_certain).performClick();
        TestServer.await(wallet::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        JsonObject member = server.store().find("members", "memberId", "2");
        // The stored balances drop by 130200, the withdrawal in thousandths: 1200000 - 130200 =
        // 1069800 and 1520000 - 130200 = 1389800; truncating 130199.99… would have left 1069801.
        assertEquals("1069800", member.get("banlance").getAsString());
        assertEquals("1389800", member.get("allBanlance").getAsString());

        // The records screen is opened from the wallet's intent, so it lists this member's
        // withdrawals.
        Activity records = Robolectric.buildActivity(ProductDrawMoneyListActivity.class, started(wallet, ProductDrawMoneyListActivity.class)).setup().get();
        TestServer.await(() -> TestServer.findText(records.getWindow().getDecorView(), "130.20") != null);
        View row = TestServer.findText(records.getWindow().getDecorView(), "130.20");
        // The status is searched only within the row holding the amount, so it belongs to this
        // withdrawal; a refused record from the store appears elsewhere on the screen.
        assertNotNull(TestServer.findText((View) row.getParent(), "审核中"));
        assertNotNull(TestServer.findText(records.getWindow().getDecorView(), "拒支付"));
        ((View) row.getParent()).performClick();
        Activity detail = Robolectric.buildActivity(ProductDrawMoneyDetailActivity.class, started(records, ProductDrawMoneyDetailActivity.class)).setup().get();
        assertEquals("审核中", text(detail, R.id.tv_draw_status));
        assertEquals("130.20", text(detail, R.id.tv_draw_money));
        assertEquals("个人账户", text(detail, R.id.tv_account_group));

        // the month's bill counts the withdrawal
        Activity bill = Robolectric.buildActivity(CashBillActivity.class).setup().get();
        TestServer.await(() -> text(bill, R.id.tv_cash).length() > 0);
        assertEquals("130.20", text(bill, R.id.tv_cash));
        assertEquals("0.00", text(bill, R.id.tv_earn));
    }

    @Test
    public void aMemberWithoutAnAccountSetsOneWithTheCodeTheServerSent() throws Exception {
        // This member has no draw account, so the wallet offers to set one.
        Activity wallet = walletFromMine("13800000001", "￥ 268.50");
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_set_account_info).getVisibility());
        wallet.findViewById(R.id.tv_set_account_info).performClick();
        Activity modify = Robolectric.buildActivity(BankInfoModifyActivity.class, started(wallet, BankInfoModifyActivity.class)).setup().get();
        ((EditText) modify.findViewById(R.id.et_bank_name)).setText("王小悦");
        ((EditText) modify.findViewById(R.id.et_bank_no)).setText("6228480012345678");
        ((EditText) modify.findViewById(R.id.et_bank_address)).setText("农业银行和平支行");
        modify.findViewById(R.id.bt_get_code).performClick();
        TestServer.await(() -> drawCode("1") != null);
        ((EditText) modify.findViewById(R.id.et_identy_code)).setText("0000".equals(drawCode("1")) ? "1111" : "0000");
        modify.findViewById(R.id.bt_conform).performClick();
        // A wrong code is refused and the screen stays open for a retry.
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) modify.findViewById(R.id.et_identy_code)).setText(drawCode("1"));
        modify.findViewById(R.id.bt_conform).performClick();
        TestServer.await(modify::isFinishing);
        assertEquals("6228480012345678", server.store().find("drawAccounts", "memberId", "1").get("drawAccountNo").getAsString());
        // The wallet refreshes after the modify screen closes and shows the account's last four
        // digits (5678 of 6228480012345678).
        assertEquals("5678", text(wallet, R.id.tv_account_no));
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_set_account_info).getVisibility());
        wallet.findViewById(R.id.rl_set_account_info).performClick();
        Activity account = Robolectric.buildActivity(BankInfoActivity.class, started(wallet, BankInfoActivity.class)).setup().get();
        assertEquals("6228480012345678", text(account, R.id.tv_bank_no));
        TestServer.findText(account.getWindow().getDecorView(), "修改账户").performClick();
        Activity change = Robolectric.buildActivity(BankInfoModifyActivity.class, started(account, BankInfoModifyActivity.class)).setup().get();
        // The edit screen opened from the account page is prefilled with the stored branch.
        assertEquals("农业银行和平支行", text(change, R.id.et_bank_address));
    }

    /**
     * Calls the withdrawal API directly with the amount in thousandths; "1200001" is one unit
     * above a 1200000 balance.
     */
    private TestServer.Answer draw(String money, String code) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("drawMoney", money);
        params.put("identifyingCode", code);
        return TestServer.request(ApiRequestCode.requestMemberApplyDraw, params, 1, Map.class);
    }

    @Test
    public void theServerRefusesAWithdrawalOverTheBalanceOrWithAWrongCodeAndKeepsTheBalance() throws Exception {
        TestServer.logIn(server, "13900000002");
        // A code must be requested before withdrawing; it is then read from the store.
        TestServer.request(ApiRequestCode.requestApplyMemberDrawCode, new HashMap<>(), 1, Map.class);
        String code = drawCode("2");
        assertEquals("可提现余额不足", draw("1200001", code).msg);
        assertEquals("验证码错误", draw("1000", "0000".equals(code) ? "1111" : "0000").msg);
        // Neither refused withdrawal changed the balance.
        assertEquals("1200000", server.store().find("members", "memberId", "2").get("banlance").getAsString());
        // a code is used once
        assertEquals(true, draw("600000", code).success);
        // After one successful withdrawal the same code is refused as if none had been sent.
        assertEquals("请先获取验证码", draw("1", code).msg);
        // 1200000 - 600000 = 600000, so only the successful withdrawal was taken.
        assertEquals("600000", server.store().find("members", "memberId", "2").get("banlance").getAsString());
    }

    @Test
    public void theBillCountsTheMonthsIncomeTopUpsAndWithdrawalsNotRefused() throws Exception {
        TestServer.logIn(server, "13900000002");
        Map<String, String> period = new HashMap<>();
        period.put("beginTime", "2024-05-01 00:00:00");
        // The period ends 850 hours before the store's clock, so a record 800 hours old falls
        // after it and is not counted.
        period.put("endTime", Store.date(server.store().now() - 850 * 3600 * 1000L));
        CashBillEntity bill = (CashBillEntity) TestServer.request(ApiRequestCode.getMemberBillList, period, 1,
                CashBillEntity.class).target;
        // the seed's records, in hours from the server's start: income 45000 + 72000 (not the 90000 of 800 hours ago),
        // top-up 20000; its withdrawals of 2024: 100000 paid and 80000 waiting (50000 refused)
        assertEquals("117000", bill.getIncomeAmount());
        assertEquals("20000", bill.getRechargeAmount());
        assertEquals("180000", bill.getDrawMoney());
        assertEquals("5", bill.getIncomePercent());
    }

    @Test
    public void theMerchantDrawScreenLoadsTheAccount() throws Exception {
        TestServer.logIn(server, "13900000002");
        Activity entrance = Robolectric.buildActivity(WithdrawalEntracneActivity.class).setup().get();
        // The private field filled from the loaded account is read by reflection and polled until
        // it holds the logged-in phone.
        TestServer.await(() -> "13900000002".equals(getField(entrance, "withdrawalPhone")));
        assertNotNull(TestServer.findText(entrance.getWindow().getDecorView(), "提现"));
    }

    private static Object getField(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass would raise NoSuchFieldException.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
