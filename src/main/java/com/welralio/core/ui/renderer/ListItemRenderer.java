/*
 * Base item renderer for the renderers library. It inflates the layout id a subclass gives and
 * binds annotated views with ButterKnife once per created view. Each render then runs the chain
 * render, bindData, bindView, refresh, so a subclass overrides whichever step suits it. The item
 * accessors all return the same content object.
 */
package com.welralio.core.ui.renderer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pedrogomez.renderers.Renderer;

import butterknife.ButterKnife;

/**
 * 列表item渲染器基类：
 * 子类给出布局（{@link #getLayoutId()}或{@link #getLayoutResId()}），用ButterKnife绑定控件，
 * 在{@link #render()}/{@link #bindData()}/{@link #bindView()}/{@link #refresh()}之一里把数据显示出来。
 */
public abstract class ListItemRenderer extends Renderer<Object> {

    /**
     * item布局id
     */
    protected int getLayoutId() {
        // A subclass must override this method or getLayoutResId, because the default 0 is not a
        // layout id.
        return getLayoutResId();
    }

    /**
     * item布局id（另一种写法）
     */
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getLayoutId(), parent, false);
    }

    @Override
    protected void setUpView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void hookListeners(View rootView) {

    }

    @Override
    public void render() {
        // Each step calls the next, so overriding an earlier step without calling super skips the
        // later ones.
        bindData();
    }

    /**
     * 显示数据，子类按需重写
     */
    public void bindData() {
        bindView();
    }

    /**
     * 显示数据，子类按需重写
     */
    public void bindView() {
        refresh();
    }

    /**
     * 显示数据，子类按需重写
     */
    public void refresh() {

    }

    /**
     * 当前item的数据
     */
    public Object getItem() {
        return getContent();
    }

    /**
     * 当前item的数据
     */
    public Object getData() {
        return getContent();
    }

    /**
     * 当前item的数据
     */
    public Object getEntity() {
        return getContent();
    }

    /**
     * item的根视图
     */
    public View getItemView() {
        return getRootView();
    }
}
