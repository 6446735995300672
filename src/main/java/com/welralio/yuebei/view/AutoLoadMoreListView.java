/*
 * ListView that asks its listener for more data when scrolling stops at the last row, and shows
 * one footer at a time for the loading, error or end state. setFooterView must be called first to
 * inflate the footers. addMyFooterView then records the status and swaps the single attached
 * footer, which is tracked in currentFooter. The status acts as a lock: once a load starts it
 * stays LOADING, which blocks further triggers, until the caller reports finish, no more data or
 * an error.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部自动加载更多的ListView, 底部显示 加载中/加载失败/没有更多 的footer
 */
public class AutoLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public enum LoadingStatus {
        NORMAL, LOADING, ERROR, NO_MORE
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        void onErrorFooterViewClick();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private LoadingStatus loadingStatus = LoadingStatus.NORMAL;
    private View loadingFooter;
    private View errorFooter;
    private View endFooter;
    private View currentFooter;
    // 是否在滑到底部时自动加载
    private boolean flag = true;

    public AutoLoadMoreListView(Context context) {
        this(context, null);
    }

    public AutoLoadMoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public AutoLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers itself as the scroll listener; a later setOnScrollListener call replaces it
        // and stops automatic loading.
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setFooterView(int loadingLayout, int errorLayout) {
        setFooterView(loadingLayout, errorLayout, 0);
    }

    /**
     * @param loadingLayout 加载中
     * @param errorLayout   加载失败, 点击重试
     * @param endLayout     没有更多, 0 表示不显示
     */
    public void setFooterView(int loadingLayout, int errorLayout, int endLayout) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        loadingFooter = inflater.inflate(loadingLayout, this, false);
        errorFooter = inflater.inflate(errorLayout, this, false);
        errorFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying is left to the listener; the status stays ERROR, which blocks scroll
                // triggers, until it calls onLoading or another state method.
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onErrorFooterViewClick();
                }
            }
        });
        // With endLayout 0 there is no end footer, so NO_MORE just removes the current footer.
        endFooter = endLayout != 0 ? inflater.inflate(endLayout, this, false) : null;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public LoadingStatus getLoadingStatus() {
        return loadingStatus;
    }

    /**
     * 切换底部footer为对应状态
     */
    public void addMyFooterView(LoadingStatus status) {
        loadingStatus = status;
        View footer = null;
        switch (status) {
            case LOADING:
                footer = loadingFooter;
                break;
            case ERROR:
                footer = errorFooter;
                break;
            case NO_MORE:
                footer = endFooter;
                break;
            default:
                break;
        }
        // Returning early when the footer is unchanged skips a needless remove and re-add, for
        // example NORMAL while no footer is attached.
        if (footer == currentFooter) {
            return;
        }
        if (currentFooter != null) {
            removeFooterView(currentFooter);
        }
        currentFooter = footer;
        if (footer != null) {
            addFooterView(footer, null, false);
        }
    }

    public void onLoading() {
        addMyFooterView(LoadingStatus.LOADING);
    }

    public void onLoadingFinish() {
        addMyFooterView(LoadingStatus.NORMAL);
    }

    public void onLoadingNoMore() {
        addMyFooterView(LoadingStatus.NO_MORE);
    }

    public void onLoadingError() {
        addMyFooterView(LoadingStatus.ERROR);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Triggers only when the list is idle, automatic loading is on, the status is NORMAL and
        // the last visible position reaches the adapter's last index. With 20 rows and no header,
        // that means position 19.
        if (scrollState == SCROLL_STATE_IDLE && flag && loadingStatus == LoadingStatus.NORMAL
                && getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            // onLoading runs first, so a listener that reports finish or error synchronously is
            // not overwritten by LOADING.
            onLoading();
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
