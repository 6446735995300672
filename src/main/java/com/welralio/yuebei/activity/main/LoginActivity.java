/*
 * Logs a user in by phone number and verification code entered in a LoginInputFragment. The login
 * button runs attemptLogin, which checks the number, the code and the agreement box in that order
 * before login sends the request. On success the session, member id, community data and user info
 * are stored, the number is kept in Hawk for the next visit, push and chat are set up, and the
 * screen closes. The phone number shown comes from the intent extra or, failing that, the last
 * number that logged in.
 */
package com.welralio.yuebei.activity.main;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.request.base.EmptyRequest;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.common.LoginData;
import com.welralio.yuebei.fragment.LoginInputFragment;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.receiver.PushInitUtil;
import com.welralio.yuebei.receiver.RongIMUtils;
import com.welralio.yuebei.util.WebNavigator;
import com.igexin.sdk.PushManager;
import com.orhanobut.hawk.Hawk;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.fl_login_input_container)
    FrameLayout flLoginInputContainer;//输入手机页面fragment
    @Bind(R.id.cb_user_agreement)
    CheckBox cbUserAgreement;//用户服务协议复选框
    @Bind(R.id.tv_use_agreement)
    TextView tvUseAgreement;
    @Bind(R.id.btn_login)
    Button btnLogin;

    /**
     * Created and added in initViews; attemptLogin reads the entered number and code from it.
     */
    private LoginInputFragment inputFragment;

    /**
     * Taken from the intent extra first, otherwise from the number stored in Hawk by the last
     * successful login; it may stay null.
     */
    private String phoneNumber;//手机注册号码

    @Override
    public int bringContentViewId() {
        return R.layout.activity_login;
    }


    /**
     * 注册推送
     */
    private void registerPushClientId() {
        PushInitUtil.initialize(this);
        PushManager.getInstance().turnOnPush(getApplicationContext());
        String clientId = PushManager.getInstance().getClientid(getApplicationContext());
        Boolean alreadyRequest = Prefs.getBoolean("requestSetClientId", false);
        int count = Prefs.getInt("requestSetClientIdCount", 0);
        // A request is sent only when a client id exists, no earlier request has been marked
        // successful, and fewer than five attempts have failed.
        if (clientId != null && !alreadyRequest && count < 5) {
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("mobilePhoneType", "androidandios");
            requestParams.put("clientId", clientId);
            ApiClient.request(ApiRequestCode.requestSetClientId, requestParams, new MapHttpResponse(), new HttpCallback() {
                @Override
                public void onHttpError(ErrorCode errorCode, String message) {
                    // Each failure bumps the stored counter and calls this method again, so
                    // retries stop once the count reaches 5. With count 4, one more failure stores
                    // 5 and the next check fails. The counter is kept in Prefs, so it also carries
                    // over to later logins.
                    int count = Prefs.getInt("requestSetClientIdCount", 0);
                    Prefs.putInt("requestSetClientIdCount", count + 1);
                    Prefs.putBoolean("requestSetClientId", false);
                    registerPushClientId();
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    // The success flag is stored only while the activity is still bound; otherwise
                    // it stays false and a later call can request again.
                    if (isBinded()) {
                        Log.d("getui", response.getData());
                        Prefs.putBoolean("requestSetClientId", true);
                    }
                }
            });
        }
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        tvUseAgreement.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra("EXTRA_PHONE_NUMBER");
        }
    }

    @Override
    public void initViews() {
        setTitle("登录");
        setBack(true, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this back action and any key press in onKeyDown clear
                // HomeActivity.pendingAction.
                HomeActivity.pendingAction = null;
            }
        });

        if (phoneNumber == null) {
            phoneNumber = Hawk.get("HAWK_KEY_LAST_PHONE_NUMBER_ACCOUNT");
        }

        inputFragment = LoginInputFragment.newInstance(phoneNumber);
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_login_input_container, inputFragment).commitAllowingStateLoss();
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_use_agreement://用户服务协议
                WebNavigator.openUserAgreement(this);
                break;
            case R.id.btn_login://登录按钮
                attemptLogin();
                break;
        }
    }

    /**
     * 登录
     *
     * @param mobile           手机号
     * @param identifyCodeNumb 验证码
     */
    private void login(final String mobile, String identifyCodeNumb) {
        showProgressDialog("正在登录……");

        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", mobile);
        params.put("identifyingCode", identifyCodeNumb);
        // The response body is parsed into LoginData, which is read back as response.getTarget()
        // on success.
        ApiClient.request(ApiRequestCode.requestAppLogin, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return LoginData.class;
            }
        }, 2, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String message) {
                // Callbacks act only while the activity is bound. Re-enabling the button undoes
                // the disabling in attemptLogin so the user can retry.
                if (isBinded()) {
                    dismissProgressDialog();
                    btnLogin.setEnabled(true);
                    showToast(message);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    //注册推送
                    registerPushClientId();
                    dismissProgressDialog();
                    btnLogin.setEnabled(true);
                    showToast("登录成功");

                    //user entity for data transferring operations.
                    LoginData user = (LoginData) response.getTarget();
                    // Session and user data are all stored here before finish() closes the screen.
                    LoginManager.getInstance().saveSession(user.getSession(), false, user.getKey());
                    UserManager.getInstance().setMemberId(user.getMemberId());
                    CommunityManager.getInstance().updateFromLogin(user);
                    user.storeToUserInfo();
                    UserManager.getInstance().refreshUserInfo(false);

                    // This is the number initViews falls back to on the next visit.
                    Hawk.put("HAWK_KEY_LAST_PHONE_NUMBER_ACCOUNT", mobile);
                    EventBus.getInstance().post(new EmptyRequest());
                    //account login
                    RongIMUtils.getInstance().requestImLogin(mobile);
                    finish();
                }
            }
        });
    }

    private void attemptLogin() {
        // Checks run in order and stop at the first failure with a toast. The button is disabled
        // only after all three pass.
        if (!inputFragment.isMobileNumberValid()) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (!inputFragment.isIdentifyCodeValid()) {
            showToast("验证码格式不正确");
            return;
        }
        if (!cbUserAgreement.isChecked()) {
            showToast("请同意我们的用户服务协议");
            return;
        }
        String mobile = inputFragment.getMobileNumber();
        String identifyCode = inputFragment.getIdentifyCode();
        // The button stays disabled until a login callback re-enables it, which blocks a second
        // request while one is in flight.
        btnLogin.setEnabled(false);
        //登录
        login(mobile, identifyCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the pending action on any key, not just back, before normal key handling.
        HomeActivity.pendingAction = null;
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context context) {
        // No phone extra is added, so initViews falls back to the stored last number.
        startWithPhone(context, null);
    }

    /**
     * 启动登录页并指定手机号
     *
     * @param phoneNumber 手机号
     */
    public static void startWithPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (phoneNumber != null) {
            intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumber);
        }
        context.startActivity(intent);
    }
}
