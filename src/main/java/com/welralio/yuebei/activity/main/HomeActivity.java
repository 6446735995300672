/*
 * Hosts the main screen: one PlaceholderFragment, added to the container, holds the four tabs,
 * while this activity rewrites the inherited title bar for the active tab through applyTab and
 * forwards tab selection and badge counts to the fragment. A "tab" intent extra is read in
 * initViews and again on each new intent to pick the tab; after a state restore that selection is
 * delayed by one second. Each resume registers the push client id with the server, and each
 * restart claims a logged-in user's red packets and announces them in a dialog. Event-bus handlers
 * call applyTab(currentTab) again to refresh the title bar after account, wallet, login and
 * community events.
 */
package com.welralio.yuebei.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.request.base.EmptyRequest;
import com.welralio.core.util.StringUtils;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.master.SendServiceActivity;
import com.welralio.yuebei.activity.master.ServicePublishProfessionGuideActivity;
import com.welralio.yuebei.activity.mime.PushMsgActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.wallet.WalletEvent;
import com.welralio.yuebei.event.address.AddressNotice;
import com.welralio.yuebei.event.account.AccountFlag;
import com.welralio.yuebei.event.community.CommunityCountEvent;
import com.welralio.yuebei.event.community.CommunityItemHolder;
import com.welralio.yuebei.event.community.CommunityTextEvent;
import com.welralio.yuebei.community.BulletinPresenter;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.entity.haolinju.BenefitsEntity;
import com.welralio.yuebei.entity.linli.CategoryList;
import com.welralio.yuebei.entity.other.FeedbackResponse;
import com.welralio.yuebei.fragment.main.PlaceholderFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.receiver.PushInitUtil;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.util.update.AppUpdater;
import com.welralio.yuebei.view.AlertView;
import com.welralio.yuebei.view.MyDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.igexin.sdk.PushManager;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity {
    private PlaceholderFragment contentFragment;

    /**
     * Default titles indexed by tab position 0 to 3, read by applyTab and the CommunityItemHolder
     * handler when no community name is stored.
     */
    private static String[] tabTitles = new String[]{"达人", "社区", "消息", "我的"};
    public static List<CategoryList> categories = new ArrayList<>();
    public static boolean needRefresh = false;

    /**
     * Last index passed to applyTab; saved under "lastPostion", used by the event handlers to
     * re-apply the title bar, and used to suppress the badge while tab 2 is current.
     */
    private int currentTab;

    private BulletinPresenter homePresenter;
    private AlertView messageCountView;

    /**
     * Public and static, so it is shared across instances; onEvent(EmptyRequest) runs it at most
     * once and then sets it back to null.
     */
    public static Runnable pendingAction;

    /**
     * Set only by onRestoreInstanceState; the next applyIntentTab call delays the selection by
     * 1000 ms and resets it to false.
     */
    private boolean pendingTabSwitch = false;

    /**
     * True from showVouchersDialog until its close button is pressed; the delayed task in
     * loadRedPackets checks it so a second dialog is not opened over one that is still showing.
     */
    boolean voucherDialogShowing = false;

    /**
     * Passed as the response holder to the feedback request and replaced by the returned response
     * on success.
     */
    private FeedbackResponse feedbackResponse = new FeedbackResponse();
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 means the first
     * press always shows the hint.
     */
    private long lastBackPressTime = 0;


    /**
     * Selects the tab named by the intent's "tab" extra; a missing extra gives -1, so nothing
     * happens for it or any negative value. Example: after a restore pendingTabSwitch is true, so
     * tab 2 is selected one second later on whatever fragment the field holds at that moment, and
     * the flag is cleared so later intents select at once.
     */
    private void applyIntentTab() {
        final int tab = getIntent().getIntExtra("tab", -1);
        if (tab >= 0) {
            if (pendingTabSwitch) {
                pendingTabSwitch = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is checked again here because the delayed task reads it when
                        // it runs, not when it was posted.
                        if (contentFragment != null)
                            contentFragment.selectTab(tab);
                    }
                }, 1000);
            } else {
                if (contentFragment != null)
                    contentFragment.selectTab(tab);
            }
        }
    }

    /**
     * CLEAR_TOP removes activities above an existing HomeActivity in the task; no "tab" extra is
     * added, so applyIntentTab leaves the current tab alone.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param tab     首页选择的tab
     */
    public static void startWithTab(Context context, int tab) {
        // NEW_TASK allows a non-activity context to start this screen; the extra reaches
        // applyIntentTab through initViews, or through onNewIntent when an existing instance
        // receives the intent.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Sends the given string under the "content" key with a progress dialog that both callbacks
     * dismiss; on HTTP success the response's isSuccess flag still decides which toast is shown.
     */
    private void submitFeedback(String images) {
        showProgressDialog("正在发送反馈信息……");
        Map<String, String> map = new HashMap<>();
        map.put("content", images);
        ApiClient.request(ApiRequestCode.requestAddFeedback, map, feedbackResponse, 1, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                dismissProgressDialog();
                feedbackResponse = (FeedbackResponse) response;
                if (((FeedbackResponse.FeedbackData) feedbackResponse.getTarget()).isSuccess()) {
                    showToast("反馈成功");
                } else {
                    showToast("反馈提交失败");
                }
            }
        });
    }

    private void checkForUpdate() {
        // 检查版本更新
        AppUpdater appUpdater = AppUpdater.newInstance();
        appUpdater.checkUpdate(this, false);
    }

    /**
     * The null check makes this create the presenter and load the public bulletin list with the
     * inherited page entity only on the first call.
     */
    @Override
    public void initConstants() {
        if (homePresenter == null) {
            homePresenter = new BulletinPresenter();
            homePresenter.loadPublicBulletinList(mPageEntity);
        }
    }

    @Override
    public void setupData() {
    }

    private void resetState() {
    }


    /**
     * Sizes the dialog from the screen width: 90% wide, 620:500 tall. Example: a 1080 px screen
     * gives width 972 and height (int)(972 × 620 / 500) = 1205, and the text's bottom margin
     * becomes (int)(1205 × 96 / 650) = 177 px.
     */
    private void showVouchersDialog(int voucher_num) {
        voucherDialogShowing = true;
        View vouchersDialogView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.vouchers_dialog_layout, null);
        final SimpleDraweeView vouchers_img = (SimpleDraweeView) vouchersDialogView.findViewById(R.id.vouchers_img);
        final RelativeLayout vouchers_txt_rl = (RelativeLayout) vouchersDialogView.findViewById(R.id.vouchers_txt_rl);
        final ImageButton btn_close = (ImageButton) vouchersDialogView.findViewById(R.id.btn_close);
        final TextView vouchers_txt = (TextView) vouchersDialogView.findViewById(R.id.vouchers_txt);

        final MyDialog dialog = new MyDialog(HomeActivity.this, R.style.MyDialogStyle);
        dialog.show();
        dialog.getWindow().setContentView(vouchersDialogView);
        int width = (int) (ScreenUtil.getScreenWidth(App.context) * 0.9);
        int height = (int) (ScreenUtil.getScreenWidth(App.context) * 0.9 * 620.0 / 500.0);

        // The image and the text layer get the same computed size and the same 24 dp padding on
        // each side.
        vouchers_img.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        vouchers_txt_rl.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        vouchers_img.setPadding(ScreenUtil.dp2px(App.context, 24), ScreenUtil.dp2px(App.context, 24), ScreenUtil.dp2px(App.context, 24),
                ScreenUtil.dp2px(App.context, 24));

        vouchers_txt_rl.setPadding(ScreenUtil.dp2px(App.context, 24), ScreenUtil.dp2px(App.context, 24), ScreenUtil.dp2px(App.context, 24),
                ScreenUtil.dp2px(App.context, 24));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vouchers_txt.getLayoutParams();
        params.bottomMargin = (int) (height * 96.0f / 650.0f);
        vouchers_txt.setText("恭喜您获得" + voucher_num + "个红包");

        // Closing resets voucherDialogShowing so the next red-packet result can show a dialog
        // again.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voucherDialogShowing = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * 自动领取优惠券
     */
    private void loadRedPackets() {
        // Called only from onRestart, and only for a logged-in user. The target is read as
        // BenefitsEntity; its count arrives as a string parsed with Integer.valueOf, and a count
        // of 0 or less shows nothing.
        Map<String, String> map = new HashMap<>();
        ApiClient.request(ApiRequestCode.autoAvailableRedPackets, map, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return BenefitsEntity.class;
            }
        }, true, false, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                refreshError(errorCode, msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                BenefitsEntity benefitsEntity = (BenefitsEntity) response.getTarget();
                final int voucher_num = Integer.valueOf(benefitsEntity.getObtainRedPacketsCount());
                if (voucher_num > 0) {
                    // After one second the dialog opens unless one is already showing, and an
                    // AddressNotice event is posted either way.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!voucherDialogShowing) {
                                showVouchersDialog(voucher_num);
                            }
                            postEvent(new AddressNotice());
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Runs on every resume; for a logged-in user it turns push on and sends the client id until
     * one request succeeds, which sets the "requestSetClientId" pref and stops further requests. A
     * null client id sends nothing.
     */
    private void registerPush() {
        if (LoginManager.getInstance().isLogin()) {
            PushInitUtil.initialize(this);
            PushManager.getInstance().turnOnPush(getApplicationContext());

            String clientId = PushManager.getInstance().getClientid(getApplicationContext());

            Boolean requestSetClientId = Prefs.getBoolean("requestSetClientId", false);
            if (clientId != null && !requestSetClientId) {
                // "requestSetClientIdCount" persists across launches, and each failure increments
                // it and retries at once, so at most 5 failed requests are ever made; after that
                // no request is sent.
                if (Prefs.getInt("requestSetClientIdCount", 0) < 5) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mobilePhoneType", "androidandios");
                    map.put("clientId", clientId);
                    ApiClient.request(ApiRequestCode.requestSetClientId, map, new MapHttpResponse(), new HttpCallback() {
                        @Override
                        public void onHttpError(ErrorCode errorCode, String msg) {
                            Prefs.putInt("requestSetClientIdCount", Prefs.getInt("requestSetClientIdCount", 0) + 1);
                            Prefs.putBoolean("requestSetClientId", false);
                            registerPush();
                        }

                        @Override
                        public void onHttpSuccess(BaseHttpResponse response) {
                            Log.d("getui", response.getData());
                            Prefs.putBoolean("requestSetClientId", true);
                        }
                    });
                }
            }
        }
    }

    /**
     * acquire the title of the community where the user properly locates in.
     */
    private String getCommunityTitle() {
        // Reads the name from the community stored in CommunityPrefs, while the tab 1 branch of
        // applyTab reads CommunityManager instead.
        return CommunityPrefs.getInstance().loadCommunity().getCommunityName();
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        // applyTab(0) sets up the home title bar before the fragment is created; applyIntentTab
        // runs last so the new fragment exists when the extra's tab is selected.
        applyTab(0);
        contentFragment = PlaceholderFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.container, contentFragment).commit();
        checkForUpdate();
        applyIntentTab();
    }

    public void selectTab(int index) {
        if (contentFragment != null)
            contentFragment.selectTab(index);
    }

    /**
     * Records index as currentTab and reconfigures the inherited title bar. Tab 0 shows the stored
     * community name, or the default title, with a location icon; tabs 1 and 2 hide the bar; tab 3
     * hides the bar but still builds a right view holding the unread message badge and a link to
     * the push message screen.
     */
    public void applyTab(int index) {
        this.currentTab = index;
        String rawTitle = tabTitles[index];
        showTitleBarLine();

        if (index == 1) {
            String title = CommunityManager.getInstance().getCommunityName();

            if (StringUtils.isNotEmpty(title)) {
                rawTitle = title;
            }
            setTitleRightView(null);
        }

        if (index == 0) {
            useDefaultTitle();
            hideTitleBar();
            String title = rawTitle;
            String communityTitle = getCommunityTitle();
            if (StringUtils.isNotEmpty(communityTitle)) {
                title = communityTitle;
            }
            setTitleBarBackgroundColor(R.color.title_bar_bg);
            showTitle();
            showTitleBarLine();
            setRightButton(-1, null);
            setTitle(title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            setTitleLeftImage(R.mipmap.icon_common_location);
            setTitleRightView(null);
        } else if (index == 1) {
            hideTitle();
            hideTitleBarLine();
            hideTitleBar();
        } else if (index == 2) {
            hideTitle();
            hideTitleBarLine();
            hideTitleBar();
        } else if (index == 3) {
            useDefaultTitle();
            setTitle(rawTitle, null);
            hideTitle();
            hideTitleBarLine();
            hideTitleBar();
            setTitleBarBackgroundColor(R.color.title_bg_mine);
            setTitleLeftImage(-1);
            View rightView = LayoutInflater.from(context).inflate(R.layout.mime_title_rightview, null);
            messageCountView = (AlertView) rightView.findViewById(R.id.tv_messageCount);
            setTitleRightView(rightView);
            // The badge is visible only for a logged-in user whose message count is non-empty and
            // not "0"; an empty count leaves the visibility from the inflated layout unchanged.
            if (LoginManager.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getMessageCount())) {
                    if (!UserManager.getInstance().getUserInfo().getMessageCount().equals("0")) {
                        messageCountView.setVisibility(View.VISIBLE);
                        messageCountView.setText(UserManager.getInstance().getUserInfo().getMessageCount());
                    } else {
                        messageCountView.setVisibility(View.GONE);
                    }
                }
            } else {
                messageCountView.setVisibility(View.GONE);
            }
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the message screen goes through operateNeedLoginCheck rather than
                    // starting it directly.
                    operateNeedLoginCheck(new Runnable() {
                        @Override
                        public void run() {
                            PushMsgActivity.start(HomeActivity.this);
                        }
                    });
                }
            });
        } else {
            showTitleBar();
            {
                useDefaultTitle();
                setTitleBarBackgroundColor(R.color.title_bar_bg);
                showTitle();
                showTitleBarLine();
                setRightButton(-1, null);
                setTitle(rawTitle, null);
                setTitleLeftImage(-1);
                setTitleRightView(null);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The flag makes the next intent tab switch wait one second. currentTab is restored from
        // the saved key, but applyTab(0) on the next line sets it to 0 again.
        pendingTabSwitch = true;
        currentTab = savedInstanceState.getInt("lastPostion");
        applyTab(0);
        //清除PlaceholderFragment 数据, 并初始化PlaceholderFragment对象
        getSupportFragmentManager().beginTransaction().remove(contentFragment).commit();
        // A fresh fragment replaces the old one so it starts without the old instance's data, as
        // the existing note says.
        contentFragment = PlaceholderFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.container, contentFragment).commit();
        super.onRestoreInstanceState(savedInstanceState);

    }

    public void clickMore(View v) {

        // Member category "1" opens SendServiceActivity with an empty serviceId; any other
        // category opens the profession guide.
        operateNeedLoginCheck(new Runnable() {
            @Override
            public void run() {
                if (UserManager.getInstance().getUserInfo().getMemberCategory().equals("1")) {
                    {
                        Intent intent = new Intent(context, SendServiceActivity.class);
                        intent.putExtra("serviceId", "");
                        startActivity(intent);
                    }
                } else {
                    ServicePublishProfessionGuideActivity.start(HomeActivity.this);
                }
            }
        });
    }

    /**
     * By the event-bus naming convention this runs on the main thread; the count goes to the
     * fragment's red badge unless tab 2 is current.
     */
    public void onEventMainThread(CommunityCountEvent event) {
        if (currentTab != 2) {
            contentFragment.setRedBadge(event.getCount());
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key "lastPostion" must match the one read in onRestoreInstanceState.
        outState.putInt("lastPostion", currentTab);

    }


    @Override
    protected String statisticsPageName() {
        return "首页";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK with request code 2456 is handled, submitting its image-list string
        // extra as feedback; any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2456:
                    submitFeedback(data.getStringExtra("REQUEST_RESULT_IMAGE_LIST_KEY"));
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because applyIntentTab reads getIntent(); without it the tab from
        // the first intent would be applied again.
        setIntent(intent);
        applyIntentTab();
    }

    @Override
    public void initEvents() {
    }

    public void onEvent(CommunityItemHolder communityItemHolder) {
        if (communityItemHolder != null) {
            // Acts only while tab 0 is current: it refreshes the title with the stored community
            // name and clears AppApplication.goodsList; on other tabs the event changes nothing.
            if (communityItemHolder != null && currentTab == 0) {
                String title = tabTitles[currentTab];
                String communityTitle = getCommunityTitle();
                if (StringUtils.isNotEmpty(communityTitle)) {
                    title = communityTitle;
                }
                setTitle(title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                AppApplication.goodsList = null;
            }
        }
    }


    public void onEvent(AccountFlag flag) {
        // Account changes may alter login state and the message count, so the current tab's title
        // bar is rebuilt.
        applyTab(currentTab);
    }


    public void onEvent(WalletEvent event) {
        applyTab(currentTab);
    }

    public void onEvent(EmptyRequest emptyRequest) {
        // The stored action runs once and is cleared before the title bar for the current tab is
        // rebuilt.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
        applyTab(currentTab);
    }

    public void onEvent(CommunityTextEvent textEvent) {
        applyTab(currentTab);
    }

    @Override
    protected void onDestroy() {
        // Releases the updater before the superclass teardown.
        AppUpdater appUpdater = AppUpdater.newInstance();
        appUpdater.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        resetState();
        // Called on every resume; the pref flags in registerPush limit how many server requests
        // this actually sends.
        registerPush();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the activity comes back from the stopped state, never on first
        // launch, so red packets are claimed each time the user returns.
        if (LoginManager.getInstance().isLogin()) {
            loadRedPackets();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back must be pressed twice within 2000 ms to exit. Example: presses at t = 10000 and t =
        // 11500 end the process with System.exit(0), while presses at 10000 and 12500 each show
        // the hint and consume the key; a gap of exactly 2000 ms also exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                ToastUtil.show2("再按一次退出程序");
                lastBackPressTime = currentTime;
                return true;
            }
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
