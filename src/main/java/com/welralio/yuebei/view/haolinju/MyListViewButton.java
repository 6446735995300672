/*
 * Image button for list rows that ignores a press while its parent view is itself pressed, so
 * tapping the row does not light up the button. Its own press still shows when the parent is not
 * pressed, and releasing the press always goes through.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 列表项中的加减按钮: 点击列表项时不随之显示按下状态
 */
public class MyListViewButton extends ImageView {

    public MyListViewButton(Context context) {
        super(context);
    }

    public MyListViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressed && getParent() instanceof View && ((View) getParent()).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
