/*
 * Splash screen that decides where a launch goes. initIntent sends a "weile" shop deep link
 * straight to the shop page and closes the splash when the task is only being brought to front.
 * Otherwise it resets push-related preferences, starts push setup and, for a logged-in user,
 * reconnects IM and refreshes user info. After setupData, a one-shot timer fires two seconds later
 * unless the skip button got there first. Both paths end in checkLoginThenGo, which picks between
 * the full-screen ad page and the guide, and the skipRequested flag keeps the timer from
 * navigating a second time.
 */
package com.welralio.yuebei.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.LoginManager;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.ShopActivity;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.other.FullAdvActivity;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.receiver.PushInitUtil;
import com.welralio.yuebei.receiver.RongIMUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pixplicity.easyprefs.library.Prefs;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class LogoActivity extends BaseActivity implements View.OnClickListener {
    private final int animationDuration = 4;
    /**
     * Message codes for the handler: msgGoMain is posted by the skip button, and msgCheckGuide is
     * posted by checkLoginThenGo with a one-second delay.
     */
    private final int msgGoMain = 704;
    private final int msgCheckGuide = 703;
    @Bind(R.id.btn_pass) LinearLayout btn_pass;//跳过
    @Bind(R.id.pass_text) TextView pass_text;
    @Bind(R.id.login_logo) SimpleDraweeView logo;
    private String clickTarget;
    /**
     * Set by the skip button; the timer task checks it so a user who already skipped is not sent
     * onward twice.
     */
    private boolean skipRequested = false;
    private Thread loadThread;
    private boolean animStarted = false;
    private boolean clickHandled = false;
    /**
     * Daemon timer, so its thread does not keep the process alive; the task cancels it after its
     * single run.
     */
    private Timer timer = new Timer(true);
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so messages are handled there, where starting activities and finishing take place.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgCheckGuide:
                    //判断APP是否是初始安装使用

                    animStarted = Prefs.getBoolean("isLoadAnimaStart", false);

                    // The guide opens only while the stored "isLoadAnimaStart" flag is false;
                    // otherwise the launch goes to the ad page.
                    if (!animStarted) {
                        animStarted = true;
                        Intent intent = new Intent(LogoActivity.this, GuideActivity.class);
                        startActivity(intent);
                        finish();
                        // Called right after startActivity and finish so the guide's enter and
                        // exit animations replace the default transition.
                        overridePendingTransition(R.anim.activity_guide_enter, R.anim.activity_guide_exit);

                    } else {
                        openAdvAndFinish();
                    }
                    break;
                case msgGoMain:
                    finishSplash();
                    checkLoginThenGo();
                    break;
            }
        }
    };
    /**
     * Runs once on the timer's own thread two seconds after setupData schedules it. If the user
     * skipped earlier, say at 1.5 s, it only cancels the timer.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (!skipRequested) {
                checkLoginThenGo();
            }
            timer.cancel();
        }
    };

    /**
     * Returns true only for a launch intent that is a VIEW of the "weile" scheme whose type query
     * parameter is "leshopDetail", and only after opening the shop page with the shopId parameter.
     * For example, type=leshopDetail&shopId=12 opens shop 12. Any exception is printed and leaves
     * the result false, so the normal splash flow continues.
     */
    private boolean isLeshopDetailIntent() {
        boolean res = false;
        try {
            Intent intent = getIntent();
            if (intent != null) {
                String scheme = intent.getScheme();
                String action = intent.getAction();
                if ("weile".equals(scheme) && "android.intent.action.VIEW".equals(action)) {
                    if (intent.getData() != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            String path = uri.getPath();
                            String uriType = uri.getQueryParameter("type");
                            if ("leshopDetail".equals(uriType)) {//判断是否是乐店URI
                                String id = uri.getQueryParameter("shopId");
                                ShopActivity.start(this, id);
                                res = true;
                            }
                        }
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_logo;
    }

    @Override
    public void initIntent() {
        // A handled deep link leaves the splash without touching push or IM setup.
        if (isLeshopDetailIntent()) {
            finish();
            return;
        }
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 任务已在前台时直接关闭
            finish();
            return;
        }
        // Resets these preference values on every launch that gets this far, before push setup
        // runs.
        Prefs.putBoolean("requestSetClientId", false);
        Prefs.putInt("requestSetClientIdCount", 0);
        Prefs.putInt("requestImLoginCount", 0);
        PushInitUtil.initialize(this);
        if (LoginManager.getInstance().isLoggedIn()) {
            // Asks for an IM login only when the connection is neither up nor being set up, so an
            // existing or pending connection is left alone.
            if (RongIM.getInstance().getCurrentConnectionStatus()
                    != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED &&
                    RongIM.getInstance().getCurrentConnectionStatus()
                            != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING) {
                RongIMUtils.getInstance().requestImLogin(UserManager.getInstance().getUserInfo().getMemberNo());
            }
            UserManager.getInstance().refreshUserInfo(false);
        }
    }

    @Override
    public void setupData() {
        btn_pass.setOnClickListener(this);
        loadThread = new Thread() {
            @Override
            public void run() {
            }
        };
        loadThread.start();
        // The timer task moves on 2000 ms later unless the skip button has been pressed.
        timer.schedule(task, 2000);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        hideTitleBar();
        ImageLoader.loadImage(Uri.parse("res:///2130903611"), logo);
    }

    @Override
    protected boolean needHideToolBar() {
        return true;
    }

    @Override
    public void initConstants() {

    }

    /**
     * Sets the fullscreen window flag before the layout is attached, so the splash shows without
     * the status bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.setContentView(layoutResID);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_logo:
                skipRequested = true;
                if (!clickHandled) {
                    clickHandled = true;
                    if (!clickTarget.equals("")) {
                    }
                }
                break;
            case R.id.btn_pass:
                // Marks the skip before posting msgGoMain, so the pending timer task sees it and
                // does nothing more.
                skipRequested = true;
                handler.sendEmptyMessage(msgGoMain);
                break;
        }
    }

    private void finishSplash() {
    }

    /**
     * Logged-in users go straight to the ad page. Others wait 1000 ms more, so without a skip a
     * logged-out launch reaches the guide check about three seconds after setupData.
     */
    private void checkLoginThenGo() {
        if (LoginManager.getInstance().isLoggedIn()) {
            openAdvAndFinish();
        } else {
            handler.sendEmptyMessageDelayed(msgCheckGuide, 1000);
        }
    }

    /**
     * Finishing keeps the splash out of the back stack, so Back from the ad page does not return
     * here.
     */
    private void openAdvAndFinish() {
        FullAdvActivity.start(context);
        finish();
    }
}
