/*
 * Pull-to-refresh header for SwipeToLoadLayout that reacts to its callbacks by toggling four child
 * views found by id in onFinishInflate: arrow, success icon, status text and progress bar. While
 * the user drags, onMove turns the arrow half a turn when the pull passes the header's height and
 * back when it drops below; rotated records the direction, so each crossing animates once.
 * onRefresh shows the progress bar, onComplete the success icon, and both onComplete and onReset
 * return the arrow to its base rotation. The children must exist in the inflated layout, because
 * these callbacks use them directly.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.welralio.core.lib.R;

/**
 * 下拉刷新头部（Twitter样式）：箭头 + 提示文字，刷新时显示进度条，完成时显示成功图标。
 * 子视图id：ivArrow、ivSuccess、tvRefresh、progressbar。
 */
public class TwitterRefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {

    private ImageView ivArrow;
    private ImageView ivSuccess;
    private TextView tvRefresh;
    private ProgressBar progressBar;

    /**
     * True while the arrow is turned half a turn from its base rotation.
     */
    private boolean rotated = false;

    /**
     * 反向显示：箭头初始方向相反
     */
    private boolean reverse = false;

    public TwitterRefreshHeaderView(Context context) {
        this(context, null);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        // Applies at once, so this needs ivArrow, i.e. it must be called after inflation has
        // finished.
        ivArrow.setRotation(baseRotation());
    }

    private float baseRotation() {
        return reverse ? 180f : 0f;
    }

    @Override
    public void onRefresh() {
        ivSuccess.setVisibility(GONE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tvRefresh.setText("正在刷新...");
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Once complete, dragging changes nothing, so the completion state stays visible while the
        // header retracts.
        if (!isComplete) {
            ivArrow.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            ivSuccess.setVisibility(GONE);
            int headerHeight = getHeight();
            // A pull exactly equal to the header height matches neither branch and leaves text and
            // arrow as they are.
            if (y > headerHeight) {
                tvRefresh.setText("释放立即刷新");
                if (!rotated) {
                    // Rotation is relative to the base, so a reversed header turns to 360 degrees.
                    ivArrow.animate().rotation(baseRotation() + 180f).setDuration(150).start();
                    rotated = true;
                }
            } else if (y < headerHeight) {
                if (rotated) {
                    ivArrow.animate().rotation(baseRotation()).setDuration(150).start();
                    rotated = false;
                }
                tvRefresh.setText("下拉刷新");
            }
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
        rotated = false;
        ivSuccess.setVisibility(VISIBLE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);
        // Snaps the arrow back without animation, so the next pull starts from the base direction.
        ivArrow.setRotation(baseRotation());
        progressBar.setVisibility(GONE);
        tvRefresh.setText("刷新完成");
    }

    @Override
    public void onReset() {
        rotated = false;
        ivSuccess.setVisibility(GONE);
        ivArrow.clearAnimation();
        ivArrow.setVisibility(GONE);
        ivArrow.setRotation(baseRotation());
        progressBar.setVisibility(GONE);
    }
}
