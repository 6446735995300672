/*
 * Vertical layout of a text view and a toggle link that folds long text to three lines. setText
 * first shows the text at full height and waits for the next pre-draw to read the real line count.
 * Only then does it reveal the toggle and collapse the text, and each tap on the toggle switches
 * between collapsed and expanded.
 */
package com.welralio.yuebei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralio.yuebei.R;

/**
 * 可展开/收起的文本: 超过最大行数时折叠, 点击"全文"展开
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 3;

    private final TextView contentView;
    private final TextView toggleView;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        toggleView = new TextView(context);
        toggleView.setTextColor(getResources().getColor(R.color.colorAccent));
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(this);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        collapsed = true;
        // Unlimited lines let the pre-draw pass see the full text before any collapse.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        toggleView.setVisibility(GONE);
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself first so that it runs once per setText.
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (contentView.getLineCount() > MAX_COLLAPSED_LINES) {
                    toggleView.setVisibility(VISIBLE);
                    // Text of five lines, for example, gets the toggle reading "全文" and is cut to
                    // three lines; text of three lines or fewer keeps the toggle hidden.
                    applyState();
                }
                return true;
            }
        });
    }

    public CharSequence getText() {
        return contentView.getText();
    }

    private void applyState() {
        contentView.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? "全文" : "收起");
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        applyState();
    }
}
