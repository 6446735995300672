/*
 * Single-line text that scrolls as a marquee without end. The constructor sets marquee ellipsizing
 * with repeat limit -1, and isFocused always returns true because a TextView marquee only runs
 * while the view counts as focused.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行跑马灯文字, 不需要获得焦点也持续滚动
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
