/*
 * EditText subclass that forwards the three standard constructors to EditText and adds no
 * behaviour of its own, so it inflates from XML like a plain EditText.
 */
package com.welralio.yuebei.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 评论/发布内容输入框
 */
public class CommentEditText extends EditText {

    public CommentEditText(Context context) {
        super(context);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
