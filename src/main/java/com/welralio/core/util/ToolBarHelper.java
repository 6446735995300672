/*
 * Wraps a layout and an inflated toolbar in one FrameLayout, meant to serve as an activity's
 * content. The constructor runs createContainer, inflateContent and setupToolbar in that order.
 * The content is added first and the toolbar is inflated into the same container after it, so the
 * toolbar is drawn on top. In non-overlay mode the content is pushed down by the theme's action
 * bar height. In overlay mode the content starts at the top under the toolbar, and the toolbar's
 * bottom line is hidden.
 */
package com.welralio.core.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welralio.core.lib.R;

public class ToolBarHelper {
    private LayoutInflater li;
    private FrameLayout container;
    // 内容部分的Layout
    private View contentView;
    private Context context;
    private Toolbar mToolbar;
    // 是否在Theme设定需要重叠
    private static int[] mAttrs = {R.attr.windowActionBarOverlay, R.attr.actionBarSize};
    /**
     * showToolbar reads this again to choose the top margin.
     */
    public boolean overlay;

    /**
     * @param context
     * @param layoutId 自己设定的contentView的id
     */
    public ToolBarHelper(Context context, int layoutId, boolean overlay) {
        this.context = context;
        this.overlay = overlay;
        li = LayoutInflater.from(this.context);
        createContainer();
        inflateContent(layoutId);
        setupToolbar();
    }

    private void inflateContent(int layoutId) {
        // Inflated without a parent, so the root's own layout params are dropped and replaced by
        // the match-parent params below.
        contentView = li.inflate(layoutId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin is the action bar height in pixels unless overlaying; for example, a 56dp
        // bar at density 3 gives 168.
        int actionBarHeight = getActionBarHeight();
        if (overlay) {
            params.topMargin = 0;
        } else {
            params.topMargin = actionBarHeight;
        }
        container.addView(contentView, params);
    }

    // 初始化容器
    private void createContainer() {
        container = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        container.setLayoutParams(params);
    }

    // 初始化toolBar
    private void setupToolbar() {
        // With a root given, inflate attaches the toolbar layout to the container and returns the
        // container itself, so the lookup below searches the whole container.
        View toolbar = li.inflate(R.layout.layout_toolbar, container);
        mToolbar = (Toolbar) toolbar.findViewById(R.id.id_tool_bar);
        // 如果是overlay则隐藏ToolBar的下划线
        if (overlay) {
            hideTitleLine();
        } else {
            showTitleLine();
        }
    }

    /**
     * 隐藏ToolBar下的划线
     */
    public void hideTitleLine() {
        if (mToolbar != null) {
            View line = mToolbar.findViewById(R.id.line_titlebar);
            if (line != null) {
                line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示ToolBar下的划线
     */
    public void showTitleLine() {
        if (mToolbar != null) {
            View line = mToolbar.findViewById(R.id.line_titlebar);
            if (line != null) {
                line.setVisibility(View.VISIBLE);
            }
        }
    }

    // 获得ActionBar的高度
    public int getActionBarHeight() {
        // Reads the platform actionBarSize attribute from the current theme and converts it to
        // pixels, giving 0 when the theme does not define it.
        TypedArray actionbarSizeTypedArray = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize,});
        float h = actionbarSizeTypedArray.getDimension(0, 0);
        return (int) h;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Requires a finished constructor. The content's top margin is set to 0 so the content moves
     * into the space the toolbar gave up.
     */
    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
        ((ViewGroup.MarginLayoutParams) contentView.getLayoutParams()).topMargin = 0;
    }

    /**
     * Restores the margin the constructor chose, reading the action bar height from the theme
     * again.
     */
    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
        int actionbarSize = getActionBarHeight();
        int margin = overlay ? 0 : actionbarSize;
        ((ViewGroup.MarginLayoutParams) contentView.getLayoutParams()).topMargin = margin;
    }
}
