/*
 * One static timestamp is shared by all callers and moves only on accepted taps: after an accepted
 * tap, taps at 500 and 900 ms return true then false.
 */
package com.welralio.yuebei.util;

/**
 * 防止重复点击
 */
public class ClickFilter {
    private static final long MIN_INTERVAL = 800;
    private static long lastClickTime = 0;

    /**
     * 距上次点击不足间隔时返回true
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
