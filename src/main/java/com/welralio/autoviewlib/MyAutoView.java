/*
 * Shows network images in a ViewPager with a row of dots along the bottom and optional timed
 * paging. setDataForUrl copies the URLs, installs a fresh ImagePagerAdapter that reads that list
 * directly, builds one dot per URL and starts the timer. Page changes reach onPageSelected, which
 * repaints the dots from the pager's current item. The timer is a Handler posting rollTask, which
 * pages forward and reposts itself while timerIsRun is set and the interval is positive. Detaching
 * cancels the posting but keeps timerIsRun, so reattaching resumes it.
 */
package com.welralio.autoviewlib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager显示网络图片，底部一排圆点指示当前页，可定时自动翻页
 */
public class MyAutoView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * 点击图片的监听
     */
    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    /**
     * Three seconds between automatic page turns unless setAutoRollTime changes it.
     */
    private static final long DEFAULT_AUTO_ROLL_TIME = 3000L;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Owned copy of the image addresses: the adapter and both indicator methods read it, so it
     * must change only together with a new adapter and dots.
     */
    private final List<String> urls = new ArrayList<>();
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private OnImageClickListener onImageClickListener;

    /** 自动翻页间隔，不大于0时不自动翻页 */
    private long autoRollTime = DEFAULT_AUTO_ROLL_TIME;
    /**
     * Records whether rolling is wanted, apart from whether a task is posted; detaching leaves it
     * set.
     */
    private boolean timerIsRun;
    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the view.
     */
    private final Handler handler = new Handler();
    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // Both are rechecked on every run, so stopTimer or an interval of zero or less set
            // after posting ends the chain at the next run.
            if (timerIsRun && autoRollTime > 0) {
                showNext();
                // The interval is read again on each run, so a new value from setAutoRollTime
                // applies from the following turn.
                handler.postDelayed(this, autoRollTime);
            }
        }
    };

    public MyAutoView(Context context) {
        this(context, null);
    }

    public MyAutoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAutoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // The pager is built in code rather than inflated, so it gets a generated id here.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        // The FrameLayout stacks children in the order added, so this full-width row is drawn over
        // the bottom of the pager and centers its dots.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = ScreenUtil.dpToPx(context, 8);
        addView(indicatorLayout, lp);

        viewPager.addOnPageChangeListener(this);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
        // Before any data is set there are no dots and this repaints nothing; afterwards the new
        // drawable appears at once.
        updateIndicator();
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
        updateIndicator();
    }

    /**
     * 自动翻页间隔（毫秒），不大于0时不自动翻页
     */
    public void setAutoRollTime(long autoRollTime) {
        // Nothing is reposted here; a posted task still fires after the old delay and then uses
        // the new value.
        this.autoRollTime = autoRollTime;
    }

    /**
     * 设置图片地址并显示第一张，开始计时翻页
     */
    public void setDataForUrl(List<String> data) {
        urls.clear();
        // Null data leaves an empty list: no pages, no dots, and startTimer posts nothing.
        if (data != null) {
            urls.addAll(data);
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        buildIndicator();
        // Sets timerIsRun again even if stopTimer was called earlier.
        startTimer();
    }

    public void hideIndicator() {
        indicatorLayout.setVisibility(GONE);
    }

    public boolean getTimerIsRun() {
        return timerIsRun;
    }

    private void startTimer() {
        // Removing first keeps repeated calls from stacking two posting chains.
        handler.removeCallbacks(rollTask);
        timerIsRun = true;
        // With a single URL nothing is posted, yet timerIsRun is still true, so a following
        // switchAutoRoll stops instead of starting.
        if (autoRollTime > 0 && urls.size() > 1) {
            handler.postDelayed(rollTask, autoRollTime);
        }
    }

    public void stopTimer() {
        timerIsRun = false;
        handler.removeCallbacks(rollTask);
    }

    /**
     * 开始/停止自动翻页
     */
    public void switchAutoRoll() {
        if (timerIsRun) {
            stopTimer();
        } else {
            startTimer();
        }
    }

    public void showNext() {
        int count = urls.size();
        if (count > 0) {
            // Wraps forward: with 3 images on page 2, (2 + 1) % 3 = 0 scrolls back to the first.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
        }
    }

    public void showPrevious() {
        int count = urls.size();
        if (count > 0) {
            // Adding count before the modulo keeps it non-negative: on page 0 of 3, (0 - 1 + 3) %
            // 3 = 2.
            viewPager.setCurrentItem((viewPager.getCurrentItem() - 1 + count) % count, true);
        }
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        // 3 dp on each side puts 6 dp between neighbouring dots.
        int margin = ScreenUtil.dpToPx(getContext(), 3);
        for (int i = 0; i < urls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            indicatorLayout.addView(dot, lp);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
            // Until both drawables are set, the dots that get null show nothing.
            dot.setImageDrawable(i == current ? selectedDrawable : normalDrawable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerIsRun) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // timerIsRun stays as it was so onAttachedToWindow can restart the chain.
        handler.removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the shared list live; setDataForUrl changes it only right before installing a
            // new adapter.
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key object, so identity is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            imageView.setImageURI(Uri.parse(urls.get(position)));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        // The captured position is the index into urls of the clicked image.
                        onImageClickListener.onImageClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
