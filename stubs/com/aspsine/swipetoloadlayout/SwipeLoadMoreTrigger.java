/** Stand-in for Aspsine's SwipeToLoadLayout 1.0.x (not served by any registry): a footer view told that loading more has begun. */
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
