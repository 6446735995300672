/*
 * A login form fragment taking a mobile number and an SMS verification code. A number can arrive
 * through newInstance arguments, is read in onCreate and placed in the input by initViews. Tapping
 * the code button checks the number, disables the button and sends requestIdentifyingCode through
 * ApiClient. An error re-enables the button; success stores the returned login code and starts a
 * 60-second timer that shows the seconds left on the button and re-enables it at the end.
 * Validators and getters let the host read the trimmed inputs, and onDestroy cancels any running
 * timer.
 */
package com.welralio.yuebei.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.common.IdentifyCodeData;

import java.util.HashMap;
import java.util.Map;

public class LoginInputFragment extends BaseFragment
        implements View.OnClickListener{

    /**
     * Length of the resend lockout in seconds; multiplied by 1000 when the timer is built, since
     * CountDownTimer works in milliseconds.
     */
    private final int countdownSeconds = 60;

    /**
     * Stays null until the first successful code request, which is why onDestroy checks it before
     * cancelling.
     */
    private ResendCountDownTimer countDownTimer;

    // the fragment initialization parameters
    private static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";

    @Bind(R.id.tv_label_mobile)
    TextView tvLabelMobile;
    @Bind(R.id.et_mobile_number_input)
    EditText etMobileNumberInput;
    @Bind(R.id.tv_label_identify_code)
    TextView tvLabelIdentifyCode;
    @Bind(R.id.btn_identify_code_get)
    Button btnIdentifyCodeGet;
    @Bind(R.id.et_identify_code_input)
    EditText etIdentifyCodeInput;

    /**
     * Filled from the arguments in onCreate; stays null when no arguments were set, and initViews
     * then focuses the empty field.
     */
    private String phoneNumber;
    /**
     * Login code returned with a successful verification code response.
     */
    private String loginCode;

    /**
     * 建立一个带参数{@code phoneNumber}的LoginInputFragment实例
     */
    public static LoginInputFragment newInstance(String phoneNumber) {
        LoginInputFragment fragment = new LoginInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE_NUMBER, phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public LoginInputFragment() {
        // Required empty public constructor
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_login_input;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {

        // With a number supplied, the cursor is moved to the end of it; otherwise the empty number
        // field takes focus.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            etMobileNumberInput.setText(phoneNumber);
            etMobileNumberInput.setSelection(etMobileNumberInput.length());
        } else {
            etMobileNumberInput.requestFocus();
        }
    }

    @Override
    public void initEvents() {

        btnIdentifyCodeGet.setOnClickListener(this);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_identify_code_get: // 获取验证码，并倒计时60秒
                if (isMobileNumberValid()) {
                    // The button is disabled before the request so another tap cannot send a
                    // second one; it is enabled again only by an error or when the countdown
                    // finishes.
                    btnIdentifyCodeGet.setEnabled(false);
                    requestIdentifyCode();
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            default:
                break;
        }
    }

    private void requestIdentifyCode() {
        showProgress("正在获取验证码……");
        // The request is keyed by requestIdentifyingCode, with the number's text sent under
        // phoneNumber.
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", etMobileNumberInput.getText().toString());
        ApiClient.request(
                ApiRequestCode.requestIdentifyingCode,
                params,
                new BaseHttpResponse() {
                    // Tells the response which class to parse the data into, so the getTarget
                    // result in onHttpSuccess can be cast to IdentifyCodeData.
                    @Override
                    public Class getTargetDataClass() {
                        return IdentifyCodeData.class;
                    }

                },
                2, new HttpCallback()
        {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorDesc)
            {
                dismissProgress();
                // Re-enables the button so the user can retry at once; no countdown runs after a
                // failure.
                btnIdentifyCodeGet.setEnabled(true);
                showToast(errorDesc);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response)
            {
                dismissProgress();
                showToast("获取验证码成功");
                etIdentifyCodeInput.requestFocus();
                IdentifyCodeData entity = (IdentifyCodeData) response.getTarget();
                loginCode = entity.getLoginCode();
                // 60 * 1000 = 60000 ms total with a tick every 1000 ms; the button stays disabled
                // until onFinish.
                countDownTimer = new ResendCountDownTimer(countdownSeconds * 1000, 1000);
                countDownTimer.start();
            }
         }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phoneNumber = getArguments().getString(ARG_PHONE_NUMBER);
        }
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks and the final callback once the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    class ResendCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture
         *            The number of millis in the future from the call to
         *            {@link #start()} until the countdown is done and
         *            {@link #onFinish()} is called.
         * @param countDownInterval
         *            The interval along the way to receive
         *            {@link #onTick(long)} callbacks.
         */
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // unbind sets the button field to null, so a callback arriving after that does
            // nothing.
            if (btnIdentifyCodeGet != null) {
                btnIdentifyCodeGet.setText("重新获取");
                btnIdentifyCodeGet.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btnIdentifyCodeGet != null) {
                // Integer division drops the fraction: 45300 ms left shows 45.
                btnIdentifyCodeGet.setText(String.valueOf(millisUntilFinished / 1000));
            }
        }
    }

    public boolean isMobileNumberValid() {
        String mobile = etMobileNumberInput.getText().toString().trim();
        // The text is trimmed first, so leading or trailing spaces do not affect the
        // StringUtils.isValidPhone check.
        return StringUtils.isValidPhone(mobile);
    }

    public boolean isIdentifyCodeValid() {
        String identifyCode = etIdentifyCodeInput.getText().toString().trim();
        // Accepts exactly four characters after trimming, with no check on what they are: "12ab"
        // passes, "123" and "12345" fail.
        return (identifyCode != null && identifyCode.length()==4);
    }

    public String getMobileNumber() {
        // Trimmed, matching the value that isMobileNumberValid checks.
        return etMobileNumberInput.getText().toString().trim();
    }

    public String getIdentifyCode() {
        // Trimmed, matching the value that isIdentifyCodeValid checks.
        return etIdentifyCodeInput.getText().toString().trim();
    }
}
