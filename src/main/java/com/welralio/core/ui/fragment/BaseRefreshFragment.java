/*
 * Base fragment for pull-to-refresh screens: it inflates a SwipeToLoadLayout around a RecyclerView
 * or around existing content, can wrap it in a MultiStateView for loading, empty, error and
 * no-network screens, and forwards refresh and load-more gestures to a RefreshLoadListener. A
 * shared PagingHelper is reset before each refresh and advanced before each load-more. Results
 * come back through setData, appendData or updateData, which keep the PagingHelper items and the
 * renderer adapter in step. Layout setup belongs in the PageInitializer steps that onViewCreated
 * runs in order, and onDestroyView releases presenters and drops the adapters.
 */
package com.welralio.core.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welralio.core.activity.base.BaseFragmentActivity;
import com.welralio.core.activity.base.ToolBarActivity;
import com.welralio.core.startup.App;
import com.welralio.core.entity.base.PageInitializer;
import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.lib.R;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.mvp.base.BasePresenter;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.ErrorMessageFactory;
import com.welralio.core.util.HeaderFooterAdapter;
import com.welralio.core.util.Logger;
import com.welralio.core.util.ToastUtil;
import com.welralio.core.view.common.MultiStateView;
import com.welralio.core.view.common.WrapContentLinearLayoutManager;
import com.welralio.core.view.decoration.DividerItemDecoration;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.RendererBuilder;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表刷新加载的基类
 */
public abstract class BaseRefreshFragment extends BaseEventFragment implements PageInitializer, OnRefreshListener,
        OnLoadMoreListener, ObservableScrollViewCallbacks {

    /**
     * Container the swipe layout was added to; set by the last create or wrap call.
     */
    private ViewGroup parentView;
    public Context context;
    /**
     * Host activity, captured in onCreate and onCreateView; dialogs, toasts and progress delegate
     * to it, so the host must be a BaseFragmentActivity or the cast fails.
     */
    public BaseFragmentActivity activity;
    protected RecyclerView recyclerView;
    protected SwipeToLoadLayout swipeLayout;
    /**
     * Inner renderer adapter returned by setupAdapter; the RecyclerView actually holds
     * adapterWrapper around it, and both are nulled in onDestroyView so later list updates are
     * skipped.
     */
    private RVRendererAdapter dataAdapter;
    protected MultiStateView multiStateView;
    /**
     * Paging state created in the constructor, so it is non-null from the start; refreshes reset
     * it, load-more advances it, and it holds the swipe layout so it can stop the spinners.
     */
    protected PagingHelper pageData;
    protected View contentView;
    /**
     * Header/footer wrapper set on the RecyclerView; updateAdapterData compares the list's current
     * adapter against it before appending.
     */
    private HeaderFooterAdapter adapterWrapper;
    private RefreshLoadListener pageCallback;
    /**
     * Cleared through setPageEnabled; while false, showLoadError falls back to a toast.
     */
    private boolean pageEnabled = true;
    /**
     * Bounds of the toolbar background alpha while scrolling under an overlay toolbar, in
     * Drawable's 0 to 255 range.
     */
    private int minAlpha = 0;
    private int maxAlpha = 255;
    /**
     * Presenters that releaseListeners releases and removes when the view is destroyed.
     */
    private List<BasePresenter> listeners = new ArrayList<>();
    private ListAdapteeCollection dataList;
    /**
     * True once a MultiStateView wraps the content; gates the state screens in setData, showError,
     * showLoadError, reloadData and handleRefresh.
     */
    private boolean multiStateEnabled;

    public BaseRefreshFragment() {
        this.pageData = new PagingHelper();
    }

    /**
     * 更新标题栏透明度
     */
    private void updateToolbarAlpha(int scrollY) {
        // Scales the scroll offset over the first 300: scrollY 150 gives 0.5 and toolbarAlpha 0 +
        // (int)(0.5 * 255) = 127; negative offsets clamp to 0, and anything past 300 gives the
        // full 255.
        float alpha = Math.min(1, (float) Math.max(scrollY, 0) / 300);
        int toolbarAlpha = minAlpha + (int) (alpha * (maxAlpha - minAlpha));
        // Requires the host activity to be a ToolBarActivity; invalidate makes the toolbar redraw
        // with the new alpha.
        ToolBarActivity toolBarActivity = (ToolBarActivity) getActivity();
        toolBarActivity.toolbar.getBackground().setAlpha(toolbarAlpha);
        toolBarActivity.toolbar.invalidate();
    }

    /**
     * 使Fragment视图里面的ObservableScrollView可以和标题栏联动
     */
    private void enableScrollCallbacks(ObservableScrollView scrollView) {
        // Callbacks are attached only when the toolbar overlays the content, matching the same
        // check in onScrollChanged.
        if (((ToolBarActivity) getActivity()).mToolBarHelper.overlay) {
            scrollView.setScrollViewCallbacks(this);
        }
    }

    /**
     * 刷新适配器数据
     */
    private void updateAdapterData(List dataCollection) {
        // Appends only when setupAdapter has run and its wrapper is still the RecyclerView's
        // adapter, and only for a non-empty collection; null or empty input changes nothing.
        RecyclerView.Adapter oldAdapter = recyclerView.getAdapter();
        if (oldAdapter != null) { //Adapter尚未初始化完成或被重置了(详细查看onDestory方法)
            if (dataAdapter != null) {//适配器首次已经完成初始化
                if (oldAdapter == adapterWrapper) { //已设置适配器
                    if ((dataCollection != null) && dataCollection.size() > 0) {
                        int oldCount = dataAdapter.getItemCount(); //已有数据数目
                        if (dataCollection != null) {
                            dataAdapter.addAll(dataCollection);
                        }
                        // Notifies just the new tail: with 20 items and 10 appended, positions 20
                        // to 29 are reported as inserted, counted on the inner adapter.
                        dataAdapter.notifyItemRangeInserted(oldCount, dataAdapter.getItemCount() - oldCount);
                    }
                }
            }
        }
    }

    /**
     * 释放用过的监听
     */
    private void releaseListeners() {
        if (listeners.size() > 0) {
            // Iterates over a copy because removeListener removes from listeners, and removing
            // from the live list while looping over it would break the iteration.
            for (BasePresenter listener : new ArrayList<>(listeners)) {
                removeListener(listener);
            }
        }
    }

    /**
     * 请求数据刷新
     */
    private void requestRefresh() {
        if (pageData != null) {
            //保证刷新请求后pageData处于重置状态
            pageData.reset();
        }
        // The reset happens before the callback, so the listener sees first-page state when it
        // builds its request; with no callback, only the reset happens.
        if (pageCallback != null) {
            pageCallback.onRefresh();
        }
    }

    /**
     * 设置适配器
     * renderer 适配器item渲染
     * dataSet 适配器数据集合
     * return 返回的是DataAdapter
     */

    public RecyclerView.Adapter setupAdapter(RecyclerView recyclerView, ListItemRenderer renderer, List dataSet) {
        // Builds the chain renderer, RendererBuilder, ListAdapteeCollection over dataSet,
        // RVRendererAdapter, then HeaderFooterAdapter; sets the wrapper on the given RecyclerView
        // and returns the inner adapter that setData and appendData later fill.
        RendererBuilder modelRender = new RendererBuilder<>(renderer);
        // Kept so removeItem and setItem edit the same collection the adapter renders.
        dataList = new ListAdapteeCollection<>(dataSet);
        dataAdapter = new RVRendererAdapter<>(modelRender, dataList);
        this.adapterWrapper = new HeaderFooterAdapter(dataAdapter);
        recyclerView.setAdapter(adapterWrapper);
        return dataAdapter;
    }

    public RecyclerView createRecyclerView(int layoutRes, ViewGroup parentView, boolean loadMoreEnabled, RefreshLoadListener callback) {
        // Multi-state wrapping is always on for this entry point.
        return inflateRecyclerView(layoutRes, parentView, loadMoreEnabled, true, callback);
    }

    public RecyclerView inflateRecyclerView(int layoutRes, ViewGroup parentView, boolean loadMoreEnabled, boolean multiStateEnabled, RefreshLoadListener pageCallback) {
        if (pageData != null) {
            //确定内部分页辅助类pageData处于重置状态
            pageData.reset();
        }
        this.multiStateEnabled = multiStateEnabled;
        this.parentView = parentView;
        this.pageCallback = pageCallback;
        // Inflated without a parent, so layout params are built below for the three supported
        // container types; a container of any other type gets no child added.
        this.swipeLayout = (SwipeToLoadLayout) LayoutInflater.from(parentView.getContext()).inflate(layoutRes, null);
        int color = DisplayUtils.getColorCompat(App.context, getBackgroundColorRes());
        swipeLayout.setBackgroundColor(color);
        // The layout must contain a RecyclerView with id swipe_target.
        this.recyclerView = (RecyclerView) swipeLayout.findViewById(R.id.swipe_target);
        // With no item animator, adapter changes appear at once without animation.
        recyclerView.setItemAnimator(null);
        if (parentView instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            // Index 0 puts the list before any children already in the container, so views
            // declared in the layout draw on top of it.
            parentView.addView(swipeLayout, 0, lp);
        } else if (parentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            parentView.addView(swipeLayout, 0, lp);
        } else if (parentView instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            parentView.addView(swipeLayout, 0, lp);
        }
        // The paging helper keeps the swipe layout so it can stop the refresh and load-more
        // spinners.
        pageData.setSwipeLayout(swipeLayout);
        // Both gestures come back to this fragment's onRefresh and onLoadMore, which update
        // pageData before calling pageCallback.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setLoadMoreEnabled(loadMoreEnabled);
        swipeLayout.setOnLoadMoreListener(this);
        if (multiStateEnabled) {
            // Wrapping happens after the swipe layout is attached, since wrapWithStateView swaps
            // it out at its position in the parent.
            wrapWithStateView(swipeLayout);
        }
        return this.recyclerView;
    }

    public RecyclerView wrapRecyclerView(ViewGroup parentView, boolean loadMoreEnabled, RefreshLoadListener callback) {
        return createRecyclerView(R.layout.layout_common_refresh_recylerview, parentView, loadMoreEnabled, callback);
    }

    public View wrapContentView(int layoutRes, ViewGroup parentView, ViewGroup contentView, boolean multiStateEnabled, RefreshLoadListener pageCallback) {
        // Re-enables paging, which setPageEnabled(false) may have turned off.
        this.pageEnabled = true;
        this.multiStateEnabled = multiStateEnabled;
        this.parentView = parentView;
        this.pageCallback = pageCallback;
        // The layout resource is chosen by createScrollView; its swipe_target is emptied below so
        // that only the given content sits inside it.
        swipeLayout = (SwipeToLoadLayout) LayoutInflater.from(contentView.getContext()).inflate(layoutRes, null);
        int color = DisplayUtils.getColorCompat(App.context, getBackgroundColorRes());
        swipeLayout.setBackgroundColor(color);
        ViewGroup swipeTarget = (ViewGroup) swipeLayout.findViewById(R.id.swipe_target);
        swipeTarget.removeAllViewsInLayout();
        // Detaches the content from its current parent first, because a view can have only one
        // parent and addView would throw otherwise.
        ViewGroup oldParent = (ViewGroup) contentView.getParent();
        if (oldParent != null) {
            oldParent.removeView(contentView);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        // When both target and content are ScrollViews, the content's single child is moved into
        // the target instead, so no ScrollView nests in another; the target then becomes the
        // returned view.
        if ((swipeTarget instanceof ScrollView) && (contentView instanceof ScrollView)) {
            ScrollView scrollViewContent = (ScrollView) contentView;
            View realContentView = scrollViewContent.getChildAt(0);
            if (realContentView.getParent() != null) {
                ((ViewGroup) realContentView.getParent()).removeView(realContentView);
            }
            // Pins the moved child to the top, so short content starts at the top of the scroll
            // area.
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            swipeTarget.addView(realContentView, lp);
            contentView = swipeTarget;
        } else {
            swipeTarget.addView(contentView, lp);
        }
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setOnRefreshListener(this);
        // Wrapped content only pulls to refresh; load-more is off.
        swipeLayout.setLoadMoreEnabled(false);
        // With a null parentView the fragment's root view is used, so this must run after
        // onCreateView, for example from initViews.
        ViewGroup parent = parentView == null ? (ViewGroup) getView() : parentView;
        parent.removeView(swipeLayout);
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams baseLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            baseLp.gravity = Gravity.CENTER;
            baseLp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            baseLp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            // Appended after existing children, unlike inflateRecyclerView, which inserts at index
            // 0.
            parent.addView(swipeLayout, baseLp);
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams baseLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            baseLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            baseLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            baseLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            parent.addView(swipeLayout, baseLp);
        } else if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams baseLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            baseLp.gravity = Gravity.CENTER;
            baseLp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            baseLp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            parent.addView(swipeLayout, baseLp);
        }
        if (multiStateEnabled) {
            wrapWithStateView(swipeLayout);
        }
        // Returns the view that now holds the content: the original contentView, or the swipe
        // target in the ScrollView case.
        return contentView;

    }

    public ObservableRecyclerView createObservableRecyclerView(ViewGroup parentView, boolean loadMoreEnabled, boolean multiStateEnabled, RefreshLoadListener pageCallback) {
        // The cast requires the observable layout's swipe_target to be an ObservableRecyclerView.
        return (ObservableRecyclerView) inflateRecyclerView(R.layout.layout_common_refresh_recylerview_observable, parentView, loadMoreEnabled, multiStateEnabled, pageCallback);
    }

    public View createContentView(ViewGroup contentView, boolean multiStateEnabled, boolean observable, RefreshLoadListener callback) {
        // Passes a null parent, so wrapContentView falls back to the fragment's root view.
        return createScrollView(null, contentView, multiStateEnabled, observable, callback);
    }

    public View createScrollView(ViewGroup parentView, ViewGroup contentView, boolean multiStateEnabled, boolean observable, RefreshLoadListener callback) {
        View scrollView;
        // ObservableScrollView is tested before ScrollView because it is a ScrollView subclass and
        // would otherwise take the plain branch; each case picks a matching refresh layout, and
        // non-scrolling content goes into a frame layout.
        if (contentView instanceof ObservableScrollView) {
            //可观察的ScrollView
            scrollView = wrapContentView(R.layout.layout_common_refresh_scrollview_observable, parentView, contentView, multiStateEnabled, callback);
            // The cast requires the returned view, either the observable target or the content
            // itself, to be an ObservableScrollView.
            enableScrollCallbacks((ObservableScrollView) scrollView);
        } else if (contentView instanceof ScrollView) {
            scrollView = wrapContentView(R.layout.layout_common_refresh_scrollview, parentView, contentView, multiStateEnabled, callback);
        } else {
            scrollView = wrapContentView(R.layout.layout_common_refresh_frame, parentView, contentView, multiStateEnabled, callback);
        }
        return scrollView;
    }

    public void refreshAdapter() {
        if (dataAdapter != null) {
            // Full redraw for edits made through removeItem or setItem, which do not notify the
            // adapter themselves.
            dataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加分割线
     */
    public void addDivider(int color, int mWidth) {
        if (recyclerView != null) {
            // Does nothing until a RecyclerView has been created; width and color go straight to
            // the divider builder.
            DividerItemDecoration decoration = new DividerItemDecoration.Builder(
                    getActivity()).width(mWidth).color(color).build();
            recyclerView.addItemDecoration(decoration);
        }
    }

    /**
     * 设置列表的Layout
     */
    public void setupLayoutManager(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Turns off overscroll effects and uses a wrap-content linear layout manager; a null
            // view is ignored.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        }
    }

    public void showEmptyState(final View.OnClickListener retryClicklistener) {
        if (multiStateView != null) {
            // Rebinds the retry button on each call. A tap shows loading, then runs onRetryStart,
            // the given listener if any, and onRetryEnd in one pass, so onRetryEnd runs right
            // after the listener returns rather than when any reload it starts finishes.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.bt_retry_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    onRetryStart();
                    if (retryClicklistener != null) {
                        retryClicklistener.onClick(v);
                    }
                    onRetryEnd();
                }
            });
        }
    }

    public void showEmptyCustomView(View customView) {
        // A null custom view leaves the current empty screen unchanged.
        if (customView == null) {
            return;
        }
        if (multiStateView != null) {
            // Switches from the default empty layout to the custom slot without changing the view
            // state; setData and setPageEnabled check this slot's visibility to decide whether to
            // bind a retry.
            ViewGroup emptyViewDefault = (ViewGroup) multiStateView.findViewById(R.id.layout_empty_view_default);
            ViewGroup emptyViewSelf = (ViewGroup) multiStateView.findViewById(R.id.layout_empty_view_self);
            if (emptyViewDefault != null) {
                emptyViewDefault.setVisibility(View.GONE);
            }
            if (emptyViewSelf != null) {
                emptyViewSelf.setVisibility(View.VISIBLE);
            }
            if (emptyViewSelf != null) {
                // Clears earlier custom views so repeated calls replace rather than stack, then
                // adds this one filling the slot and centered.
                emptyViewSelf.removeAllViewsInLayout();
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
                emptyViewSelf.addView(customView, params);
            }
        }
    }

    public void showError(ErrorCode errorCode, String errorText) {
        // State screens are used only when multi-state is on and the list has no items; otherwise
        // a toast shows the resolved message. If the list is empty but already in the content
        // state, nothing is shown.
        if (multiStateEnabled && isListEmpty()) {
            if (multiStateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
                // Network and unknown errors get the no-network screen; every other code gets the
                // generic error screen. Both retry by resetting pageData and calling the refresh
                // callback.
                if ((errorCode == ErrorCode.NETWORK_ERROR) || (errorCode == ErrorCode.UNKNOWN_ERROR)) {
                    showNetworkError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestRefresh();
                        }
                    });
                } else {
                    showErrorState(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestRefresh();
                        }
                    });
                }
            }

        } else {
            ToastUtil.show2(ErrorMessageFactory.resolveMessage(errorCode, errorText));
        }
        // Stops the refresh spinner in every branch, so a failed pull does not keep spinning.
        pageData.stopRefreshing();
    }

    public void removeListener(BasePresenter listener) {
        if (listener != null) {
            // Null is ignored; the presenter is released before it leaves the list.
            listener.release();
            this.listeners.remove(listener);
        }
    }

    /**
     * 删除已经加载项
     */
    public void removeItem(Object item) {
        if (pageData != null) {
            // Removes the item by equality from both the paging list and the adapter's collection;
            // the adapter is not notified here, see refreshAdapter.
            List list = pageData.getItems();
            list.remove(item);
        }
        if (dataList != null) {
            dataList.remove(item);
        }
    }

    public void setItem(Object newItem, int index) {
        if (pageData != null) {
            if (pageData.getItems() != null) {
                // The index must be valid in both lists, otherwise List.set throws; as with
                // removeItem, the adapter is not notified.
                pageData.getItems().set(index, newItem);
            }
        }
        if (dataList != null) {
            dataList.set(index, newItem);
        }
    }

    /**
     * 显示Toast消息
     * text 消息文本内容
     */
    public void showToast(String text) {
        // Delegates to the host, so this works only after onCreate has set activity.
        activity.showToast(text);
    }

    public void showEmptyView(String text, int resId) {
        if (multiStateView != null) {
            // Restores the default empty layout, hiding any custom one from showEmptyCustomView,
            // then fills its label and icon; a resId of 0 or less leaves the icon unchanged. The
            // view state is not changed.
            ViewGroup emptyViewDefault = (ViewGroup) multiStateView.findViewById(R.id.layout_empty_view_default);
            ViewGroup emptyViewSelf = (ViewGroup) multiStateView.findViewById(R.id.layout_empty_view_self);
            if (emptyViewDefault != null) {
                emptyViewDefault.setVisibility(View.VISIBLE);
            }
            if (emptyViewSelf != null) {
                emptyViewSelf.setVisibility(View.GONE);
            }
            TextView mEmptyLabel = (TextView) multiStateView.findViewById(R.id.tv_empty_label);
            if (mEmptyLabel != null) {
                mEmptyLabel.setText(text);
            }
            ImageView mEmptyView = (ImageView) multiStateView.findViewById(R.id.iv_empty);
            if ((mEmptyView != null) && (resId > 0)) {
                mEmptyView.setBackgroundResource(resId);
            }
        }
    }

    public void showConfirmDialog(String message, DialogInterface.OnClickListener confirmBtnListener, DialogInterface.OnClickListener cancelBtnListener) {
        // Passes an empty title and empty button texts to the activity's dialog.
        showQueryDialog("", message, confirmBtnListener, "", cancelBtnListener, "");
    }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // The cancel button only dismisses the dialog.
        showQueryDialog("", message, listener, "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "");
    }

    public void showQueryDialog(String title, String content, DialogInterface.OnClickListener confirmBtnListener, String confirmBtntext
            , DialogInterface.OnClickListener cancelBtnListener, String cancelBtnText) {
        activity.showQueryDialog(title, content, confirmBtnListener, confirmBtntext, cancelBtnListener, cancelBtnText);
    }

    public void setData(List dataCollection) {
        // The state is chosen first: an empty or null first page shows the empty screen, anything
        // else shows the content. The check below needs layout_empty_view_self to exist in the
        // multi-state layout.
        if (multiStateEnabled) {
            if (pageData.isFirstPage()) {
                if ((dataCollection == null) || (dataCollection.size() == 0)) {
                    ViewGroup emptyViewSelf = (ViewGroup) multiStateView.findViewById(R.id.layout_empty_view_self);
                    // A hidden custom slot means the default empty layout is up, so its retry
                    // button is bound to refresh; with a custom view showing, the state switches
                    // without rebinding.
                    if (emptyViewSelf.getVisibility() == View.GONE) {
                        showEmptyState(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onRetryStart();
                                requestRefresh();
                                onRetryEnd();
                            }
                        });
                    } else {
                        showEmptyState();
                    }
                } else {
                    showContent();
                }
            } else {
                showContent();
            }
        }
        // Replaces rather than appends: pageData's items and the adapter are both reset to this
        // collection, and a null collection clears the list.
        pageData.refreshItems(dataCollection);
        if ((recyclerView != null) && (dataAdapter != null)) {
            dataAdapter.clear();
            if (dataCollection != null) {
                dataAdapter.addAll(dataCollection);
            }
            dataAdapter.notifyDataSetChanged();
        }
    }

    public void reloadData(boolean showProgress) {
        // The loading screen is shown only when both flags are true; the refresh is requested
        // either way.
        if (showProgress && multiStateEnabled) {
            showLoading();
            this.requestRefresh();
        } else {
            this.requestRefresh();
        }
    }

    public RecyclerView createRefreshRecyclerView(ViewGroup parentView, boolean loadMoreEnabled, boolean multiStateEnabled, RefreshLoadListener pageCallback) {
        return inflateRecyclerView(R.layout.layout_common_refresh_recylerview, parentView, loadMoreEnabled, multiStateEnabled, pageCallback);
    }

    public void logVisible() {
        Logger.log(this.getClass().getSimpleName() + "->onVisibleToUser");
    }

    public void showErrorState(final View.OnClickListener retryClicklistener) {
        if (multiStateView != null) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.bt_retry_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    onRetryStart();
                    if (retryClicklistener != null) {
                        retryClicklistener.onClick(v);
                    }
                    onRetryEnd();
                }
            });
        }
    }

    public void wrapWithStateView(View contentView) {
        this.multiStateEnabled = true;
        this.multiStateView = (MultiStateView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_multi_state_view, null);
        ViewGroup parentView = (ViewGroup) contentView.getParent();
        if (parentView != null) {
            int pos = parentView.indexOfChild(contentView);
            parentView.removeView(contentView);
            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
            parentView.addView(this.multiStateView, pos, lp);
        }
        multiStateView.addView(contentView);
    }

    public void showLoadError(ErrorCode errorCode, String errorText) {
        // Without multi-state, or with paging turned off, errors only show a toast.
        if (!multiStateEnabled || !pageEnabled) {
            ToastUtil.show2(ErrorMessageFactory.resolveMessage(errorCode, errorText));
        } else {
            // Over a state screen (loading, empty or error), the error replaces it with a retry
            // screen; over visible content, a toast is used so the list stays.
            if (multiStateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
                if ((errorCode == ErrorCode.NETWORK_ERROR) || (errorCode == ErrorCode.UNKNOWN_ERROR)) {
                    showNetworkError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestRefresh();
                        }
                    });
                } else {
                    showErrorState(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestRefresh();
                        }
                    });
                }
            } else {
                ToastUtil.show2(ErrorMessageFactory.resolveMessage(errorCode, errorText));
            }
        }

        // Stops the refresh spinner directly on the swipe layout, whatever was shown.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    public void showProgress(String message) {
        activity.showProgressDialog(message);
    }

    public void appendData(List dataCollection) {
        // Records the page in pageData before pushing the same items onto the adapter's tail.
        pageData.loadMoreItems(dataCollection);
        updateAdapterData(dataCollection);
    }

    public void setPageEnabled(boolean pageEnabled) {
        this.pageEnabled = pageEnabled;

        // With multi-state on, enabling paging shows the empty screen (binding refresh to retry
        // when no custom empty view is showing) and disabling shows the content; the spinner stops
        // in both cases.
        if (multiStateEnabled) {
            if (pageEnabled) {
                ViewGroup emptyViewSelf = (ViewGroup) multiStateView.findViewById(R.id.layout_empty_view_self);
                if (emptyViewSelf.getVisibility() == View.GONE) {
                    showEmptyState(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestRefresh();
                        }
                    });
                } else {
                    showEmptyState();
                }
            } else {
                showContent();
            }
        }
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    public void logGone(){
        Logger.log(this.getClass().getSimpleName()+"->onGoneToUser");
    }

    public void showNetworkError(final View.OnClickListener retryLisetener) {
        if (multiStateView != null) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK);
            // Here the whole default no-network layout is the tap target, not a retry button.
            multiStateView.getView(MultiStateView.VIEW_STATE_NO_NETWORK).findViewById(R.id.layout_state_not_network_default).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    onRetryStart();
                    if (retryLisetener != null) {
                        retryLisetener.onClick(v);
                    }
                    onRetryEnd();
                }
            });
        }
    }

    public void handleError(ErrorCode errorCode, String errorText) {
        if (pageData != null) {
            // Routes by pageData.isCurrentPageLoaded(): true goes through showError, which stops
            // refreshing; false goes through showUnknownError, which stops loading more.
            if (pageData.isCurrentPageLoaded()) {
                showError(errorCode, errorText);
            } else {
                showUnknownError();
            }
        }
    }

    public void updateData(List dataCollection) {
        if (pageData != null) {
            // Same routing as handleError: true replaces everything through setData, false appends
            // through appendData. With a null pageData the data is dropped.
            if (pageData.isCurrentPageLoaded()) {
                setData(dataCollection);
            } else {
                appendData(dataCollection);
            }
        }
    }


    /**
     * Hook called from onDestroyView after presenters are released and before the adapters are
     * nulled.
     */
    protected void onViewDestroyed() {

    }

    protected void applyBackground() {
        View view = this.getView();
        if (view != null) {
            Drawable background = view.getBackground();
            // Only fills a missing background, so a background set in the layout wins.
            if (background == null) {
                view.setBackgroundColor(DisplayUtils.getColorCompat(App.context, this.getBackgroundColorRes()));
            }
        }
    }

    protected int getBackgroundColorRes() {
        // Used for both the fragment root and the swipe layouts; override to change the color.
        return R.color.backgroud_color;
    }

    public void showDefaultProgress() {
        // Passes a null message on to the activity's progress dialog.
        showProgress(null);
    }

    public void dismissProgress() {
        activity.dismissProgressDialog();
        // showLoading() before an action on the list: its answer ends the loading state
        if (multiStateView != null && multiStateView.getViewState() == MultiStateView.VIEW_STATE_LOADING) {
            showContent();
        }
    }

    public void dismissQueryDialog() {
        activity.dissmissQueryDialog();
    }

    public void handleRefresh() {
        // Reads as (adapter has items) or (multi-state off); only an empty or missing list with
        // multi-state on shows the loading screen before the refresh.
        if (this.dataAdapter != null && this.dataAdapter.getItemCount() != 0 || !this.multiStateEnabled) {
            this.requestRefresh();
        } else {
            this.showLoading();
            this.requestRefresh();
        }
    }

    /**
     * Hooks run around every retry tap, before and after the retry listener.
     */
    protected void onRetryStart() {
    }

    protected void onRetryEnd() {
    }

    public void showUnknownError() {
        // Like showError but without a retry action, and it stops the load-more spinner rather
        // than the refresh one.
        if (multiStateEnabled && isListEmpty()) {
            showErrorState(null);
        } else {
            ToastUtil.show2(ErrorMessageFactory.resolveMessage(ErrorCode.HTTP_ERROR, null));
        }
        pageData.stopLoadingMore();
    }

    public boolean isListEmpty() {
        // A missing adapter, as before setupAdapter or after onDestroyView, counts as empty.
        return dataAdapter == null || dataAdapter.getItemCount() == 0;
    }

    public void showLoading() {
        if (multiStateView != null) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.log(this.getClass().getSimpleName() + "->onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.log(this.getClass().getSimpleName()+"->onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.log(this.getClass().getSimpleName()+"->onCreate");
        // Set before super.onCreate, so activity and context are already assigned when
        // BaseEventFragment registers with EventBus.
        this.activity = (BaseFragmentActivity) this.getActivity();
        this.context = this.getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(this.getClass().getSimpleName()+"->onCreate");
        this.context = this.getActivity();
        this.activity = (BaseFragmentActivity) this.getActivity();
        // Inflates the subclass layout from bringContentViewId() without attaching it, since the
        // fragment manager attaches the returned view.
        contentView = inflater.inflate(bringContentViewId(), container, false);
        return contentView;
    }

    @Override
    public void onDestroy() {
        Logger.log(this.getClass().getSimpleName()+"->onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger.log(this.getClass().getSimpleName() + "->onDestroyView");
        // super runs first, so BindableFragment unbinds ButterKnife views before presenters are
        // released.
        super.onDestroyView();

        releaseListeners();
        //释放适配器和相关视图对象
        onViewDestroyed();
        if (pageData != null) {
            // Drops the swipe layout from pageData so it stops holding the destroyed view;
            // pageData itself survives for a recreated view.
            pageData.setSwipeLayout(null);
        }
        // With both adapters null, updateAdapterData and refreshAdapter do nothing and isListEmpty
        // reports true until setupAdapter runs again.
        this.dataAdapter = null;
        this.adapterWrapper = null;
    }

    @Override
    public void onDetach() {
        Logger.log(this.getClass().getSimpleName() + "->onDetach");
        super.onDetach();
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onLoadMore() {
        if (pageData != null) {
            // Advances the page before the callback, so the listener requests the next page.
            pageData.advancePage();
        }
        if (pageCallback != null) {
            pageCallback.onLoadMore();
        }

    }

    @Override
    public void onPause() {
        Logger.log(this.getClass().getSimpleName()+ "->onPause");
        super.onPause();
    }

    @Override
    public void onRefresh() {
        this.requestRefresh();
    }

    @Override
    public void onResume() {
        Logger.log(this.getClass().getSimpleName()+ "->onResume");
        super.onResume();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Same overlay check as enableScrollCallbacks; requires a ToolBarActivity host.
        if (((ToolBarActivity) getActivity()).mToolBarHelper.overlay) {
            updateToolbarAlpha(scrollY);
        }

    }

    @Override
    public void onStart() {
        Logger.log(this.getClass().getSimpleName() + "->onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger.log(this.getClass().getSimpleName() + "->onStop");
        super.onStop();
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super binds ButterKnife views first, so the init steps can use them; the steps then run
        // in a fixed order, with setupData last, after views and events exist.
        super.onViewCreated(view, savedInstanceState);
        applyBackground();
        initIntent();
        initConstants();
        initViews();
        initEvents();
        setupData();
    }

    public void showEmptyState() {
        if (multiStateView != null) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    public void showContent() {
        if (multiStateView != null) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.log(this.getClass().getSimpleName() +
                "->setUserVisibleHint[isVisibleToUser:" +
                isVisibleToUser +
                ",this.isVisible():" + this.isVisible() + "]");
        if (isVisibleToUser) {
            logVisible();
        } else {
            logGone();
        }
    }
}
