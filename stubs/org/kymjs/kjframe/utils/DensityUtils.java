/** Stand-in for kymjs' KJFrameForAndroid DensityUtils (org.kymjs.kjframe.utils, not served by any registry): dp and screen sizes. */
package org.kymjs.kjframe.utils;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
