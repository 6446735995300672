package com.welralio.core.entity.base;

/**
 * 刷新控件 RefreshLoad 加载更多回调 监听接口
 */
public interface RefreshLoadListener {

    /**
     * 刷新
     */
    public void onRefresh();

    /**
     * 加载更多
     */
    public void onLoadMore();
}
