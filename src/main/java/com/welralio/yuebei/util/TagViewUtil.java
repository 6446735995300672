/*
 * Appends one-line text tags to a parent view group. Every tag goes through createTag for its look
 * and addTagView for its size: content width, a fixed 20 dp height and an 8 dp left margin. addTag
 * uses gray text on shape_biaoqian or a given background, while addColoredTag uses white text.
 */
package com.welralio.yuebei.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralio.yuebei.R;

/**
 * 在流式布局中添加技能标签
 */
public class TagViewUtil {

    private static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: at density 2.75, 6 dp is 16.5 and becomes 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView createTag(Context context, String text, int backgroundRes, int textColor) {
        TextView textView = new TextView(context);
        textView.setPadding(dp2px(context, 6), 0, dp2px(context, 6), 0);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(1);
        textView.setBackgroundResource(backgroundRes);
        return textView;
    }

    private static void addTagView(Context context, ViewGroup parent, TextView tag) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(context, 20));
        // Only a left margin is set, so where the parent honours margins, tags sit 8 dp apart and
        // the first tag is indented by 8 dp as well.
        lp.setMargins(dp2px(context, 8), 0, 0, 0);
        parent.addView(tag, lp);
    }

    public static void addTag(Context context, ViewGroup parent, String text) {
        addTag(context, parent, text, R.drawable.shape_biaoqian);
    }

    public static void addTag(Context context, ViewGroup parent, String text, int backgroundRes) {
        addTagView(context, parent, createTag(context, text, backgroundRes, Color.parseColor("#666666")));
    }

    /**
     * 彩色底白字的标签
     */
    public static void addColoredTag(Context context, ViewGroup parent, String text, int backgroundRes) {
        addTagView(context, parent, createTag(context, text, backgroundRes, Color.WHITE));
    }
}
