/*
 * Converts between dp and pixels, reads screen size, finds an Activity's root content view and
 * resolves colors across API levels. The size values come from the resources' DisplayMetrics
 * unsorted, so unlike DeviceInfo they swap with orientation.
 */
package com.welralio.core.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class DisplayUtils {
    //获取显示尺寸
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics2(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics2(context).heightPixels;
    }

    /**
     * A null context gives -1. The product is truncated: at density 1.5, 1dp becomes 1px.
     */
    public static int dipToPx(Context resources, float dip) {
        if (resources == null) return -1;
        return (int) (resources.getResources().getDisplayMetrics().density * dip);
    }

    /**
     * Adding 0.5 rounds to nearest: at density 1.5, 1dp gives 2.0 and then 2px.
     */
    public static int dipToPxRounded(Context resources, float dip) {
        return (int) (dip * resources.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static View getContentView(Activity activity) {
        // android.R.id.content is the container that holds the layout passed to setContentView;
        // child 0 is that layout's root, or null if nothing is set.
        ViewGroup potentialParent = (ViewGroup) activity.findViewById(android.R.id.content);
        return potentialParent.getChildAt(0);
    }

    /**
     * 获取颜色值的兼容方法
     */
    public static final int getColorCompat(Context context, int resId) {
        // From API 23 the color is resolved through ContextCompat; older levels use
        // Resources.getColor(int).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, resId);
        } else {
            return context.getResources().getColor(resId);
        }
    }
}
