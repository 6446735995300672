/** Stand-in for Aspsine's SwipeToLoadLayout 1.0.x (not served by any registry): the pull-down refresh callback. */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
