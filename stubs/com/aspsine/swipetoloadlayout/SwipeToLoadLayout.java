/**
 * Stand-in for Aspsine's SwipeToLoadLayout 1.0.x (not served by any registry): a ViewGroup holding a refresh header,
 * the scrolling target and a load-more footer, which layouts give the ids swipe_refresh_header, swipe_target and
 * swipe_load_more_footer as with the real library (looked up by name here, as the stand-in owns no resources).
 * Pulling the target down past the header's height starts a refresh, pulling it up past the footer's height loads
 * more; header and footer move with the target (the library's classic style).
 */
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_RELEASE_TO_REFRESH = 2;
    private static final int STATUS_REFRESHING = 3;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 4;
    private static final int STATUS_RELEASE_TO_LOAD_MORE = 5;
    private static final int STATUS_LOADING_MORE = 6;
    private static final int STATUS_RETURNING = 7;

    private static final float DRAG_RATIO = 0.5f;
    private static final int SCROLL_DURATION = 200;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private int mHeaderHeight;
    private int mFooterHeight;
    private int mOffset;
    private int mStatus = STATUS_DEFAULT;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mInitDownY;
    private float mLastY;
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = childById("swipe_refresh_header");
        mTargetView = childById("swipe_target");
        mFooterView = childById("swipe_load_more_footer");
    }

    private View childById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public void setRefreshing(boolean refreshing) {
        if (!mRefreshEnabled) {
            return;
        }
        if (refreshing) {
            if (mStatus == STATUS_DEFAULT) {
                mStatus = STATUS_SWIPING_TO_REFRESH;
                if (mHeaderView instanceof SwipeTrigger) ((SwipeTrigger) mHeaderView).onPrepare();
                scrollTo(mHeaderHeight, new Runnable() {
                    @Override
                    public void run() {
                        startRefreshing();
                    }
                });
            }
        } else if (mStatus == STATUS_REFRESHING) {
            if (mHeaderView instanceof SwipeTrigger) ((SwipeTrigger) mHeaderView).onComplete();
            returnToDefault();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (!mLoadMoreEnabled) {
            return;
        }
        if (loadingMore) {
            if (mStatus == STATUS_DEFAULT) {
                mStatus = STATUS_SWIPING_TO_LOAD_MORE;
                if (mFooterView instanceof SwipeTrigger) ((SwipeTrigger) mFooterView).onPrepare();
                scrollTo(-mFooterHeight, new Runnable() {
                    @Override
                    public void run() {
                        startLoadingMore();
                    }
                });
            }
        } else if (mStatus == STATUS_LOADING_MORE) {
            if (mFooterView instanceof SwipeTrigger) ((SwipeTrigger) mFooterView).onComplete();
            returnToDefault();
        }
    }

    private void startRefreshing() {
        mStatus = STATUS_REFRESHING;
        if (mHeaderView instanceof SwipeRefreshTrigger) ((SwipeRefreshTrigger) mHeaderView).onRefresh();
        if (mRefreshListener != null) mRefreshListener.onRefresh();
    }

    private void startLoadingMore() {
        mStatus = STATUS_LOADING_MORE;
        if (mFooterView instanceof SwipeLoadMoreTrigger) ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
    }

    private void returnToDefault() {
        mStatus = STATUS_RETURNING;
        scrollTo(0, new Runnable() {
            @Override
            public void run() {
                mStatus = STATUS_DEFAULT;
                if (mHeaderView instanceof SwipeTrigger) ((SwipeTrigger) mHeaderView).onReset();
                if (mFooterView instanceof SwipeTrigger) ((SwipeTrigger) mFooterView).onReset();
            }
        });
    }

    private void scrollTo(int offset, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(SCROLL_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), true);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end.run();
            }
        });
        mAnimator.start();
    }

    private void moveTo(int offset, boolean automatic) {
        mOffset = offset;
        // The isComplete argument is always false in this stub, even while returning after a
        // finished refresh or load, unlike the library, which passes true once loading has
        // completed.
        if (offset > 0 && mHeaderView instanceof SwipeTrigger) {
            ((SwipeTrigger) mHeaderView).onMove(offset, false, automatic);
        } else if (offset < 0 && mFooterView instanceof SwipeTrigger) {
            ((SwipeTrigger) mFooterView).onMove(-offset, false, automatic);
        }
        layoutChildren();
    }

    private boolean canChildScrollUp() {
        return mTargetView != null && mTargetView.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return mTargetView != null && mTargetView.canScrollVertically(1);
    }

    /** Starts a swipe when the finger has moved past the slop in a direction the target can't scroll. */
    private boolean startSwipe(float y) {
        float dy = y - mInitDownY;
        if (dy > mTouchSlop && mRefreshEnabled && !canChildScrollUp()) {
            mStatus = STATUS_SWIPING_TO_REFRESH;
            if (mHeaderView instanceof SwipeTrigger) ((SwipeTrigger) mHeaderView).onPrepare();
        } else if (dy < -mTouchSlop && mLoadMoreEnabled && !canChildScrollDown()) {
            mStatus = STATUS_SWIPING_TO_LOAD_MORE;
            if (mFooterView instanceof SwipeTrigger) ((SwipeTrigger) mFooterView).onPrepare();
        } else {
            return false;
        }
        mLastY = y;
        return true;
    }

    private boolean isSwiping() {
        return mStatus == STATUS_SWIPING_TO_REFRESH || mStatus == STATUS_RELEASE_TO_REFRESH
                || mStatus == STATUS_SWIPING_TO_LOAD_MORE || mStatus == STATUS_RELEASE_TO_LOAD_MORE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the y of the event's first pointer is read here, and pointer down or up events are
        // not tracked, unlike the library, which follows the active pointer when fingers change.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitDownY = mLastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return mStatus == STATUS_DEFAULT ? startSwipe(ev.getY()) : isSwiping();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (mStatus == STATUS_DEFAULT) {
                    startSwipe(y);
                    return true;
                }
                if (!isSwiping()) {
                    return true;
                }
                float yDiff = (y - mLastY) * DRAG_RATIO;
                mLastY = y;
                if (mStatus == STATUS_SWIPING_TO_REFRESH || mStatus == STATUS_RELEASE_TO_REFRESH) {
                    int offset = Math.max(0, (int) (mOffset + yDiff));
                    mStatus = offset >= mHeaderHeight ? STATUS_RELEASE_TO_REFRESH : STATUS_SWIPING_TO_REFRESH;
                    moveTo(offset, false);
                } else {
                    int offset = Math.min(0, (int) (mOffset + yDiff));
                    mStatus = -offset >= mFooterHeight ? STATUS_RELEASE_TO_LOAD_MORE : STATUS_SWIPING_TO_LOAD_MORE;
                    moveTo(offset, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onRelease() {
        switch (mStatus) {
            case STATUS_RELEASE_TO_REFRESH:
                if (mHeaderView instanceof SwipeTrigger) ((SwipeTrigger) mHeaderView).onRelease();
                mStatus = STATUS_RETURNING;
                scrollTo(mHeaderHeight, new Runnable() {
                    @Override
                    public void run() {
                        startRefreshing();
                    }
                });
                break;
            case STATUS_RELEASE_TO_LOAD_MORE:
                if (mFooterView instanceof SwipeTrigger) ((SwipeTrigger) mFooterView).onRelease();
                mStatus = STATUS_RETURNING;
                scrollTo(-mFooterHeight, new Runnable() {
                    @Override
                    public void run() {
                        startLoadingMore();
                    }
                });
                break;
            case STATUS_SWIPING_TO_REFRESH:
            case STATUS_SWIPING_TO_LOAD_MORE:
                returnToDefault();
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            mHeaderHeight = mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (mTargetView != null) {
            measureChildWithMargins(mTargetView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (mFooterView != null) {
            measureChildWithMargins(mFooterView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            mFooterHeight = mFooterView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int ht = top + lp.topMargin - mHeaderHeight + Math.max(mOffset, 0);
            mHeaderView.layout(hl, ht, hl + mHeaderView.getMeasuredWidth(), ht + mHeaderView.getMeasuredHeight());
        }
        if (mTargetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mTargetView.getLayoutParams();
            int tl = left + lp.leftMargin;
            int tt = top + lp.topMargin + mOffset;
            mTargetView.layout(tl, tt, tl + mTargetView.getMeasuredWidth(), tt + mTargetView.getMeasuredHeight());
        }
        if (mFooterView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int fl = left + lp.leftMargin;
            int fb = getMeasuredHeight() - getPaddingBottom() - lp.bottomMargin + mFooterHeight + Math.min(mOffset, 0);
            mFooterView.layout(fl, fb - mFooterView.getMeasuredHeight(), fl + mFooterView.getMeasuredWidth(), fb);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
