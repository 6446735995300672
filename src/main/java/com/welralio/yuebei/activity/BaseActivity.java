/*
 * Shared base for the app's screens, built on the core fragment activity. It reports pages to
 * TCAgent in two ways: under the class simple name on each resume and pause, and under the
 * optional statisticsPageName() on create and destroy. Its onEventMainThread handler runs
 * session-timeout recovery for SerializableChild events, with a flag so that only one recovery is
 * active at a time. Login-gated actions go through HomeActivity.pendingAction. It also supplies
 * back-button, empty-state, loading-view, blacklist-dialog and toolbar helpers.
 */
package com.welralio.yuebei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.startup.App;
import com.welralio.core.entity.serializable.SerializableChild;
import com.welralio.core.http.LoginManager;
import com.welralio.core.request.RequestParams;
import com.welralio.core.util.StringUtils;
import com.welralio.core.util.ToastUtil;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.api.ResultListener;
import com.welralio.yuebei.config.AppApplication;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.view.haolinju.LoadingView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.tendcloud.tenddata.TCAgent;

public abstract class BaseActivity extends BaseFragmentActivity implements ObservableScrollViewCallbacks {

    private static final String HAWK_KEY_LAST_TO_BACK_GROUND_TIME_STAMP = "HAWK_KEY_LAST_TO_BACK_GROUND_TIME_STAMP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is reported only when a subclass returns a non-empty name, and onDestroy ends
        // the same name.
        String statisticsPageName = statisticsPageName();
        if (StringUtils.isNotEmpty(statisticsPageName)) {
            TCAgent.onPageStart(App.context, statisticsPageName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String statisticsPageName = statisticsPageName();
        if (StringUtils.isNotEmpty(statisticsPageName)) {
            TCAgent.onPageEnd(App.context, statisticsPageName);
        }
    }


    /**
     * Empty handler for RequestParams events; subclasses can override it.
     */
    public void onEvent(RequestParams params) {

    }

    /**
     * True while a session-timeout recovery is running; both fetchPersonalInfo callbacks clear it.
     */
    private boolean sessionTimeoutOperate = false;

    /**
     * A second event that arrives while a recovery is still running returns here without doing
     * anything.
     */
    public void onEventMainThread(SerializableChild th) {
        if (sessionTimeoutOperate) {
            return;
        }
        sessionTimeoutOperate = true;
        AppApplication.goodsList = null; //重置
        // Login state is read before logout() below, so the dialog text and the error branch still
        // know whether the user had been logged in.
        final boolean loggedIn = LoginManager.getInstance().isLoggedIn();
        if (loggedIn) {
            showProgressDialog("登录超时处理中...");
        } else {
            showProgressDialog("会话超时处理中...");
        }
        LoginManager.getInstance().logout();
        // After logout, the personal-info fetch decides the outcome. Success ends on the login
        // screen. On error, a previously logged-in user goes to home tab 0 and then to login, and
        // a guest is only asked to retry.
        UserManager.getInstance().fetchPersonalInfo(new ResultListener() {
            @Override
            public void onSuccess() {
                dismissProgressDialog();
                ToastUtil.show2("会话超时处理失败，请登录！");
                LoginActivity.start(BaseActivity.this);
                // The flag is cleared only after the dialog is dismissed and navigation has
                // started, so events that arrive during that time are still ignored.
                sessionTimeoutOperate = false;
            }

            @Override
            public void onError(String errMsg) {
                dismissProgressDialog();

                if (loggedIn) {
                    ToastUtil.show2("登录超时，请登录！");
                    HomeActivity.startWithTab(BaseActivity.this, 0);
                    LoginActivity.start(BaseActivity.this);
                } else {
                    ToastUtil.show2("登录超时，请重试操作！");
                }
                sessionTimeoutOperate = false;
            }
        });
    }

    /**
     * Only a true argument changes the back button, to the shop back icon through the setBack(int)
     * overload; false leaves the button as it is.
     */
    protected void setBack(boolean isDisable) {
        if (isDisable) {
            setBack(R.mipmap.icon_shop_backcurr);
        }
    }

    protected void setBack(boolean isDisable, final boolean finish, final View.OnClickListener listener) {
        if (isDisable) {
            // On click, the given listener runs first, if there is one, and the activity finishes
            // afterwards only when finish is true.
            setLeftButton(R.mipmap.icon_common_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    if (finish) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected int setContentBackgroundColor() {
        return R.color.app_bg;
    }

    public void configEmptyState(String text) {
        super.configEmptyState(text, R.mipmap.index_empty1x);
    }


    /**
     * Besides the named page tracked from create to destroy, each pause and resume pair is also
     * reported under the class simple name. A screen that overrides statisticsPageName is
     * therefore reported under both names.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(context, this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(context, this.getClass().getSimpleName());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void recyleLoadViewIfNeed() {
        if (mMultiStateView != null && mMultiStateView.loadingView != null) {
            LoadingView loadingView = (LoadingView) mMultiStateView.loadingView.findViewById(R.id.loadView);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
                loadingView.clearForRecyle();
            }
        }
    }

    /**
     * A null runnable is ignored and leaves any earlier pending action in place. Otherwise the
     * action is first stored in HomeActivity.pendingAction. When logged out, it stays there while
     * the login screen opens. When logged in, it runs at once and the slot is cleared.
     */
    public void operateNeedLoginCheck(Runnable runnable) {
        if (runnable != null) {
            HomeActivity.pendingAction = runnable;
            boolean loggedIn = LoginManager.getInstance().isLoggedIn();
            if (!loggedIn) {
                LoginActivity.start(this);
            } else {
                if (HomeActivity.pendingAction != null) {
                    HomeActivity.pendingAction.run();
                    HomeActivity.pendingAction = null;
                }
            }
        }
    }

    /**
     * Subclasses return a non-empty name to have onCreate and onDestroy report that page; the
     * default null skips it.
     */
    protected String statisticsPageName() {
        return null;
    }

    /**
     * Shows a dialog only for a blacklisted user. One button opens the dialer for the service
     * number, and the confirm button closes this screen.
     */
    public void checkBacklistAndShowDialog() {
        if (UserManager.getInstance().getUserInfo().isInBlackList()) {
            showQueryDialog("提示", "您发布的内容多次违反平台规则，现关闭您的达人功能，欲开启请联系当地服务站！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent phoneIntent = new Intent("android.intent.action.DIAL");
                    Uri data = Uri.parse("tel:" + "4000000000");
                    phoneIntent.setData(data);
                    startActivity(phoneIntent);
                }
            }, "联系服务站", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, "确定");
            // A non-cancelable dialog cannot be dismissed with back or an outside tap, so the user
            // must press one of its two buttons.
            alertDialog.setCancelable(false);
        }
    }

    /**
     * 把页面中的view移到最底层的根布局中(如固定在底部的按钮栏), 不随内容滚动
     */
    public void addChildInMainScreen(View child, ViewGroup.LayoutParams params) {
        // A view can have only one parent, and addView throws for a child that is still attached,
        // so it is detached first.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        getRootFrameLayout().addView(child, params);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setTitleBarBackgroundColor(R.color.title_bar_bg);
        // In overlay mode the toolbar background alpha is set to 0, out of 255, so the content
        // shows through, and the toolbar is then redrawn.
        if (mToolBarHelper.overlay) {
            toolbar.getBackground().setAlpha(0);
            toolbar.invalidate();
        }
    }
}
