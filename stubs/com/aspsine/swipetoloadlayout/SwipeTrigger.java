/** Stand-in for Aspsine's SwipeToLoadLayout 1.0.x (not served by any registry): what a header/footer view hears while it is pulled. */
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
