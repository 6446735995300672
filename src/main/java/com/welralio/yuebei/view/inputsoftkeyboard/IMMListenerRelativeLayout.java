/*
 * Root layout that infers the soft keyboard from its own height. onSizeChanged calls show when the
 * layout shrank by more than a quarter of the display height, and hidden when it grew by more than
 * that. It only notices the keyboard when the window is resized for it.
 */
package com.welralio.yuebei.view.inputsoftkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出/收起: 加到页面根布局中, 高度明显变小即认为软键盘弹出
 */
public class IMMListenerRelativeLayout extends RelativeLayout {

    public interface InputWindowListener {
        void show();

        void hidden();
    }

    private InputWindowListener listener;

    public IMMListenerRelativeLayout(Context context) {
        super(context);
    }

    public IMMListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(InputWindowListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0), width-only changes and a missing listener are all
        // ignored.
        if (listener == null || oldh == 0 || h == oldh) {
            return;
        }
        // 高度变化超过屏幕的1/4视为软键盘弹出或收起
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold) {
            listener.show();
        } else if (h - oldh > threshold) {
            listener.hidden();
        }
    }
}
