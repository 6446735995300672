/*
 * An abstract popup panel that holds one content view and shows or hides itself by setting or
 * animating its translationY and alpha with nineoldandroids. The four-argument constructor adds
 * the content view, stores the context and then calls initViews, initEvents and init in that
 * order, so subclasses can use mContentView and mContext in those hooks. attachToRoot must run
 * first: it puts the panel into a root group, hides it, and makes clicks on that root dismiss it.
 * Showing sets visibility and offset at once, while dismissing slides and fades over 300 ms before
 * hiding. The field yoff links the two, since each collapse starts from the offset of the last
 * show.
 */
package com.welralio.yuebei.view.haolinju;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.util.DisplayUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public abstract class BasePopupView extends RelativeLayout implements View.OnClickListener {

    protected int width = 0;
    protected int height = 0;

    public abstract void initViews();

    public abstract void initEvents();

    public abstract void init();

    protected View mContentView;
    protected Context mContext;
    private ViewGroup rootView;
    /**
     * Offset given to the last show (0 for the one-argument forms); both collapse animations start
     * their slide from it.
     */
    private int yoff;

    public interface onSubmitClickListener {
        void onClick();
    }

    public BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView(final Context mContext, View contentView, int width, int height) {
        super(mContext);
        this.width = width;
        this.height = height;
        this.mContentView = contentView;
        addView(contentView);

        this.mContext = mContext;
        this.setBackgroundDrawable(new BitmapDrawable());
        initViews();
        initEvents();
        init();
    }


    protected onSubmitClickListener mOnSubmitClickListener;

    public void setOnSubmitClickListener(onSubmitClickListener mOnSubmitClickListener) {
        this.mOnSubmitClickListener = mOnSubmitClickListener;
    }

    public BasePopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAsDropDown(View anchor, int yoff) {

        animateExpanding(BasePopupView.this, yoff);

    }

    public void showAsDropDown(int x, int y) {

        animateExpanding(BasePopupView.this);
    }

    /**
     * Slides from the stored yoff to translation 0 while fading from full to half alpha, then sets
     * INVISIBLE when the animation ends.
     */
    public void animateCollapsing(final View view, int ydest) {
        int origHeight = view.getHeight();
        AnimatorSet yani = createHeightAnimator(view, yoff, 0,1.0f,0.5f);
        yani.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        yani.start();
    }


    public void animateCollapsing(final View view) {
        int origHeight = view.getHeight();
        // The end point is the stored offset plus 100dp minus the view height. For example, with a
        // 600px view, 3x density (100dp = 300px) and yoff 0, it slides to -300 while alpha drops
        // to 0.
        AnimatorSet yani = createHeightAnimator(view, yoff, -origHeight + ScreenUtil.dipToPx(App.appContext, 100.0f) + yoff,1.0f,0.0f);
        yani.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        yani.start();
    }

    /**
     * No animation on showing: alpha, offset and visibility are set at once.
     */
    public void animateExpanding(final View view, int yoff) {
        this.yoff = yoff;
        ViewHelper.setAlpha(view, 1.0f);
        ViewHelper.setTranslationY(view, yoff);
        view.setVisibility(View.VISIBLE);

    }

    public void animateExpanding(final View view) {
        this.yoff = 0;
        ViewHelper.setAlpha(view, 1.0f);
        ViewHelper.setTranslationY(view, 0);
        view.setVisibility(View.VISIBLE);

    }

    public void attachToRoot(ViewGroup rootView) {
        this.rootView = rootView;
        // The panel takes full screen width and a fixed 225dp height, whatever width and height
        // the constructor was given.
        rootView.addView(this, new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(App.appContext), ScreenUtil.dipToPx(App.appContext, 225.0f)));
        RelativeLayout.MarginLayoutParams mlp = (MarginLayoutParams) this.getLayoutParams();
        this.setVisibility(View.GONE);
        // The panel becomes the click listener of the root, so a tap on the root outside any child
        // that handles clicks reaches onClick and dismisses.
        rootView.setOnClickListener(this);
    }

    /**
     * Plays translationY from start to end and alpha from in to out together over 300 ms. The set
     * is started here and then returned so callers can add listeners.
     */
    public AnimatorSet createHeightAnimator(View view, int start,
                                            int end,float in,float out) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{start, end});
        ObjectAnimator aObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{in, out});
        animatorSet.playTogether(yObjectAnimator, aObjectAnimator);
        animatorSet.setDuration(300L).start();
        return animatorSet;
    }


    @Override
    public void onClick(View v) {
        if (v == rootView) {
            dismiss();
        }
    }

    public abstract void onDismiss();

    /**
     * onDismiss runs right away, before the collapse animation finishes and the view is hidden.
     */
    public void dismiss() {

        animateCollapsing(BasePopupView.this);
        onDismiss();
    }

    /**
     * This form only animates and does not call onDismiss.
     */
    public void dismiss(int yoff) {
        animateCollapsing(BasePopupView.this, yoff);
    }

    /**
     * On Honeycomb and later the panel is hidden at once with no animation; older versions go
     * through the animated dismiss.
     */
    public void dismissSimple() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            dismiss();
            onDismiss();
        } else {
            setVisibility(View.INVISIBLE);
            onDismiss();
        }
    }

    public boolean isShowing() {
        // Only VISIBLE counts as showing, so both GONE after attachToRoot and INVISIBLE after a
        // collapse return false.
        return getVisibility() == View.VISIBLE ? true : false;
    }
}
