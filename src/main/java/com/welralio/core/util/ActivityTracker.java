/*
 * Keeps a static list of Activity objects. remove drops the first entry equal to the given one and
 * does nothing if it is absent.
 */
package com.welralio.core.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存活的Activity
 */
public class ActivityTracker {

    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Activity销毁时移除
     */
    public static void remove(Activity activity) {
        activities.remove(activity);
    }
}
