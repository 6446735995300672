/*
 * Fresco SimpleDraweeView that measures as a square: onMeasure passes the width spec for both
 * dimensions, so the height ignores its own spec and follows whatever width the parent allows.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 正方形的SimpleDraweeView：高度等于宽度
 */
public class SquaredSimpleDraweeView extends SimpleDraweeView {

    public SquaredSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public SquaredSimpleDraweeView(Context context) {
        super(context);
    }

    public SquaredSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaredSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
