/*
 * Shows a full-screen ad page with a four-second countdown on the skip button. setupData starts
 * the countdown and the ad request together. When the timer ends, the skip button is tapped or the
 * request fails, finishAdv cancels the timer and closes the page, first starting the home screen
 * unless the page was opened on return to the foreground. A successful request only stores the ad
 * and makes the image clickable. A tap on the image stops the countdown and opens the ad link in a
 * web page, leaving this page open.
 */
package com.welralio.yuebei.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.other.AdFullScreenData;
import com.welralio.yuebei.entity.other.AdItemEntity;
import com.welralio.yuebei.util.WebNavigator;
import com.facebook.drawee.view.SimpleDraweeView;

public class FullAdvActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_adv)
    SimpleDraweeView ivAdv;

    @Bind(R.id.btn_skip_adv)
    Button btnSkipAdv;

    /**
     * Ad taken from the response; null until the request succeeds, and then only non-null if the
     * response carries one.
     */
    private AdItemEntity loginAd;

    AdCountDownTimer countDownTimer;
    /**
     * True when shown on return to the foreground; decides both the home-screen launch in
     * finishAdv and the source label for ad clicks.
     */
    private boolean backToForeground;

    @Override
    public void setContentView(int layoutResID) {
        // The full-screen flag is set before the layout is inflated, so the ad page covers the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.setContentView(layoutResID);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_full_adv;
    }

    @Override
    public void initIntent() {
        if (getIntent() != null) {
            backToForeground = getIntent().getBooleanExtra("EXTRA_IS_BACK_TO_FOREGROUND", false);
        }
    }

    @Override
    public void initViews() {
        hideTitleBar();
        // Fixed resource image shown as soon as the views exist.
        Uri defaultUri = Uri.parse("res:///2130838723"); // 默认加载图
        ImageLoader.display(defaultUri, ivAdv);
    }

    @Override
    public void initConstants() {

    }

    /**
     * The countdown runs 4000 ms and ticks every 1000 ms.
     */
    private final long totalDurationMs = 4000;
    private final long tickIntervalMs = 1000;

    @Override
    public void setupData() {
        countDownTimer =
                new AdCountDownTimer(totalDurationMs, tickIntervalMs);
        countDownTimer.start();
        // Sets the first label at once, 4000 / 1000 giving "4s后", ahead of the first tick.
        btnSkipAdv.setText(totalDurationMs / 1000 + "s后");
        loadAdvertisement();
    }

    class AdCountDownTimer extends CountDownTimer {
        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Skips navigation if the page is already closing, e.g. after the skip button was
            // tapped.
            if (!isFinishing()) {
                btnSkipAdv.setText("跳过");
                finishAdv();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds come from integer division, so 2500 ms left shows as 2.
            if (btnSkipAdv != null) {
                btnSkipAdv.setText(millisUntilFinished / 1000 + "s后跳转");
            }
        }
    }


    @Override
    public void initEvents() {
        btnSkipAdv.setOnClickListener(this);
    }


    /**
     * 加载首页广告
     */
    private void loadAdvertisement() {
        ApiClient.request(ApiRequestCode.requestAdvertisement, null,
                new BaseHttpResponse() {
                    @Override
                    public Class<AdFullScreenData> getTargetDataClass() {
                        return AdFullScreenData.class;
                    }
                }, new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String errorMsg) {
                        // A failed request ends the page at once, the same way the skip button
                        // does.
                        refreshError(errorCode, errorMsg);
                        finishAdv();
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse baseHttpResponse) {
                        // The isBinded check drops a response that arrives after the views are
                        // unbound.
                        if (isBinded()) {
                            AdFullScreenData adFullScreenData = (AdFullScreenData) baseHttpResponse.getTarget();
                            loginAd = adFullScreenData.getLoginAd();
                            bindAdClick();
                        }
                    }
                });
    }

    public static void start(Context context) {
        FullAdvActivity.start(context, false);
    }

    /**
     * The context must be an Activity, because it is cast to one to turn off the transition
     * animation; any other context throws ClassCastException after the launch.
     */
    public static void start(Context context, boolean backToForeground) {
        Intent i = new Intent(context, FullAdvActivity.class);
        i.putExtra("EXTRA_IS_BACK_TO_FOREGROUND", backToForeground);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(0, 0);

    }

    private void bindAdClick() {
        // The image is made clickable only when an ad was returned.
        if (loginAd != null) {
            ivAdv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_adv:
                if (loginAd != null) {
                    String link = loginAd.getRelatedLinks();
                    String source;
                    if (backToForeground) {
                        source = "切回广告";
                    } else {
                        source = "首页广告";
                    }
                    // Stopping the countdown keeps the page from moving on to home while the web
                    // page is open; the label switches to skip, so the user leaves by hand on
                    // return.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    btnSkipAdv.setText("跳过");
                    WebNavigator.openWebPage(context, link, "广告详情", source);
                }
                break;
            case R.id.btn_skip_adv:
                finishAdv();
                break;

        }
    }

    /**
     * Called from the timer end, the skip button and a failed request; cancelling first stops a
     * pending timer from calling this a second time.
     */
    private void finishAdv() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!backToForeground) {
            // 从开屏广告进入，切回则不弹出主页
            HomeActivity.start(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onFinish cannot run against a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
