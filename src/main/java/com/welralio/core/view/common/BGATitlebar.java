/*
 * Builds a title bar in code: left and right CheckedTextView buttons at the edges, a centered
 * title, a hidden container for a custom title in the same centered spot, a hidden search EditText
 * stretched between the buttons, and a container to the left of the right button. Only one of
 * title, custom title and search box is meant to show, and setTitleMine, a(...) and c() switch
 * between them by visibility. Both buttons report clicks through onClick to the a_2 delegate; in
 * search mode the left button first calls the stored mSearchLeftListener.
 */
package com.welralio.core.view.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左按钮、标题、右按钮；标题可以换成自定义视图或搜索框。
 * 左右按钮的点击交给{@link a_2}处理。
 */
public class BGATitlebar extends RelativeLayout implements View.OnClickListener {

    /**
     * 标题栏左右按钮点击的回调
     */
    public interface a_2 {
        /**
         * 点击左按钮
         */
        void a();

        /**
         * 点击右按钮
         */
        void b();
    }

    private CheckedTextView mLeftCtv;
    private CheckedTextView mTitleCtv;
    private CheckedTextView mRightCtv;
    private FrameLayout mTitleMineContainer;
    private FrameLayout mRightSelfContainer;
    private EditText mSearchEditText;

    /**
     * May stay null; onClick checks it before each call.
     */
    private a_2 mDelegate;

    /** 搜索样式下左按钮的点击监听 */
    private View.OnClickListener mSearchLeftListener;

    public BGATitlebar(Context context) {
        this(context, null);
    }

    public BGATitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGATitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Converts dp to pixels with the display density and truncates: dp(10) at density 3.0 gives
     * 30.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Each side button gets a generated id so later views can be placed against it with LEFT_OF
     * and RIGHT_OF, and its clicks go to this class's onClick.
     */
    private CheckedTextView addSideView(Context context, int padding, int alignRule) {
        CheckedTextView view = new CheckedTextView(context);
        view.setId(View.generateViewId());
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setOnClickListener(this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(alignRule);
        lp.addRule(CENTER_VERTICAL);
        addView(view, lp);
        return view;
    }

    private void initView(Context context) {
        int padding = dp(10);

        // The side buttons are created first so their ids are set before the rules below read them
        // through getId().
        mLeftCtv = addSideView(context, padding, ALIGN_PARENT_LEFT);
        mRightCtv = addSideView(context, padding, ALIGN_PARENT_RIGHT);

        mRightSelfContainer = new FrameLayout(context);
        LayoutParams rightSelfLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightSelfLp.addRule(LEFT_OF, mRightCtv.getId());
        rightSelfLp.addRule(CENTER_VERTICAL);
        addView(mRightSelfContainer, rightSelfLp);

        // Title and custom-title container share CENTER_IN_PARENT and overlap; visibility decides
        // which one shows.
        mTitleCtv = new CheckedTextView(context);
        mTitleCtv.setGravity(Gravity.CENTER);
        mTitleCtv.setSingleLine(true);
        mTitleCtv.setEllipsize(TextUtils.TruncateAt.END);
        mTitleCtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleCtv.setCompoundDrawablePadding(dp(4));
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitleCtv, titleLp);

        mTitleMineContainer = new FrameLayout(context);
        mTitleMineContainer.setVisibility(GONE);
        LayoutParams mineLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mineLp.addRule(CENTER_IN_PARENT);
        addView(mTitleMineContainer, mineLp);

        // MATCH_PARENT width bounded by RIGHT_OF the left button and LEFT_OF the right button
        // fills the space between them.
        mSearchEditText = new EditText(context);
        mSearchEditText.setSingleLine(true);
        mSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEditText.setVisibility(GONE);
        LayoutParams searchLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        searchLp.addRule(RIGHT_OF, mLeftCtv.getId());
        searchLp.addRule(LEFT_OF, mRightCtv.getId());
        searchLp.addRule(CENTER_VERTICAL);
        addView(mSearchEditText, searchLp);

        mTitleCtv.setTextColor(Color.BLACK);
        mLeftCtv.setTextColor(Color.BLACK);
        mRightCtv.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeftCtv) {
            // Runs before the delegate, so in search mode both handle the same left click.
            if (mSearchLeftListener != null) {
                mSearchLeftListener.onClick(v);
            }
            if (mDelegate != null) {
                mDelegate.a();
            }
        } else if (v == mRightCtv) {
            if (mDelegate != null) {
                mDelegate.b();
            }
        }
    }

    public void setDelegate(a_2 delegate) {
        mDelegate = delegate;
    }

    public CheckedTextView getTitleCtv() {
        return mTitleCtv;
    }

    public EditText getSearchEditText() {
        return mSearchEditText;
    }

    public void setLeftDrawable(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so intrinsic bounds
            // are set first or the icon could draw with zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        mLeftCtv.setCompoundDrawables(drawable, null, null, null);
        // 左按钮是返回键：图标旁写上“返回”
        mLeftCtv.setText(drawable != null ? "返回" : "");
        // Shown even when drawable is null, then as an empty button.
        mLeftCtv.setVisibility(VISIBLE);
    }

    public void setTitleText(String text) {
        mTitleCtv.setText(text);
        // Only shows the title when neither custom title nor search box is visible, so updating
        // text in those modes does not draw it over them.
        if (mTitleMineContainer.getVisibility() != VISIBLE && mSearchEditText.getVisibility() != VISIBLE) {
            mTitleCtv.setVisibility(VISIBLE);
        }
    }

    public void setTitleClickListener(View.OnClickListener clickListener) {
        mTitleCtv.setOnClickListener(clickListener);
        // A null listener leaves the title not clickable.
        mTitleCtv.setClickable(clickListener != null);
    }

    public void setRightText(String text) {
        mRightCtv.setText(text);
        mRightCtv.setVisibility(VISIBLE);
    }

    public void setRightDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // The icon goes on the right of the text; the same bounds rule as setLeftDrawable holds.
        mRightCtv.setCompoundDrawables(null, null, drawable, null);
        mRightCtv.setVisibility(VISIBLE);
    }

    /**
     * 标题左侧图标
     */
    public void setTitleLeftImage(int resId) {
        // The existing drawables are read back so the top, right and bottom ones are kept; a resId
        // of 0 or less clears the left icon.
        Drawable[] drawables = mTitleCtv.getCompoundDrawables();
        mTitleCtv.setCompoundDrawablesWithIntrinsicBounds(resId > 0 ? ContextCompat.getDrawable(getContext(), resId) : null,
                drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 标题右侧图标
     */
    public void setTitleRightImage(int resId) {
        Drawable[] drawables = mTitleCtv.getCompoundDrawables();
        // Same as setTitleLeftImage but replaces only the right slot.
        mTitleCtv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                resId > 0 ? ContextCompat.getDrawable(getContext(), resId) : null, drawables[3]);
    }

    /**
     * 右按钮左边放一个自定义视图
     */
    public void setmRightSeftView(View rightSelfView) {
        // A null view just empties the container.
        mRightSelfContainer.removeAllViews();
        if (rightSelfView != null) {
            mRightSelfContainer.addView(rightSelfView);
        }
    }

    /**
     * 用自定义视图替换标题
     */
    public void setTitleMine(View view) {
        mTitleMineContainer.removeAllViews();
        // Any earlier custom view is removed first; mSearchLeftListener is left as it is until c()
        // clears it.
        mTitleMineContainer.addView(view);
        mTitleMineContainer.setVisibility(VISIBLE);
        mTitleCtv.setVisibility(GONE);
        mSearchEditText.setVisibility(GONE);
    }

    /**
     * 用布局资源替换标题
     */
    public void setTitleMine(int layoutId) {
        // Inflating against the container supplies its layout params, while attachToRoot false
        // leaves the adding to the overload above.
        setTitleMine(LayoutInflater.from(getContext()).inflate(layoutId, mTitleMineContainer, false));
    }

    /**
     * 切换为搜索样式：标题位置显示搜索框
     *
     * @param clickLeftDrawableListener 左按钮点击
     * @param clickRightTextListener    右按钮点击（由页面通过右按钮回调处理）
     * @param imeActionListener         软键盘搜索键，参数为搜索框
     */
    public void a(final View.OnClickListener clickLeftDrawableListener,
                  final View.OnClickListener clickRightTextListener,
                  final View.OnClickListener imeActionListener) {
        mTitleCtv.setVisibility(GONE);
        mTitleMineContainer.setVisibility(GONE);
        mSearchEditText.setVisibility(VISIBLE);
        mSearchLeftListener = clickLeftDrawableListener;
        // Returns true, consuming the key, only for the search action with a listener set;
        // otherwise false leaves the default handling. The listener receives the EditText as its
        // view.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && imeActionListener != null) {
                    imeActionListener.onClick(mSearchEditText);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 恢复默认标题样式
     */
    public void c() {
        mSearchEditText.setVisibility(GONE);
        // The custom view is removed, not just hidden, so a later setTitleMine starts empty.
        mTitleMineContainer.removeAllViews();
        mTitleMineContainer.setVisibility(GONE);
        mTitleCtv.setVisibility(VISIBLE);
        mSearchLeftListener = null;
    }

    /**
     * 隐藏标题
     */
    public void e() {
        mTitleCtv.setVisibility(GONE);
    }

    /**
     * 显示标题
     */
    public void f() {
        // Does not check the current mode, so in search or custom-title mode the title shows along
        // with them.
        mTitleCtv.setVisibility(VISIBLE);
    }

    /**
     * 隐藏右按钮
     */
    public void g() {
        // setRightText or setRightDrawable makes it visible again.
        mRightCtv.setVisibility(GONE);
    }
}
