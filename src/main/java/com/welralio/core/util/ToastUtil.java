/*
 * Shows a short toast through the application context, so callers need no Activity reference.
 */
package com.welralio.core.util;

import android.widget.Toast;

import com.welralio.core.startup.App;

/**
 * Toast显示工具
 */
public class ToastUtil {

    /**
     * 使用应用context显示短时Toast
     *
     * @param txt
     */
    public static void show2(final String txt) {
        Toast.makeText(App.appContext, txt, Toast.LENGTH_SHORT).show();
    }

}
