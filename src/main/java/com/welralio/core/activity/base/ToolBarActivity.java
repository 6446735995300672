/*
 * Wraps each content layout in a ToolBarHelper container with a Toolbar holding a BGATitlebar,
 * unless needHideToolBar() returns true. After wrapping, onCreateCustomToolBar finds the title bar
 * and sets its delegate. The delegate forwards title bar callbacks to the left and right listeners
 * stored here. The setBack, setLeftButton and setRightButton methods replace those listeners. The
 * title, button and search methods all use mTitleBar, so they need the toolbar path to have run
 * through setContentView first.
 */
package com.welralio.core.activity.base;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welralio.core.lib.R;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.ToolBarHelper;
import com.welralio.core.view.common.BGATitlebar;

/**
 * 带自定义标题栏的Activity基类
 */
public abstract class ToolBarActivity extends AppCompatActivity {

    /**
     * Only assigned in onCreateCustomToolBar, so it stays null when needHideToolBar() returns
     * true.
     */
    protected BGATitlebar mTitleBar;
    public Toolbar toolbar;
    public ToolBarHelper mToolBarHelper;
    /**
     * Invoked by the delegate's a() with a null view; replaced by setBack, setLeftButton and
     * useSearchStyle's left setup.
     */
    private View.OnClickListener mLeftClickListener;

    private View.OnClickListener mRightClickListener;

    /**
     * 设置TitleBar背景色
     */
    public void setTitleBarBackgroundColor(int colorId) {
        // Passes colorId through DisplayUtils.getColorCompat before applying it, and needs
        // mToolBarHelper to exist, so it must follow setContentView on the toolbar path.
        mToolBarHelper.getToolbar().setBackgroundColor(DisplayUtils.getColorCompat(this, colorId));
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected boolean needHideToolBar(){
        return false;
    }

    /**
     * 主页面是否浮于ToolBar之上
     */
    protected boolean needToolBarOverLay() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // If a subclass hides the toolbar, it gets the plain layout, and mToolBarHelper, toolbar
        // and mTitleBar all stay null.
        if(needHideToolBar()){
            super.setContentView(layoutResID);
        }else{
            // needToolBarOverLay() is read once, here, when the container is built, so changing
            // its result later has no effect on this page.
            mToolBarHelper = new ToolBarHelper(this, layoutResID, needToolBarOverLay());
            toolbar = mToolBarHelper.getToolbar();
            // Calls the View overload, so this override is not entered again, and the wrapped
            // container becomes the content.
            setContentView(mToolBarHelper.getContainer());
            // Runs only after the container is set, so the title bar lookup inside finds a view
            // that is already attached.
            onCreateCustomToolBar(toolbar);
        }
    }

    public void onCreateCustomToolBar(Toolbar toolbar) {

        // Zero insets let the custom title bar fill the Toolbar width.
        toolbar.setContentInsetsAbsolute(0, 0);
        // Subclasses that override this without calling super leave mTitleBar null, and every
        // title method here would then fail.
        mTitleBar = (BGATitlebar) toolbar.findViewById(R.id.layout_titlebar);
        //标题栏左右按钮的点击统一交给bgaTitlebarDelegate处理
        mTitleBar.setDelegate(bgaTitlebarDelegate);
        // Clears any navigation icon on the Toolbar itself, so only the title bar's own left
        // drawable is shown.
        mToolBarHelper.getToolbar().setNavigationIcon(null);

    }


    /**
     * a() forwards to mLeftClickListener and b() to mRightClickListener, each with a null view; a
     * null listener makes the call do nothing.
     */
    private BGATitlebar.a_2 bgaTitlebarDelegate = new BGATitlebar.a_2() {
        /**
         * 点击左上角的监听器
         */
        @Override
        public void a() {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick(null);
            }
        }

        /**
         * 点击右上角的监听器
         */
        @Override
        public void b() {
            if (mRightClickListener != null) {
                mRightClickListener.onClick(null);
            }
        }
    };


    /**
     * Unlike setBack(int), the caller decides what a left click does, and a null listener makes
     * left clicks do nothing.
     */
    public void setBack(int leftId, View.OnClickListener leftClickListener) {
        mTitleBar.setLeftDrawable(getResources().getDrawable(leftId));
        mLeftClickListener = leftClickListener;
    }

    /**
     * 设置左上角图标，点击结束当前页面
     */
    public void setBack(int leftId) {
        mTitleBar.setLeftDrawable(getResources().getDrawable(leftId));
        // The default left action finishes the activity.
        mLeftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }


    /**
     * 左上角可以替换的一个图标,带点击事件
     *
     * @param leftId            图标id
     * @param leftClickListener 监听器
     */
    public void setLeftButton(int leftId, View.OnClickListener leftClickListener) {
        mTitleBar.setLeftDrawable(ContextCompat.getDrawable(getApplicationContext(), leftId));
        mLeftClickListener = leftClickListener;
    }

    /**
     * 隐藏或显示ToolBar
     * 一般情况下由{@link #needHideToolBar()}实现
     */
    public void showTitleBar() {
        if (null != mToolBarHelper) {
            mToolBarHelper.showToolbar();
        }
    }

    public void hideTitleBar() {
        if (null != mToolBarHelper) {
            mToolBarHelper.hideToolbar();
        }
    }

    /**
     * 右上角可以替换的一个图标，带点击事件；图标id不大于0时隐藏
     *
     * @param ResId
     * @param listener
     */
    public void setRightButton(int ResId, View.OnClickListener listener) {
        // A non-positive id takes a separate branch; in both branches the listener below replaces
        // the previous right listener, and it may be null.
        if (ResId <= 0) {
            mTitleBar.g();
        } else {
            // Clears any text first, so a previous text button does not show beside the new icon.
            mTitleBar.setRightText("");
            mTitleBar.setRightDrawable(ContextCompat.getDrawable(getApplicationContext(), ResId));
        }
        this.mRightClickListener = listener;

    }

    /**
     * 右上角设置显示文字和监听器
     *
     * @param rightText
     * @param listener
     */
    public void setRightButton(String rightText, View.OnClickListener listener) {
        mTitleBar.setRightText(rightText);
        // An empty BitmapDrawable replaces any earlier right icon, so only the text remains.
        mTitleBar.setRightDrawable(new BitmapDrawable());
        mRightClickListener = listener;
    }

    public void setTitle(String title) {
        mTitleBar.setTitleText(title);
        // Passing null drops a click listener left by the two-argument overload.
        mTitleBar.setTitleClickListener(null);
    }

    public void setTitle(String title, View.OnClickListener clickListener) {
        mTitleBar.setTitleText(title);
        mTitleBar.setTitleClickListener(clickListener);
    }


    public void setTitleMine(View v) {
        mTitleBar.setTitleMine(v);
    }
    public void setTitleMine(int resid) {
        mTitleBar.setTitleMine(resid);
    }


    public void useDefaultTitle() {
        mTitleBar.c();
    }

    public void hideTitle() {
        mTitleBar.e();
    }

    public void showTitle() {
        mTitleBar.f();
    }

    protected int setContentBackgroundColor() {
        return R.color.backgroud_color;
    }


    public void setTitleLeftImage(int resid)
    {
         mTitleBar.setTitleLeftImage(resid);
    };
    public void setTitleRightImage(int resid)
    {
        mTitleBar.setTitleRightImage(resid);
    };

    public void setTitleRightView(View rightSeftView)
    {
        mTitleBar.setmRightSeftView(rightSeftView);
    };



    /**
     * 设置搜索样式的标题栏，并且右边显示“搜索”两个字
     * @param clickLeftDrawableListener 左上角点击事件
     * @param clickRightTextListener 搜索按钮的点击事件
     * @param imeActionListener 交给标题栏的第三个监听器
     *
     * @return 返回搜索框
     */
    public EditText useSearchStyle(View.OnClickListener clickLeftDrawableListener,
                                   final View.OnClickListener clickRightTextListener,
                                   final View.OnClickListener imeActionListener) {
        // The right-text listener passed here is also wrapped below, because the "搜索" text button
        // replaces mRightClickListener.
        mTitleBar.a(clickLeftDrawableListener, clickRightTextListener, imeActionListener);
        final EditText editText = mTitleBar.getSearchEditText();
        setRightButton("搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickRightTextListener != null) {
                    // The search box is handed to the caller's listener as the view, so the caller
                    // can read the query from it.
                    clickRightTextListener.onClick(editText);
                }
            }
        });
        return editText;
    }


    public void showTitleBarLine() {
        // Looks the line up on every call, so it works only when the current layout contains
        // R.id.line_titlebar.
        View line = findViewById(R.id.line_titlebar);
        line.setVisibility(View.VISIBLE);
    }

    public void hideTitleBarLine() {
        View line = findViewById(R.id.line_titlebar);
        line.setVisibility(View.GONE);
    }

}
