/** Stand-in for Aspsine's SwipeToLoadLayout 1.0.x (not served by any registry): a header view told that refreshing has begun. */
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
