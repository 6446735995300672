/*
 * Rewrites a text view's own text, inserting line breaks wherever a line measured with the view's
 * paint would exceed the width inside its horizontal padding, so lines break at any character
 * rather than only between words. The rewrite runs during measurement, and only when both
 * dimensions are exact, the view already has a non-zero size, and splitting is enabled;
 * setAutoSplitEnabled switches it.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class AutoSplitTextView extends TextView {
    private boolean mEnabled = true;

    public AutoSplitTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context) {
        super(context);
    }

    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); // 原始文本
        final Paint tvPaint = tv.getPaint(); // paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft()
                - tv.getPaddingRight(); // 控件可用宽度

        // 将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r","").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                // After a forced break cnt is decremented, so the overflowing character is
                // measured again at the start of the new line. With a width of 100 and 30-wide
                // characters, the fourth character reaches 120, a newline is appended, and that
                // character then starts the next line at 30.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    // A character is always kept when the output is empty or has just ended a
                    // line. Without this, a single character wider than the view would break
                    // forever.
                    if (lineWidth <= tvWidth || sbNewText.length() == 0 || sbNewText.charAt(sbNewText.length() - 1) == '\n') {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Every raw line gets a trailing newline here, including the last one.
            sbNewText.append("\n");
        }

        // 把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // The final added newline is removed unless the original text ended with one. For
            // empty text, split yields one empty line, so one newline is added and removed here,
            // leaving an empty result.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY
                && View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY
                && getWidth()>0 && getHeight()>0
                && mEnabled) {
            String newText = autoSplitText(this);
            // An empty result leaves the current text untouched.
            if (!TextUtils.isEmpty(newText)) {
                setText(newText);
            }
        }

        // Measuring after setText lets super size the view for the rewritten, split text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAutoSplitEnabled(boolean b) {
        mEnabled = b;
    }
}
