/*
 * FrameLayout that holds one content child plus optional loading, empty, error and no-network
 * views, and shows only the view for the current state. The state views are inflated from
 * attributes during construction and added as children. Later children go through the addView
 * overrides, where the first child that is not a state view becomes the content view. Each state
 * change or addView reruns setView, which shows the matching view and hides every other known
 * view.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welralio.core.lib.R;

/**
 * 多状态视图：内容、错误、空白、加载中、无网络，同一时刻只显示其中一个。
 * 各状态的布局由属性 msv_errorView、msv_emptyView、msv_loadingView、msv_noNetworkView 指定，
 * 内容视图通过{@link #addView(View)}加入。
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_NO_NETWORK = 4;

    private View contentView;
    public View loadingView;
    private View errorView;
    private View emptyView;
    private View noNetworkView;

    /**
     * Holds one of the VIEW_STATE_ constants. Any other value is accepted but matches no view.
     */
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);

        int loadingViewResId = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, -1);
        // getResourceId returns the -1 default when the attribute is absent, and that state then
        // has no view.
        if (loadingViewResId > -1) {
            // Each state view is stored in its field before addView runs, so the content check in
            // addView already rejects it. Reversing the two steps would make the first state view
            // the content view.
            loadingView = inflater.inflate(loadingViewResId, this, false);
            addView(loadingView, loadingView.getLayoutParams());
        }

        int emptyViewResId = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, -1);
        if (emptyViewResId > -1) {
            emptyView = inflater.inflate(emptyViewResId, this, false);
            addView(emptyView, emptyView.getLayoutParams());
        }

        int errorViewResId = a.getResourceId(R.styleable.MultiStateView_msv_errorView, -1);
        if (errorViewResId > -1) {
            errorView = inflater.inflate(errorViewResId, this, false);
            addView(errorView, errorView.getLayoutParams());
        }

        int noNetworkViewResId = a.getResourceId(R.styleable.MultiStateView_msv_noNetworkView, -1);
        if (noNetworkViewResId > -1) {
            noNetworkView = inflater.inflate(noNetworkViewResId, this, false);
            addView(noNetworkView, noNetworkView.getLayoutParams());
        }

        // The starting state comes from msv_viewState and is applied only after all state views
        // exist.
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        setView();
    }

    /**
     * 当前状态
     */
    public int getViewState() {
        return viewState;
    }

    /**
     * 切换状态
     */
    public void setViewState(int state) {
        // Setting the current state again does nothing.
        if (state != viewState) {
            viewState = state;
            setView();
        }
    }

    /**
     * 取某个状态对应的视图
     */
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_LOADING:
                return loadingView;
            case VIEW_STATE_CONTENT:
                return contentView;
            case VIEW_STATE_EMPTY:
                return emptyView;
            case VIEW_STATE_ERROR:
                return errorView;
            case VIEW_STATE_NO_NETWORK:
                return noNetworkView;
            default:
                return null;
        }
    }

    /**
     * 只显示当前状态的视图
     */
    private void setView() {
        View current = getView(viewState);
        // If the current state has no view, for example content before a child is added or an
        // unknown state, every listed view becomes GONE.
        View[] views = {contentView, loadingView, emptyView, errorView, noNetworkView};
        for (View view : views) {
            if (view != null) {
                view.setVisibility(view == current ? View.VISIBLE : View.GONE);
            }
        }
    }

    private boolean isValidContentView(View view) {
        // Once a content view is set, no other child replaces it, though adding the same view
        // again still passes.
        if (contentView != null && contentView != view) {
            return false;
        }
        return view != loadingView && view != errorView && view != emptyView && view != noNetworkView;
    }

    @Override
    public void addView(View child) {
        // Children that are neither the content view nor a state view are added but left out of
        // setView, so their visibility is not managed.
        if (isValidContentView(child)) contentView = child;
        super.addView(child);
        setView();
    }

    @Override
    public void addView(View child, int index) {
        if (isValidContentView(child)) contentView = child;
        super.addView(child, index);
        setView();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isValidContentView(child)) contentView = child;
        super.addView(child, index, params);
        setView();
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isValidContentView(child)) contentView = child;
        super.addView(child, params);
        setView();
    }

    @Override
    public void addView(View child, int width, int height) {
        if (isValidContentView(child)) contentView = child;
        super.addView(child, width, height);
        setView();
    }
}
