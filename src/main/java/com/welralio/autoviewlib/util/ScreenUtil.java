/*
 * Converts dp values to pixels and reads screen, status bar and view sizes. The no-context
 * converters (dp and its aliases, scale, scaleSize) share one density value that is read from the
 * system once and kept in DensityScale.scale. The overloads that take a Context read that
 * context's density on every call and leave the shared value alone.
 */
package com.welralio.autoviewlib.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.welralio.autoviewlib.density.DensityScale;

/**
 * 屏幕尺寸与dp/px换算工具
 */
public class ScreenUtil {

    /**
     * 屏幕密度，首次使用时从系统读取并存入{@link DensityScale#scale}
     */
    private static float density() {
        // A zero value means the density has not been read yet, so the first call fills it from
        // the system display metrics and every later call reuses it.
        if (DensityScale.scale == 0) {
            DensityScale.scale = Resources.getSystem().getDisplayMetrics().density;
        }
        return DensityScale.scale;
    }

    public static int dp(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input: 10dp at
        // density 1.5 gives 15.5, which becomes 15, and 3.3dp gives 4.95 + 0.5 = 5.45, which
        // becomes 5.
        return (int) (dp * density() + 0.5f);
    }

    public static int toPx(float dp) {
        return dp(dp);
    }

    public static int dpToPx(float dp) {
        return dp(dp);
    }

    public static int dipToPx(float dp) {
        return dp(dp);
    }

    public static int dp2px(float dp) {
        return dp(dp);
    }

    public static int dpToPx(Context context, float dp) {
        // Uses the density of the given context and does not read or set the shared DensityScale
        // value.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * 按屏幕密度缩放尺寸
     */
    public static float scale(float size) {
        return size * density();
    }

    public static int scaleSize(float size) {
        return (int) (scale(size) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and this method then
        // returns 0 instead of looking up a missing resource.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 测量视图高度（未布局时先测量）
     */
    public static int getViewHeight(View view) {
        int height = view.getHeight();
        // A height of 0 usually means the view has not been laid out yet. Measuring with
        // UNSPECIFIED on both axes lets the view report its natural size, which can differ from
        // the height it later gets inside its parent.
        if (height == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            height = view.getMeasuredHeight();
        }
        return height;
    }
}
