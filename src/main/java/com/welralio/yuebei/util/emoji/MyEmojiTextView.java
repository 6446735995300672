/*
 * TextView that decodes [e]hex[/e] tokens through EmojiUtil.parseContent whenever text is set.
 */
package com.welralio.yuebei.util.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示含表情的内容: 把 [e]码点[/e] 转回表情字符
 */
public class MyEmojiTextView extends TextView {

    public MyEmojiTextView(Context context) {
        super(context);
    }

    public MyEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only plain String values are decoded; spanned or other CharSequence text, and null, pass
        // through unchanged.
        if (text instanceof String) {
            text = EmojiUtil.parseContent((String) text);
        }
        super.setText(text, type);
    }
}
