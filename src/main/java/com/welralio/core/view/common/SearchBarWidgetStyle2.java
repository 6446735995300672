/*
 * Horizontal, vertically centered row holding a single-line EditText with its background removed;
 * callers set hints and listeners directly on the public editText field.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 搜索栏：一个单行输入框，调用者通过{@link #editText}设置提示语和监听输入
 */
public class SearchBarWidgetStyle2 extends LinearLayout {

    public EditText editText;

    public SearchBarWidgetStyle2(Context context) {
        this(context, null);
    }

    public SearchBarWidgetStyle2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackgroundDrawable(null);
        // Zero width with weight 1 lets the input fill the row's remaining width.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
