/*
 * Holds references to an Activity view and a Fragment view in two separate slots. The attach
 * methods fill one slot each, and every detach variant clears both. The getters are aliases over
 * these two fields and return null until the matching attach call, and again after any detach.
 */
package com.welralio.core.mvp.base;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.ui.fragment.BaseRefreshFragment;

/**
 * Presenter基类：持有所绑定的页面（Activity或Fragment），页面销毁时解除绑定。
 */
public class BasePresenter {

    /**
     * Independent of fragmentView: attaching an activity leaves any attached fragment in place.
     */
    private BaseFragmentActivity activityView;

    private BaseRefreshFragment fragmentView;

    /**
     * 绑定Activity，由{@link BaseFragmentActivity#attachPresenter(BasePresenter)}调用
     */
    public void attach(BaseFragmentActivity activity) {
        attachView(activity);
    }

    public void attachView(BaseFragmentActivity activity) {
        this.activityView = activity;
    }

    public void attachView(BaseRefreshFragment fragment) {
        this.fragmentView = fragment;
    }

    /**
     * 解除与页面的绑定
     */
    public void detach() {
        // Both slots are cleared together, so after detach, destroy or release every getter
        // returns null.
        activityView = null;
        fragmentView = null;
    }

    public void detachView() {
        detach();
    }

    public void destroy() {
        detach();
    }

    /**
     * 释放，同{@link #detach()}
     */
    public void release() {
        detach();
    }

    public BaseFragmentActivity getActivityView() {
        return activityView;
    }

    public BaseFragmentActivity getBaseActivity() {
        return activityView;
    }

    public BaseFragmentActivity getHostActivity() {
        return activityView;
    }

    public BaseRefreshFragment getFragmentView() {
        return fragmentView;
    }

    public BaseRefreshFragment getBaseFragment() {
        return fragmentView;
    }

    public BaseRefreshFragment getHostFragment() {
        return fragmentView;
    }

    public BaseRefreshFragment getView() {
        return fragmentView;
    }
}
