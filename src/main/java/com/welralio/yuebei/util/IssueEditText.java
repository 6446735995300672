/*
 * EditText used on the publish page with no behaviour of its own; the three constructors only
 * forward to EditText, so it can be built in code or inflated from XML with or without a default
 * style.
 */
package com.welralio.yuebei.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 发布页输入框
 */
public class IssueEditText extends EditText {

    public IssueEditText(Context context) {
        super(context);
    }

    public IssueEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IssueEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
