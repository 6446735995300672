/** Stand-in for Aspsine's SwipeToLoadLayout 1.0.x (not served by any registry): the pull-up load-more callback. */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
