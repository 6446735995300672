/*
 * Base for popups built on a given content view. The four-argument constructor makes the window
 * focusable, gives it a transparent background and lets outside touches reach it, then calls
 * initViews, initEvents and init in that order. Subclass hooks therefore run before the subclass
 * constructor body, and they can use findViewById because mContentView is already set. The other
 * constructors set only the context and call none of the hooks.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类: 构造时依次调用 initViews / initEvents / init
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected View mContentView;
    protected Context mContext;

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void init();

    public BasePopupWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    public BasePopupWindow(Context context, View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.mContext = context;
        this.mContentView = contentView;
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        initViews();
        initEvents();
        init();
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    /**
     * 显示在anchor上方: 左边与anchor对齐再偏移xOffset, 底边在anchor顶部之上yOffset处开始
     */
    public void showViewTopCenter(View anchor, int xOffset, int yOffset) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // With NO_GRAVITY the coordinates are the popup's top-left on screen: x is the anchor's
        // left plus xOffset and y is the anchor's top minus yOffset, so passing the popup's height
        // as yOffset puts it just above the anchor.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xOffset, location[1] - yOffset);
    }
}
