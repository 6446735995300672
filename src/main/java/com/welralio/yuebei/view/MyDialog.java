/*
 * Thin Dialog subclass that only forwards its two constructors to Dialog, where the theme id picks
 * the window style.
 */
package com.welralio.yuebei.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 使用自定义样式的对话框, 内容由调用方通过getWindow().setContentView设置
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
