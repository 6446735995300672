/*
 * Runs the wallet withdrawal screen: it loads the member's balances and payout account, shows
 * them, sends an SMS code, then submits a withdrawal request. A load first fetches user info
 * through `UserManager`; only on success does it request the account data, which lands in
 * `drawBank` and is drawn by `showBankInfo`. Text watchers keep the confirm button enabled only
 * while the amount, code and phone fields are all non-empty. A `Handler` countdown keeps the
 * get-code button disabled for about a minute after a code is sent, and `onDestroy` cancels it.
 */
package com.welralio.yuebei.activity.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.ErrorMessageFactory;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.StringUtils;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.cash.DrawMoneyBankHolder;
import com.welralio.yuebei.session.UserInfoCallback;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.entity.cash.ProductDrawMoneyBank;
import com.welralio.yuebei.entity.common.UserInfoEntity;
import com.welralio.yuebei.util.OrderUtil;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalActivity extends BaseActivity implements TextWatcher, View.OnClickListener {


    private EditText amountInput;
    private EditText identifyCodeInput;
    private EditText phoneInput;
    private EditText passwordInput;
    private Button confirmButton;
    private Button obtainCodeButton;
    private Handler handler;
    private Runnable countdownRunnable;
    /**
     * Remaining seconds on the get-code button; it counts down from 60 and is reset to 60 when the
     * countdown ends or the screen is destroyed.
     */
    private int countdownSeconds = 60;
    private RelativeLayout accountInfoLayout;
    private TextView setAccountInfoView, bankBranchView, accountNoView, provinceNameView;
    /**
     * Latest account data from the server or from an event; null until the first load succeeds,
     * and every UI update and request parameter that uses it checks for null first.
     */
    private ProductDrawMoneyBank drawBank;

    /**
     * Static, so the last phone number seen outlives this instance and can be read by other
     * classes without a reference to the activity.
     */
    public static String phoneNumber;
    @Bind(R.id.ll_main)
    ViewGroup ll_main;
    @Bind(R.id.layout_container)
    ViewGroup layout_container;
    @Bind(R.id.tv__earn_can_get_out)
    TextView tv__earn_can_get_out;
    @Bind(R.id.tv__earn_all)
    TextView tv__earn_all;
    @Bind(R.id.label__earn_today)
    TextView label__earn_today;
    @Bind(R.id.tv__earn_can_get)
    TextView tv__earn_can_get;
    @Bind(R.id.tv__earn_can_not_get_out)
    TextView tv__earn_can_not_get_out;

    @Bind(R.id.layout_root)
    ScrollView scrollView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawalActivity.class));
    }

    /**
     * The account request runs only inside `onLoadSuccess`, so a failed user-info load reports a
     * page error and never asks for account data.
     */
    private void loadMemberAccount() {
        UserManager.getInstance().loadUserInfo(new UserInfoCallback() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadSuccess(UserInfoEntity userInfoEntity, boolean useCache) {
                HashMap<String, String> params = new HashMap<>();
                ApiClient.request(ApiRequestCode.getMemberAccountMessage, params, new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return ProductDrawMoneyBank.class;
                    }
                }, new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode statusCode, String msg) {
                        refreshPageError(statusCode, msg);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        // The response is cast to `ProductDrawMoneyBank` because
                        // `getTargetDataClass` above names that class for parsing.
                        drawBank = (ProductDrawMoneyBank) response.getTarget();
                        refreshSuccess(false);
                        showBankInfo();
                    }
                });

            }

            @Override
            public void onLoadError(String msg) {
                refreshPageError(ErrorCode.HTTP_ERROR, msg);
            }
        });
    }

    /**
     * Treats the data as absent when the object is null or has no bank id, so a response without a
     * bank id still counts as not loaded.
     */
    private boolean isDrawBankMissing() {
        return drawBank == null || drawBank.getDrawBankId() == null;
    }

    /**
     * Called after `onClick` has already made the get-code button unclickable; success starts the
     * countdown, which re-enables it later, while an error re-enables it at once.
     */
    private void requestDrawCode() {
        showProgressDialog("验证码获取中...");
        HashMap<String, String> params = new HashMap<>();
        ApiClient.request(ApiRequestCode.requestApplyMemberDrawCode, params, new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return Map.class;
                    }
                },
                new HttpCallback() {
                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        dismissProgressDialog();
                        showToast("验证码发送成功");
                        startCountdown();
                    }

                    @Override
                    public void onHttpError(ErrorCode statusCode, String msg) {
                        dismissProgressDialog();
                        obtainCodeButton.setClickable(true);
                        ToastUtil.show2(ErrorMessageFactory.resolveMessage(statusCode, msg));
                    }
                });
    }

    /**
     * Does nothing when `drawBank` is null, so an event or a load that yields no data leaves the
     * views as they were.
     */
    public void showBankInfo() {
        if (drawBank != null) {
            tv__earn_all.setText(OrderUtil.formatPrice(drawBank.getAllBanlance()) + "");//总收益
            tv__earn_can_get_out.setText(OrderUtil.formatPrice(drawBank.getBanlance()) + "");//可提现收益
            // Passes the unwithdrawable balance with the argument "1000", 2 and "%.2f", while the
            // other two amounts go through `OrderUtil.formatPrice`.
            tv__earn_can_not_get_out.setText(
                    MoneyFormatter.divideAndFormat(drawBank.getBanlanceBktx(), "1000", 2, "%.2f") + "");//不可提现收益
            if (!TextUtils.isEmpty(drawBank.getPhoneNumber())) {
                phoneNumber = drawBank.getPhoneNumber();
                // Writing the masked number into `phoneInput` also makes that field non-empty,
                // which is one of the three conditions `isInputIncomplete` checks.
                phoneInput.setText("点击上面的按钮获取短信验证码，短信接收手机\n" + StringUtils.maskPhone(drawBank.getPhoneNumber()));
            }

            // With an account number, the saved-account row is shown and the set-account prompt
            // hidden; without one, the reverse. This decides which of the two click targets in
            // `onClick` the user can reach.
            if (!TextUtils.isEmpty(drawBank.getDrawAccountNo())) {
                accountInfoLayout.setVisibility(View.VISIBLE);
                setAccountInfoView.setVisibility(View.GONE);
                // only the last four digits of the account number are shown
                accountNoView.setText(drawBank.getDrawAccountNo().substring(drawBank.getDrawAccountNo().length() - 4, drawBank.getDrawAccountNo().length()) + "");
                if (!TextUtils.isEmpty(drawBank.getDrawBankBranch())) {
                    bankBranchView.setText(drawBank.getDrawBankBranch().trim() + "");
                }
                if (!TextUtils.isEmpty(drawBank.getDrawAccountName())) {
                    provinceNameView.setText(drawBank.getDrawAccountName() + "");
                }
            } else {
                // When no account number is present, the old bank branch, account and name texts
                // are left untouched but hidden.
                accountInfoLayout.setVisibility(View.GONE);
                setAccountInfoView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initConstants() {
    }

    @Override
    public void initEvents() {
        // One shared `onClick` dispatches by view id, so each view registered here needs a
        // matching case there.
        confirmButton.setOnClickListener(this);
        obtainCodeButton.setOnClickListener(this);
        setAccountInfoView.setOnClickListener(this);
        accountInfoLayout.setOnClickListener(this);

        // Each text change in these fields runs `afterTextChanged`, which re-evaluates the confirm
        // button.
        identifyCodeInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        phoneInput.addTextChangedListener(this);
        amountInput.addTextChangedListener(this);
    }

    @Override
    public void initIntent() {

    }



    @OnClick(R.id.bt_see)
    public void showBill(final View view) {
        CashBillActivity.start(this);
    }

    @OnClick(R.id.bt_history)
    public void showHistory(final View view) {
        ProductDrawMoneyListActivity.start(this);
    }

    @Override
    public void initViews() {

        // These views are looked up before the refresh is attached, because a load callback ends
        // in `showBankInfo`, which dereferences them.
        setAccountInfoView = (TextView) findViewById(R.id.tv_set_account_info);
        accountInfoLayout = (RelativeLayout) findViewById(R.id.rl_set_account_info);
        bankBranchView = (TextView) findViewById(R.id.tv_bank_branch);
        accountNoView = (TextView) findViewById(R.id.tv_account_no);
        provinceNameView = (TextView) findViewById(R.id.tv_province_name);
        confirmButton = (Button) findViewById(R.id.bt_certain);
        obtainCodeButton = (Button) findViewById(R.id.bt_click_obtain);
        identifyCodeInput = (EditText) findViewById(R.id.et_identy_code);
        passwordInput = (EditText) findViewById(R.id.et_password);
        phoneInput = (EditText) findViewById(R.id.et_msisdn);
        amountInput = (EditText) findViewById(R.id.et_amount);


        setTitle("我的钱包");
        setBack(true);
        attachRefresh(layout_container, scrollView, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadMemberAccount();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Here `drawBank` has not been loaded yet, so `isDrawBankMissing()` is true.
        loadOrRefresh(isDrawBankMissing());
    }

    @Override
    public void setupData() {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only clickability and background change; the listener stays set, and the button just
        // ignores taps while any required field is empty.
        if (!isInputIncomplete()) {
            confirmButton.setClickable(true);
            confirmButton.setBackgroundResource(R.drawable.rounded_corners_button);
        } else {
            confirmButton.setClickable(false);
            confirmButton.setBackgroundResource(R.drawable.rounded_corners_button_light_gray);
        }
    }

    public void submitWithdrawal() {

        String amountStr = amountInput.getText().toString().trim();
        double d;
        // Validation order is amount present, amount parseable, then code present; the first
        // failure shows a toast and returns before any progress dialog or request.
        if (TextUtils.isEmpty(amountStr)) {
            showToast("请输入提现金额");
            return;
        } else {
            try {
                d = Double.parseDouble(amountStr);
            } catch (Exception e) {
                showToast("请输入正确的金额");
                return;
            }
        }
        // the amount is sent multiplied by 1000
        long price = Math.round(d * 1000);
        // The amount is checked before the code, so a missing code is reported only once the
        // amount parses.
        String code = identifyCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showProgressDialog("提现申请提交中...");
        Map<String, String> params = new HashMap<>();
        // With no account data loaded, `drawAccountId` is left out of the request instead of being
        // sent as null.
        if (drawBank != null) {
            params.put("drawAccountId", drawBank.getDrawAccountId());
        }
        // For example, "12.5" parses to 12.5, and `Math.round(12.5 * 1000)` gives 12500, sent as
        // the string "12500".
        params.put("drawMoney", price + "");
        params.put("identifyingCode", code);
        ApiClient.request(ApiRequestCode.requestMemberApplyDraw, params,
                new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return Map.class;
                    }
                }, new HttpCallback() {
                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        // On success the withdrawal history screen opens and this screen finishes,
                        // so back does not return to the filled-in form.
                        dismissProgressDialog();
                        showToast("提现申请已提交");
                        ProductDrawMoneyListActivity.start(WithdrawalActivity.this);
                        finish();
                    }

                    @Override
                    public void onHttpError(ErrorCode statusCode, String msg) {
                        dismissProgressDialog();
                        ToastUtil.show2(ErrorMessageFactory.resolveMessage(statusCode, msg));
                    }
                });
    }

    /**
     * The `Handler` is created once and reused, but each call builds a new `Runnable`, and only
     * the latest one is stored for `onDestroy` to cancel.
     */
    public void startCountdown() {
        if (handler == null) {
            handler = new Handler();
        }
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is posted before the check, so the end branch must remove it;
                // otherwise the timer would keep running after the reset.
                handler.postDelayed(this, 1000);
                obtainCodeButton.setText(countdownSeconds + "'");
                // From 60 the ticks show 60' down to 1'. On the 61st tick the count is 0: 0' is
                // written, then at once replaced by the reset label, the button is made clickable
                // and the count goes back to 60.
                if (countdownSeconds <= 0) {
                    handler.removeCallbacks(this);
                    obtainCodeButton.setClickable(true);
                    obtainCodeButton.setText("点击获取");
                    countdownSeconds = 60;
                } else {
                    countdownSeconds--;
                }
            }
        };
        // The first tick runs one second after the code is sent, not immediately.
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * The password field is not part of this check, so the confirm button can be enabled with it
     * empty.
     */
    public boolean isInputIncomplete() {
        return TextUtils.isEmpty(amountInput.getText().toString())
                || TextUtils.isEmpty(identifyCodeInput.getText().toString())
                || TextUtils.isEmpty(phoneInput.getText().toString());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_account_info:
                BankInfoModifyActivity.start(this, drawBank);
                break;
            case R.id.rl_set_account_info:
                BankInfoActivity.start(this, drawBank);
                break;
            case R.id.bt_click_obtain:
                // The button is disabled before the request so repeated taps cannot send several
                // codes while one is pending.
                obtainCodeButton.setClickable(false);
                requestDrawCode();
                break;
            case R.id.bt_certain:
                submitWithdrawal();
                break;
            case R.id.ib_back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending tick stops the `Runnable` from touching the button after the
        // activity is gone; the counter and button are reset only when a countdown was ever
        // started.
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
            countdownSeconds = 60;
            this.obtainCodeButton.setClickable(true);
            this.obtainCodeButton.setText("点击获取");
        }
        super.onDestroy();
    }

    /**
     * Replaces the stored account data and redraws it; a null holder or a holder without a bank is
     * ignored, so existing data is kept.
     */
    public void onEvent(DrawMoneyBankHolder holder) {
        if (holder != null && holder.bank != null) {
            this.drawBank = holder.bank;
            showBankInfo();
        }
    }

}
