/*
 * An abstract base activity that gives every subclass pull-to-refresh, optional load-more and a
 * multi-state page (loading, empty, error, no network) around its content. The attach methods wrap
 * a given view in a SwipeToLoadLayout and can wrap that in a MultiStateView. The bind methods put
 * a renderer adapter on a RecyclerView or ListView. A pull or load-more gesture goes through
 * onRefresh or onLoadMore, which reset or advance the PagingHelper and then call the
 * RefreshLoadListener to fetch data. The caller reports the outcome through getPageSuccess or
 * onPageError, which choose the refresh or load-more handling with
 * PagingHelper.isCurrentPageLoaded and then update the state page and the adapter. Each attach or
 * bind call overwrites the shared view and adapter fields, so only the most recently attached
 * layout and bound list are tracked, and the state and list helpers work only after the matching
 * attach or bind call has run.
 */
package com.welralio.core.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.welralio.core.startup.App;
import com.welralio.core.entity.base.PageInitializer;
import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.LoadType;
import com.welralio.core.lib.R;
import com.welralio.core.mvp.base.BasePresenter;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ActivityTracker;
import com.welralio.core.util.ErrorMessageFactory;
import com.welralio.core.util.HeaderFooterAdapter;
import com.welralio.core.util.Logger;
import com.welralio.core.util.ToastUtil;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.view.common.GridSpaceItemDecoration;
import com.welralio.core.view.common.MultiStateView;
import com.welralio.core.view.common.TwitterRefreshHeaderView;
import com.welralio.core.view.common.WrapContentGridLayoutManager;
import com.welralio.core.view.common.WrapContentLinearLayoutManager;
import com.welralio.core.view.common.WrapContentStaggeredGridLayoutManager;
import com.welralio.core.view.decoration.DividerItemDecoration;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.RendererAdapter;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 是一个已经配置好下拉刷新和上拉加载、空白显示、错误显示、用户请求动画的Activity
 */

public abstract class BaseFragmentActivity extends EventBusSupportActivity implements PageInitializer, OnLoadMoreListener, OnRefreshListener, ObservableScrollViewCallbacks {

    /**
     * Presenters bound to this activity. attachPresenter refuses duplicates, so each presenter
     * appears at most once, and autoDetachPresenters empties the list in onDestroy.
     */
    private List<BasePresenter> attachPresenters = new ArrayList<>();

    /**
     * Paging state shared by the refresh and load-more paths. onRefreshListener resets it,
     * onLoadMore advances it, and the success and error routers read isCurrentPageLoaded from it
     * to decide which path a result belongs to.
     */
    protected PagingHelper mPageEntity = new PagingHelper();

    /**
     * Decides whether empty and error results switch the MultiStateView page or only show a toast.
     * attachLoadState always sets it to true, and the attach methods also copy their own flag into
     * it.
     */
    private boolean useLoadingState;

    /**
     * Read only by refreshError. attachRefresh(int, ...) sets it to true and refreshSuccess
     * overwrites it, so a refresh error before any success can still show a full error page.
     */
    private boolean empty = true;

    /**
     * ListView adapter created by bindList and refreshed by refreshListView. It is kept apart from
     * the RecyclerView adapters.
     */
    private RendererAdapter adapter;

    /**
     * Created by attachLoadState and null until then. The setState helpers check it for null, but
     * the refresh handlers that run when useLoadingState is true use it directly, so
     * attachLoadState must run first.
     */
    protected MultiStateView mMultiStateView;

    /**
     * Set only by attachRefreshPage, to the swipe_target view inside the inflated layout.
     * setDivider and setGridItemSpace do nothing while it is null.
     */
    protected RecyclerView mRecyclerView;

    /**
     * The layout from the most recent attachRefresh or attachRefreshPage call. A second attach
     * replaces it, and later refreshing or reverse calls then act only on the new layout.
     */
    protected SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Receives onRefresh and onLoadMore only after the paging state has been updated, so a
     * listener always sees the page number it must fetch.
     */
    private RefreshLoadListener mRefreshPageListener;

    private ViewGroup mAttachParentView;

    private int mLastScrollPosition;

    /**
     * Inner adapter that holds the rows. Item counts, append and full-refresh notifications use
     * this adapter, not the header and footer wrapper, so isContentBlanck never counts headers or
     * footers.
     */
    private RVRendererAdapter mRVRendererAdapter;

    /**
     * Backing collection of whichever bind method ran last. removeList and updateList edit it
     * directly and send no notification, so the caller must refresh the list afterwards.
     */
    private ListAdapteeCollection mListCollections;

    /**
     * Set to this in onCreate and set to null at the start of onDestroy. showQueryDialog builds
     * its dialogs from this field.
     */
    protected Context context;

    protected FragmentActivity activity;

    /**
     * The single query dialog. Each showQueryDialog call dismisses the previous one before it
     * replaces it.
     */
    protected AlertDialog alertDialog;

    /**
     * Created lazily by showProgressDialog and reused while it exists. dismissProgressDialog sets
     * it to null, so the next show creates a fresh dialog with no old message.
     */
    protected ProgressDialog progressDialog;

    /**
     * Header view looked up by id in attachRefreshPage. attachRefresh(int, ...) never sets it.
     */
    protected View mRefreshHeadView;

    /**
     * Wrapper that the bind methods install on the RecyclerView. The grid span lookup asks it
     * which positions are headers or footers, and refreshAppendDatas checks that the RecyclerView
     * still shows this exact wrapper.
     */
    private HeaderFooterAdapter mHeaderAndFooterRecyclerViewAdapter;


    private ObservableScrollView mScrollView;

    /**
     * Cached android.R.id.content frame, filled on the first getRootFrameLayout call.
     */
    protected FrameLayout rootFrameLayout;

    /**
     * Toolbar alpha at scroll 0. updateAlpha interpolates from this value to ALPHA_END.
     */
    private int mDefualtAlpha = 0;

    /**
     * Toolbar alpha once the scroll reaches fadingHeight. 255 is fully opaque in the 0 to 255
     * drawable alpha range.
     */
    private int ALPHA_END = 255;

    /**
     * Scroll distance in pixels over which the toolbar fades from mDefualtAlpha to ALPHA_END.
     */
    private int fadingHeight = 300;

    /**
     * 释放绑定presenter，当该activity结束时，自动调用所有绑定的presenter{@link BasePresenter#detach()}
     */
    private void autoDetachPresenters() {
        // Iterates over a copy because detachPresenter removes each presenter from
        // attachPresenters. Looping over the live list would throw
        // ConcurrentModificationException.
        if (attachPresenters.size() > 0) {
            for (BasePresenter presenter : new ArrayList<>(attachPresenters)) {
                detachPresenter(presenter);
            }
        }
    }


    private void checkOverLayFadingTitleRefresh() {
        if (mSwipeToLoadLayout != null && mRefreshHeadView != null) {
            ViewGroup.LayoutParams layoutParams = mRefreshHeadView.getLayoutParams();
            if (layoutParams != null) {
                int topMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
            }
        }

    }


    /**
     * 刷新回调，重置分页后通知刷新监听
     */
    private void onRefreshListener() {
        // The paging state is reset before the listener runs, so the listener's request is built
        // for the first page.
        if (mPageEntity != null) {
            mPageEntity.reset();
        }
        if (mRefreshPageListener != null) {
            mRefreshPageListener.onRefresh();
        }
    }

    /**
     * 更新新增的数据集
     *
     * @param datas
     */
    private void refreshAppendDatas(List datas) {
        // Appends only when the RecyclerView still shows the wrapper made by the last bind call
        // and there is at least one new item. Otherwise the new data is not shown. For example,
        // with 10 rows and 5 new items, the 5 items are added and notifyItemRangeInserted(10, 5)
        // is sent.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null && mRVRendererAdapter != null && adapter == mHeaderAndFooterRecyclerViewAdapter
                && datas != null && datas.size() > 0) {
            int count = mRVRendererAdapter.getItemCount();
            if (datas != null) {
                mRVRendererAdapter.addAll(datas);
            }
            mRVRendererAdapter.notifyItemRangeInserted(count, datas.size());
        }
    }


    /**
     * The check runs on every touch event before normal dispatch, and the result of super is
     * returned unchanged, so touch handling itself is not altered.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        checkOverLayFadingTitleRefresh();
        return super.dispatchTouchEvent(event);
    }


    /**
     * Registers this activity for scroll callbacks only when the toolbar overlays the content, so
     * only overlay pages drive updateAlpha through onScrollChanged.
     */
    private void setupScrollFading(ObservableScrollView scrollView) {
        if (mToolBarHelper.overlay) {
            scrollView.setScrollViewCallbacks(this);
        }
    }

    /**
     * Puts a newly inflated MultiStateView where attachView was, then places attachView inside it.
     * If attachView has no parent, it only becomes the child of a detached MultiStateView and
     * nothing new appears on screen. Each call replaces mMultiStateView.
     */
    public void attachLoadState(View attachView) {
        useLoadingState = true;
        mMultiStateView = (MultiStateView) LayoutInflater.from(this).inflate(R.layout.layout_multi_state_view, null);
        ViewGroup parent = (ViewGroup) attachView.getParent();
        if (parent != null) {
            // The original index is kept so the state view takes the same place among its
            // siblings.
            int index = parent.indexOfChild(attachView);
            parent.removeView(attachView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            parent.addView(mMultiStateView, index, layoutParams);
        }
        // Runs after attachView has left its old parent, because Android's addView throws
        // IllegalStateException for a view that still has a parent.
        mMultiStateView.addView(attachView);
    }


    /**
     * The listener is stored before the state view is attached, so retry clicks that call
     * onRefreshListener reach it.
     */
    public void attachLoadState(View attachView, RefreshLoadListener refreshLoadListener) {
        this.mRefreshPageListener = refreshLoadListener;
        attachLoadState(attachView);
    }

    /***************************************************************************
     ***************************Function外观接口方法********************************
     * **************************************************************************
     */

    /**
     * 将RecyclerView绑定到数据集上，并展示出来
     *
     * @param listItemRenderer renderer视图
     * @param itemList         RV展示的数据集
     * @param rv               要展示的列表
     */
    public RecyclerView.Adapter bindRecyclerView(RecyclerView rv, ListItemRenderer listItemRenderer, List itemList) {
        // Builds the renderer chain with one renderer, wraps the inner adapter in
        // HeaderFooterAdapter and installs the wrapper. It returns the inner adapter, not the
        // installed wrapper, and it replaces all RecyclerView adapter fields, so only the most
        // recently bound list is tracked.
        RendererBuilder rendererBuilder = new RendererBuilder(listItemRenderer);
        mListCollections = new ListAdapteeCollection(itemList);
        mRVRendererAdapter = new RVRendererAdapter(rendererBuilder, mListCollections);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderFooterAdapter(mRVRendererAdapter);
        rv.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        return mRVRendererAdapter;
    }

    /**
     * 将多种类型的RecyclerView绑定到数据集上，并展示出来
     *
     * @param rv          要展示的列表
     * @param renderers   renderer视图map集合
     * @param listObjects 数据集
     * @return
     */
    public RecyclerView.Adapter bindRecyclerView(RecyclerView rv, Map<Class, ListItemRenderer> renderers, List listObjects) {

        // All map values become renderer prototypes, and each key class is bound to its renderer
        // so rows are rendered by data type. The prototype order follows the map's iteration
        // order.
        RendererBuilder rendererBuilder = new RendererBuilder(new ArrayList(renderers.values()));
        for (Class cls : renderers.keySet()) {
            rendererBuilder.bind(cls, renderers.get(cls));
        }

        mListCollections = new ListAdapteeCollection(listObjects);
        mRVRendererAdapter = new RVRendererAdapter(rendererBuilder, mListCollections);
        mHeaderAndFooterRecyclerViewAdapter = new HeaderFooterAdapter(mRVRendererAdapter);
        rv.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        return mRVRendererAdapter;
    }


    /**
     * Sets a plain RendererAdapter on the ListView. It does not touch the RecyclerView fields but
     * does replace mListCollections, so removeList and updateList then edit this list's data.
     */
    public BaseAdapter bindList(ListView listView, ListItemRenderer listItemRenderer, List itemList) {
        RendererBuilder rendererBuilder = new RendererBuilder(listItemRenderer);
        mListCollections = new ListAdapteeCollection(itemList);
        adapter = new RendererAdapter(rendererBuilder, mListCollections);
        listView.setAdapter(adapter);
        return adapter;
    }


    /**
     * 绑定presenter，页面销毁时自动解绑
     *
     * @param presenter 要绑定的presenter
     */
    public void attachPresenter(BasePresenter presenter) {
        // A null or already attached presenter is ignored. attach(this) runs before the presenter
        // is recorded, so the list holds only attached presenters.
        if (presenter != null && !attachPresenters.contains(presenter)) {
            presenter.attach(this);
            attachPresenters.add(presenter);
        }
    }

    /**
     * 解绑presenter
     *
     * @param presenter 要解绑的presenter
     */
    public void detachPresenter(BasePresenter presenter) {
        // detach() is called even when the presenter was never attached here. remove on the list
        // is then a no-op.
        if (presenter != null) {
            presenter.detach();
            attachPresenters.remove(presenter);
        }
    }

    /**
     * 给activity添加下拉刷新布局，该activity下拉刷新将一直启用
     *
     * @param attachView 把下拉刷新到附加到该视图上
     * @return 下拉刷新load动画布局展示的视图
     */
    public View attachRefresh(ViewGroup attachView, RefreshLoadListener refreshPageListener) {
        // Uses true for the loading-state flag and null for the background container, so the
        // layout is added to the activity's content view.
        return attachRefresh(attachView, true, refreshPageListener);
    }

    /**
     * 给activity添加下拉刷新布局
     *
     * @param attachView    把下拉刷新加载到该容器中
     * @param enableRefresh 是否使用加载状态动画
     * @return 下拉刷新load动画布局展示的视图
     */
    public View attachRefresh(ViewGroup attachView, boolean enableRefresh, RefreshLoadListener refreshPageListener) {
        return attachRefresh(null, attachView, enableRefresh, refreshPageListener);
    }


    public View attachRefresh(ViewGroup refreshBGView, ViewGroup attachContentView, boolean enableRefresh, RefreshLoadListener refreshPageListener) {
        return attachRefresh(refreshBGView, attachContentView, enableRefresh, false, refreshPageListener);
    }

    /**
     * Picks the layout by content type. An observable ScrollView layout with fading is used when
     * useObservable is set and the content is a ScrollView, a plain ScrollView layout for other
     * ScrollViews, and a frame layout otherwise. enableRefresh is passed on as the useLoadingState
     * argument of attachRefresh(int, ...).
     */
    public View attachRefresh(ViewGroup refreshBGView, ViewGroup attachContentView, boolean enableRefresh, boolean useObservable, RefreshLoadListener refreshPageListener) {
        View contentView;
        if (useObservable && attachContentView instanceof ScrollView) {
            contentView = attachRefresh(R.layout.layout_common_refresh_scrollview_observable, refreshBGView, attachContentView, enableRefresh, refreshPageListener);
            // The cast requires the observable layout's swipe_target to be an
            // ObservableScrollView, because in the ScrollView case attachRefresh returns that
            // swipe_target.
            setupScrollFading((ObservableScrollView) contentView);
        } else if (attachContentView instanceof ScrollView) {
            contentView = attachRefresh(R.layout.layout_common_refresh_scrollview, refreshBGView, attachContentView, enableRefresh, refreshPageListener);
        } else {
            contentView = attachRefresh(R.layout.layout_common_refresh_frame, refreshBGView, attachContentView, enableRefresh, refreshPageListener);
        }
        return contentView;
    }


    /**
     * 列表界面下拉刷新内容：RecyclerView
     *
     * @param enableLoadMore  上拉加载更多的状态
     * @param attachView      要加载该刷新布局的容器，最后该布局会加载到该视图里面
     * @param refreshListener 下拉刷新的监听回调
     */
    public RecyclerView attachRefreshPage(ViewGroup attachView, boolean enableLoadMore, RefreshLoadListener refreshListener) {
        // Uses the default RecyclerView refresh layout and passes through to the four-argument
        // version, which turns on the loading state.
        return attachRefreshPage(R.layout.layout_common_refresh_recylerview, attachView, enableLoadMore, refreshListener);
    }

    /**
     * 列表界面下拉刷新内容：RecyclerView
     *
     * @param enableLoadMore  上拉加载更多的状态
     * @param attachView      要加载该刷新布局的容器，最后该布局会加载到该视图里面
     * @param refreshListener 下拉刷新的监听回调
     * @param useLoadState    是否使用加载状态动画
     */
    public RecyclerView attachRefreshPage(ViewGroup attachView, boolean enableLoadMore, boolean useLoadState, RefreshLoadListener refreshListener) {
        // Uses the default RecyclerView refresh layout with the caller's choice of loading state.
        return attachRefreshPage(R.layout.layout_common_refresh_recylerview, attachView, enableLoadMore, useLoadState, refreshListener);
    }

    /**
     * 列表页面下拉刷新内容：RecyclerView
     * * 说明：设置类型为RecyclerView时，务必在{@link R.id#swipe_target}（R.id.swipe_target切换为RecyclerView时可设置）上设置RecyclerView
     *
     * @param layoutId           下拉刷新的布局文件
     * @param mAttachParentView  要加载该刷新布局的容器，最后该布局会加载到该视图里面
     * @param enableLoadMore     上拉加载更多的状态
     * @param mRefreshPageListener 下拉刷新的监听回调
     */
    public RecyclerView attachRefreshPage(int layoutId, ViewGroup mAttachParentView, boolean enableLoadMore, RefreshLoadListener mRefreshPageListener) {
        // Turns on the loading state by default.
        return attachRefreshPage(layoutId, mAttachParentView, enableLoadMore, true, mRefreshPageListener);
    }


    /**
     * 列表页面下拉刷新内容：RecyclerView
     * * 说明：设置类型为RecyclerView时，务必在{@link R.id#swipe_target}（R.id.swipe_target切换为RecyclerView时可设置）上设置RecyclerView
     *
     * @param layoutId           下拉刷新的布局文件
     * @param mAttachParentView  要加载该刷新布局的容器，最后该布局会加载到该视图里面
     * @param enableLoadMore     上拉加载更多的状态
     * @param mRefreshPageListener 下拉刷新的监听回调
     * @param useLoadingState    是否使用加载状态动画
     */
    public RecyclerView attachRefreshPage(int layoutId, ViewGroup mAttachParentView, boolean enableLoadMore, boolean useLoadingState, RefreshLoadListener mRefreshPageListener) {
        // The paging state is reset first, so a freshly attached list starts at the first page.
        // The inflated layout's root must be a SwipeToLoadLayout and its swipe_target a
        // RecyclerView, or the casts throw ClassCastException.
        if (mPageEntity != null) mPageEntity.reset();
        this.useLoadingState = useLoadingState;
        this.mAttachParentView = mAttachParentView;
        this.mRefreshPageListener = mRefreshPageListener;
        mSwipeToLoadLayout = (SwipeToLoadLayout) LayoutInflater.from(mAttachParentView.getContext()).inflate(layoutId, null);
        mRefreshHeadView = mSwipeToLoadLayout.findViewById(R.id.swipe_refresh_header);
        mSwipeToLoadLayout.setBackgroundColor(DisplayUtils.getColorCompat(App.context, setContentBackgroundColor()));
        mRecyclerView = (RecyclerView) mSwipeToLoadLayout.findViewById(R.id.swipe_target);
        // Without an item animator, the full-list notifyDataSetChanged calls in refreshPageSuccess
        // redraw without animating changes.
        mRecyclerView.setItemAnimator(null);//暂时屏蔽动画
        // The layout is inserted at index 0 so it lies beneath the container's other children. -1
        // is MATCH_PARENT. A container that is not a FrameLayout, RelativeLayout or LinearLayout
        // gets no layout added at all.
        if (mAttachParentView instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = -1;
            layoutParams.height = -1;
            mAttachParentView.addView(mSwipeToLoadLayout, 0, layoutParams);
        } else if (mAttachParentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            layoutParams.width = -1;
            layoutParams.height = -1;
            mAttachParentView.addView(mSwipeToLoadLayout, 0, layoutParams);
        } else if (mAttachParentView instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = -1;
            layoutParams.height = -1;
            mAttachParentView.addView(mSwipeToLoadLayout, 0, layoutParams);
        }
        // Gives the paging helper the swipe layout. The helper's stopRefreshing and
        // stopLoadingMore calls in the error paths go through it.
        mPageEntity.setSwipeLayout(mSwipeToLoadLayout);
        // This activity handles both gestures, so every pull or load-more goes through onRefresh
        // and onLoadMore and updates the paging state before the listener runs.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setLoadMoreEnabled(enableLoadMore);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Wraps the swipe layout in a MultiStateView at its position in the container, so the
        // loading, empty and error pages cover the whole list.
        if (useLoadingState) {
            attachLoadState(mSwipeToLoadLayout);
        }
        return mRecyclerView;
    }


    public View attachRefresh(int layoutId, ViewGroup attachView, RefreshLoadListener refreshPageListener) {
        return attachRefresh(layoutId, null, attachView, true, refreshPageListener);
    }

    /**
     * 给指定页面添加下拉刷新布局
     *
     * @param layoutId        下拉刷新的布局文件
     * @param refreshBgView       下拉刷新布局要加入的父容器，为null时使用当前页面的内容视图
     * @param attachContentView 要放入下拉刷新布局中的内容视图
     * @param useLoadingState 是否使用加载loading动画界面
     * @return 下拉刷新load动画布局展示的视图
     */
    public View attachRefresh(int layoutId, ViewGroup refreshBgView, ViewGroup attachContentView, boolean useLoadingState, RefreshLoadListener refreshPageListener) {
        // Resets the empty flag so refreshError treats the page as empty until refreshSuccess
        // reports otherwise.
        empty = true;
        this.useLoadingState = useLoadingState;
        this.mAttachParentView = refreshBgView;
        this.mRefreshPageListener = refreshPageListener;
        // The layout is inflated with the content view's context. Its root must be a
        // SwipeToLoadLayout and its swipe_target a ViewGroup.
        mSwipeToLoadLayout = (SwipeToLoadLayout) LayoutInflater.from(attachContentView.getContext()).inflate(layoutId, null);
        mSwipeToLoadLayout.setBackgroundColor(DisplayUtils.getColorCompat(App.context, setContentBackgroundColor()));
        ViewGroup swipeTarget = (ViewGroup) mSwipeToLoadLayout.findViewById(R.id.swipe_target);
        // Clears any placeholder children inside swipe_target before the content is moved in.
        swipeTarget.removeAllViewsInLayout();
        ViewGroup parent = (ViewGroup) attachContentView.getParent();
        // The content must leave its old parent before it can be added to swipe_target, or addView
        // throws IllegalStateException.
        if (parent != null) parent.removeView(attachContentView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = -1;
        layoutParams.height = -1;
//        判读是否刷新整个view，也就是swipe—target这个节点，还是只刷新contentview的上一个容器
        if (swipeTarget instanceof ScrollView && attachContentView instanceof ScrollView) {//加载的是滚动容器的整个view
            View childAt = attachContentView.getChildAt(0);//这是scrollview加载了一个容器，取该容器
            if (childAt.getParent() != null)
                ((ViewGroup) childAt.getParent()).removeView(childAt);
            // Top gravity keeps short content at the top of the scroll area instead of centering
            // it vertically.
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            swipeTarget.addView(childAt, layoutParams);
            attachContentView = swipeTarget;

        } else {
            swipeTarget.addView(attachContentView, layoutParams);
        }

        // This path allows pull-to-refresh only. With load-more disabled, onLoadMore never fires
        // from a layout attached here.
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);


        ViewGroup container;
        // With no background container, the activity's content view is used as the container.
        if (refreshBgView == null) {
            container = (ViewGroup) DisplayUtils.getContentView(this);
        } else {
            container = refreshBgView;
        }

        container.removeView(mSwipeToLoadLayout);

        // The layout is appended at the end, above existing children, unlike attachRefreshPage,
        // which inserts at index 0. Other container types get no layout added.
        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
            layoutParams2.gravity = Gravity.CENTER;
            layoutParams2.width = -1;
            layoutParams2.height = -1;
            container.addView(mSwipeToLoadLayout, layoutParams2);
        } else if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            layoutParams2.width = -1;
            layoutParams2.height = -1;
            container.addView(mSwipeToLoadLayout, layoutParams2);
        } else if (container instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
            layoutParams2.gravity = Gravity.CENTER;
            layoutParams2.width = -1;
            layoutParams2.height = -1;
            container.addView(mSwipeToLoadLayout, layoutParams2);
        }

        // Wraps the swipe layout in a MultiStateView where it sits in the container.
        if (useLoadingState) {
            attachLoadState(mSwipeToLoadLayout);
        }
        // Returns the view now inside the layout: the caller's content, or swipe_target in the
        // ScrollView case.
        return attachContentView;
    }

    public ObservableRecyclerView attachObservableRefreshPage(ViewGroup attachView, boolean enableLoadMore, boolean useLoadState, RefreshLoadListener refreshListener) {
        // The cast requires the observable layout's swipe_target to be an ObservableRecyclerView.
        return (ObservableRecyclerView) attachRefreshPage(R.layout.layout_common_refresh_recylerview_observable, attachView, enableLoadMore, useLoadState, refreshListener);
    }

    /**
     * 自定义错误界面（布局资源）
     *
     * @param errorView 错误界面布局id
     */
    public void configErrorState(int errorView) {
        // A resource id of 0 or less is ignored.
        if (errorView > 0)
            configErrorState(LayoutInflater.from(this).inflate(errorView, null));
    }

    public void configErrorState(View errorView) {
        // Has effect only after attachLoadState. It hides the default error layout, shows the
        // custom container and replaces that container's children with errorView.
        if (errorView != null && mMultiStateView != null) {
            ViewGroup layoutStateErrorDeafult = (ViewGroup) mMultiStateView.findViewById(R.id.layout_state_error_default);
            ViewGroup layoutStateErrorSelf = (ViewGroup) mMultiStateView.findViewById(R.id.layout_state_error_self);
            if (layoutStateErrorDeafult != null) layoutStateErrorDeafult.setVisibility(View.GONE);
            if (layoutStateErrorSelf != null) layoutStateErrorSelf.setVisibility(View.VISIBLE);
            if (layoutStateErrorSelf != null) {
                layoutStateErrorSelf.removeAllViewsInLayout();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutStateErrorSelf.addView(errorView, layoutParams);
            }
        }
    }


    /**
     * 自定义默认错误界面，iv_error显示提示语,bt_retry_button为重试按钮
     *
     * @param tip
     * @param errorImage 重试按钮的背景
     */
    public void configErrorState(String tip, int errorImage) {
        // Switches back to the default error layout and sets its tip text. A positive errorImage
        // replaces the retry button's background and clears its text, giving an image-only button.
        if (mMultiStateView != null) {
            ViewGroup layoutStateErrorDeafult = (ViewGroup) mMultiStateView.findViewById(R.id.layout_state_error_default);
            ViewGroup layoutStateErrorSelf = (ViewGroup) mMultiStateView.findViewById(R.id.layout_state_error_self);
            if (layoutStateErrorDeafult != null)
                layoutStateErrorDeafult.setVisibility(View.VISIBLE);
            if (layoutStateErrorSelf != null) layoutStateErrorSelf.setVisibility(View.GONE);
            TextView ivError = (TextView) mMultiStateView.findViewById(R.id.iv_error);
            if (ivError != null) ivError.setText(tip);
            Button btnRetryButton = (Button) mMultiStateView.findViewById(R.id.bt_retry_button);
            if (btnRetryButton != null && errorImage > 0) {
                btnRetryButton.setBackgroundResource(errorImage);
                btnRetryButton.setText("");
            }
        }
    }


    /**
     * 自定义空界面（布局资源）
     *
     * @param emptyView 空界面布局id
     */
    public void configEmptyState(int emptyView) {
        // A resource id of 0 or less is ignored.
        if (emptyView > 0)
            configEmptyState(LayoutInflater.from(this).inflate(emptyView, null));
    }

    public void configEmptyState(View emptyView) {
        // Has effect only after attachLoadState. It hides the default empty layout and puts
        // emptyView into the custom container in place of its old children. refreshPageSuccess and
        // refreshSuccess then skip wiring a retry click, because that container is visible.
        if (emptyView != null && mMultiStateView != null) {
            ViewGroup layoutEmptyDefault = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_default);
            ViewGroup layoutEmptyView = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_self);
            if (layoutEmptyDefault != null) layoutEmptyDefault.setVisibility(View.GONE);
            if (layoutEmptyView != null) layoutEmptyView.setVisibility(View.VISIBLE);
            if (layoutEmptyView != null) {
                layoutEmptyView.removeAllViewsInLayout();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
                layoutParams.gravity = Gravity.CENTER;
                layoutEmptyView.addView(emptyView, layoutParams);
            }
        }
    }

    /**
     * 自定义默认空界面，iv_empty作为图片,tv_empty_label为提示语
     *
     * @param tip           提示语句
     * @param emptyDrawable 空界面图片
     */
    public void configEmptyState(String tip, int emptyDrawable) {
        // Switches back to the default empty layout, sets the label text and, for a positive
        // drawable id, the image background. Showing the default layout hides the custom
        // container, so refreshPageSuccess again wires a retry click on the empty page.
        if (mMultiStateView != null) {
            ViewGroup layoutEmptyDefault = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_default);
            ViewGroup layoutEmptyView = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_self);
            if (layoutEmptyDefault != null) layoutEmptyDefault.setVisibility(View.VISIBLE);
            if (layoutEmptyView != null) layoutEmptyView.setVisibility(View.GONE);
            TextView tvEmptyLabel = (TextView) mMultiStateView.findViewById(R.id.tv_empty_label);
            if (tvEmptyLabel != null) tvEmptyLabel.setText(tip);
            ImageView ivEmpty = (ImageView) mMultiStateView.findViewById(R.id.iv_empty);
            if (ivEmpty != null && emptyDrawable > 0) {
                ivEmpty.setBackgroundResource(emptyDrawable);
            }
        }
    }

    /**
     * 下拉刷新头部反向显示
     */
    public void configRefreshReverse() {
        if (mSwipeToLoadLayout != null) {
            // The cast requires the header in the current refresh layout to be a
            // TwitterRefreshHeaderView.
            TwitterRefreshHeaderView headerView = (TwitterRefreshHeaderView) mSwipeToLoadLayout.findViewById(R.id.swipe_refresh_header);
            if (headerView != null) {
                headerView.setReverse(true);
            }
        }
    }

    public void dismissProgressDialog() {
        // Dismisses only a showing dialog and then drops it. Any exception from dismiss is caught
        // and printed instead of crashing the activity.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网格方式展示列表，头部和底部占满一行
     *
     * @param recyclerView 要展示的列表
     * @param spanCount    网格列数
     */
    public void displayRecyclerViewAsGrid(RecyclerView recyclerView, int spanCount) {
        // The span lookup gives headers and footers the full row and every other item one cell.
        // With spanCount 3, a header at position 0 spans 3 and a normal item spans 1. The lookup
        // reads mHeaderAndFooterRecyclerViewAdapter, so a bindRecyclerView call must come before
        // layout.
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            final WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(this, spanCount);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return !mHeaderAndFooterRecyclerViewAdapter.isHeader(position)
                            && !mHeaderAndFooterRecyclerViewAdapter.isFooter(position) ? 1
                            : layoutManager.getSpanCount();
                }
            });
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public void displayRecyclerViewAsList(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Turns off the overscroll glow and uses a wrap-content linear layout manager.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        }
    }

    public void displayRecyclerViewAsList(RecyclerView recyclerView, boolean reverseLayout) {
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
            // With reverseLayout true, items are laid out from the end, so the first item appears
            // at the bottom of a vertical list.
            layoutManager.setReverseLayout(reverseLayout);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public void displayRecyclerViewAsStaggeredGrid(RecyclerView recyclerView, int spanCount, int orientation) {
        if (recyclerView != null) {
            // Turns off the overscroll glow and uses a wrap-content staggered grid with the given
            // span count and orientation.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new WrapContentStaggeredGridLayoutManager(spanCount, orientation));
        }
    }

    public void dissmissQueryDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        Logger.d(getClass().getSimpleName() + "->finish");
        super.finish();
    }

    /**
     * 延迟500ms后显示下拉刷新动画
     */
    public void forceRefreshing() {
        if (mSwipeToLoadLayout != null) {
            // Posting on the layout runs setRefreshing on the UI thread 500 ms later. A refresh
            // finished within that delay would therefore be followed by the animation turning on.
            mSwipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }, 500L);
        }
    }

    public void forceRefreshing(final boolean refreshing) {
        if (mSwipeToLoadLayout != null) {
            // Same 500 ms delayed post, with the refreshing state given by the caller.
            mSwipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeToLoadLayout.setRefreshing(refreshing);
                }
            }, 500L);
        }
    }

    /**
     * 分页得到了list数据成功,自动判断是刷新数据还是加载更多
     *
     * @param items
     */
    public void getPageSuccess(List items) {
        // A loaded current page means the result belongs to a refresh, otherwise to a load-more.
        // onPageError uses the same test, so success and failure are routed the same way.
        if (mPageEntity != null) {
            if (mPageEntity.isCurrentPageLoaded()) {
                refreshPageSuccess(items);
            } else {
                loadMorePageSuccess(items);
            }
        }
    }

    /**
     * 分页得到了list数据成功
     *
     * @param items
     * @param loadType 当前操作类型
     */
    public void getPageSuccess(LoadType loadType, List items) {
        // LoadType values other than the refresh and load-more types are ignored.
        if (loadType == loadType.LOAD_TYPE_REFERSH) {
            refreshPageSuccess(items);
        } else if (loadType == loadType.LOAD_TYPE_MORE) {
            loadMorePageSuccess(items);
        }
    }


    /**
     * 得到跟布局，就是整个页面的最底层的view
     */
    public FrameLayout getRootFrameLayout() {
        // Looked up once from the decor view and cached for later calls.
        if (rootFrameLayout == null) {
            rootFrameLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        }
        return rootFrameLayout;
    }


    /**
     * 隐藏软键盘
     */
    public void hiddenKeyboard() {
        // Hides the keyboard only when some view has focus and that view has a window token.
        // HIDE_NOT_ALWAYS keeps a keyboard that the user opened explicitly.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 当前页面的列表是否为空白
     *
     * @return
     */
    public boolean isContentBlanck() {
        // True before any RecyclerView bind and when the inner adapter has no rows. Headers and
        // footers in the wrapper are not counted.
        return mRVRendererAdapter == null || mRVRendererAdapter.getItemCount() == 0;
    }

    /**
     * 分页加载更多网络请求错误
     */
    public void loadMorePageError() {
        // Shows the error page only when the loading state is used and the list is empty. That
        // page's retry listener is null, so a click only shows loading and runs onPreRetry and
        // onAfterRetry without refetching. Otherwise a generic HTTP error toast is shown.
        if (useLoadingState && isContentBlanck()) {
            setErrorState(null);
        } else {
            ToastUtil.show2(ErrorMessageFactory.resolveMessage(ErrorCode.HTTP_ERROR, null));
        }
        // 停止加载更多
        mPageEntity.stopLoadingMore();
    }

    /**
     * 分页获取加载更多请求数据成功
     *
     * @param items 分页列表
     */
    public void loadMorePageSuccess(List items) {
        // The paging helper records the new items before they are appended to the visible list.
        mPageEntity.loadMoreItems(items);
        refreshAppendDatas(items);
    }

    /**
     * 隐藏或者显示loadingView,然后刷新页面
     */
    public void loadOrRefresh() {
        // Every branch refreshes. The loading page is shown first only when the list is empty and
        // the loading state is in use.
        if (mRVRendererAdapter == null || mRVRendererAdapter.getItemCount() == 0) {
            if (useLoadingState) {
                setLoadingState();
                onRefreshListener();
            } else {
                onRefreshListener();
            }
        } else {
            onRefreshListener();
        }
    }


    /**
     * 使用后台刷新还是加载loadingView
     *
     * @param isLoading true则加载loadingView
     */
    public void loadOrRefresh(boolean isLoading) {
        // The loading page appears only when the caller asks for it and the loading state is in
        // use. Otherwise the refresh runs with no visible state change.
        if (isLoading && useLoadingState) {
            setLoadingState();
            onRefreshListener();
        } else {
            onRefreshListener();
        }
    }


    /**
     * 刷新之前切换页面状态，列表为空时切换为loading界面
     */
    public void loadStateWhenListNull() {
        if (mRVRendererAdapter == null || mRVRendererAdapter.getItemCount() == 0 || !useLoadingState) {
            setLoadingState();
        }
    }

    /**
     * 节比重试，重试之后
     */
    protected void onAfterRetry() {

    }

    @Override
    public void onBackPressed() {
        Logger.d(getClass().getSimpleName() + "->onBackPressed");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d(getClass().getSimpleName() + "->onCreate");
        super.onCreate(savedInstanceState);
        // The content view is set before the init hooks, so initViews can find its views. The
        // hooks then run in a fixed order: intent, constants, views, events and finally data.
        setContentView(bringContentViewId());
        context = this;
        activity = this;
        initIntent();
        initConstants();
        initViews();
        initEvents();
        setupData();
    }

    @Override
    protected void onDestroy() {
        Logger.d(getClass().getSimpleName() + "->onDestroy");
        // Context references are dropped first. Presenters are detached after super.onDestroy,
        // then the recycle hook runs, the paging helper lets go of the swipe layout, the adapters
        // are dropped and the activity is removed from the tracker.
        activity = null;
        context = null;
        super.onDestroy();
        autoDetachPresenters();
        recyleLoadViewIfNeed();
        if (mPageEntity != null) {
            mPageEntity.setSwipeLayout((SwipeToLoadLayout) null);
        }
        mRVRendererAdapter = null;
        mHeaderAndFooterRecyclerViewAdapter = null;
        ActivityTracker.remove(this);
    }

    /**
     * 节点重试，重试之前
     */
    protected void onPreRetry() {

    }

    /***************************************************************************
     *************************** RecyclerView监听器 ********************************
     * *************************************************************************
     */

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the listener runs, so the listener requests the next page.
        // Because of this, isCurrentPageLoaded routes the later result to the load-more handling.
        if (mPageEntity != null) {
            mPageEntity.advancePage();
        }
        if (mRefreshPageListener != null) {
            mRefreshPageListener.onLoadMore();
        }

    }

    /**
     * 网络请求数据失败
     */
    public void onPageError() {
        // Treats the failure as an HTTP error with no message of its own.
        onPageError(ErrorCode.HTTP_ERROR, null);
    }

    /**
     * 得到数据失败,自动判断是刷新数据失败还是加载更多失败
     *
     * @param errorCode
     * @param errorMessage
     */
    public void onPageError(ErrorCode errorCode, String errorMessage) {
        // Routes a failure like getPageSuccess does: a loaded current page means the refresh
        // failed, otherwise load-more failed.
        if (mPageEntity != null) {
            if (mPageEntity.isCurrentPageLoaded()) {
                refreshPageError(errorCode, errorMessage);
            } else {
                loadMorePageError();
            }
        }
    }

    @Override
    protected void onPause() {
        Logger.d(getClass().getSimpleName() + "->onPause");
        super.onPause();
    }

    protected void recyleLoadViewIfNeed() {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull gesture entry point. It resets paging and calls the listener.
        onRefreshListener();
    }

    @Override
    protected void onRestart() {
        Logger.d(getClass().getSimpleName() + "->onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Logger.d(getClass().getSimpleName() + "->onResume");
        super.onResume();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Each scroll position reported by the observable scroll view sets the toolbar alpha.
        updateAlpha(scrollY);
    }

    @Override
    protected void onStart() {
        Logger.d(getClass().getSimpleName() + "->onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Logger.d(getClass().getSimpleName() + "->onStop");
        super.onStop();
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * 刷新出现网络异常错误
     */
    public void refreshError() {
        // Treats the failure as an HTTP error with no message of its own.
        refreshError(ErrorCode.HTTP_ERROR, null);
    }

    /**
     * 刷新出现错误
     *
     * @param errorCode    错误码
     * @param errorMessage 错误提示语句
     * @see ErrorCode errorCode
     * @see ErrorMessageFactory#getMessage(ErrorCode, String)
     */
    public void refreshError(ErrorCode errorCode, String errorMessage) {
        // The page counts as empty from the empty flag, not from the adapter, so this fits
        // non-list pages. When the state view already shows content, only a toast appears.
        // NETWORK_ERROR and UNKNOWN_ERROR show the no-network page, other codes show the error
        // page, and both retry by calling onRefreshListener. The refresh animation is always
        // stopped at the end.
        if (useLoadingState && empty) {
            if (mMultiStateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
                if (errorCode == ErrorCode.NETWORK_ERROR || errorCode == ErrorCode.UNKNOWN_ERROR) {
                    setNoNetworkState(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefreshListener();
                        }
                    });
                } else {
                    setErrorState(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefreshListener();
                        }
                    });
                }
            } else {
                ToastUtil.show2(ErrorMessageFactory.resolveMessage(errorCode, errorMessage));
            }
        } else {
            ToastUtil.show2(ErrorMessageFactory.resolveMessage(errorCode, errorMessage));
        }
        if (mSwipeToLoadLayout != null) mSwipeToLoadLayout.setRefreshing(false);
    }

    /**
     * listview刷新适配器
     */
    public void refreshListView() {
        // Redraws the ListView bound by bindList. Before that bind, nothing happens.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * 刷新失败出现网络异常错误
     */
    public void refreshPageError() {
        // Treats the failure as an HTTP error with no message of its own.
        refreshPageError(ErrorCode.HTTP_ERROR, null);
    }

    /**
     * 刷新失败
     *
     * @param errorCode    错误码
     * @param errorMessage 错误提示语句
     * @see ErrorCode errorCode
     * @see ErrorMessageFactory#getMessage(ErrorCode, String)
     */
    public void refreshPageError(ErrorCode errorCode, String errorMessage) {
        // The page counts as empty from the adapter's row count. With an empty list and the state
        // view not showing content, the no-network or error page is shown with a refresh retry,
        // and when it already shows content nothing is shown. With a non-empty list or no loading
        // state, a toast is shown. The paging helper then stops refreshing.
        if (useLoadingState && isContentBlanck()) {
            if (mMultiStateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
                if (errorCode == ErrorCode.NETWORK_ERROR || errorCode == ErrorCode.UNKNOWN_ERROR) {
                    setNoNetworkState(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefreshListener();
                        }
                    });
                } else {
                    setErrorState(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefreshListener();
                        }
                    });
                }
            }
        } else {
            ToastUtil.show2(ErrorMessageFactory.resolveMessage(errorCode, errorMessage));
        }
        mPageEntity.stopRefreshing();
    }

    /**
     * 分页获取请求数据成功
     *
     * @param items 分页列表
     */
    public void refreshPageSuccess(List items) {
        // An empty first page switches to the empty page, and any other result switches to
        // content. The retry click is wired only when the custom empty container is hidden, that
        // is, when the default empty layout is in use. A custom empty view gets no retry handling
        // here.
        if (useLoadingState) {
            if (mPageEntity.isFirstPage() && (items == null || items.size() == 0)) {
                ViewGroup layoutEmptyView = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_self);
                if (layoutEmptyView.getVisibility() == View.GONE) {
                    setEmptyState(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPreRetry();
                            onRefreshListener();
                            onAfterRetry();
                        }
                    });
                } else {
                    setEmptyState();
                }
            } else {
                setSuccessState();
            }
        }
        // The paging helper records the items before the adapter is rebuilt.
        mPageEntity.refreshItems(items);
        //刷新
        if (mRecyclerView != null && mRVRendererAdapter != null) {
            // Clears and refills the inner adapter, then sends one full change notification, so
            // the list shows exactly this page. Null items leave the list empty.
            mRVRendererAdapter.clear();//清空数据
            if (items != null)
                mRVRendererAdapter.addAll(items);//添加集合
            mRVRendererAdapter.notifyDataSetChanged();//通知列表数据发生变化
        }
    }

    /**
     * Same as refreshPageSuccess(List), but the caller's flag replaces useLoadingState when
     * choosing whether to switch state pages. With true, mMultiStateView must exist.
     */
    public void refreshPageSuccess(List items, boolean useLoading) {
        if (useLoading) {
            if (mPageEntity.isFirstPage() && (items == null || items.size() == 0)) {
                ViewGroup layoutEmptyView = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_self);
                if (layoutEmptyView.getVisibility() == View.GONE) {
                    setEmptyState(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPreRetry();
                            onRefreshListener();
                            onAfterRetry();
                        }
                    });
                } else {
                    setEmptyState();
                }
            } else {
                setSuccessState();
            }
        }
        mPageEntity.refreshItems(items);
        //刷新
        if (mRecyclerView != null && mRVRendererAdapter != null) {
            mRVRendererAdapter.clear();//清空数据
            if (items != null)
                mRVRendererAdapter.addAll(items);//添加集合
            mRVRendererAdapter.notifyDataSetChanged();//通知列表数据发生变化
        }
    }


    /**
     * 刷新RecyclerView
     */
    public void refreshRecyclerView() {
        // Full redraw of the RecyclerView's inner adapter after outside changes, such as
        // removeList or updateList.
        if (mRVRendererAdapter != null) mRVRendererAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新成功，所有的刷新成功都需要调用该方法改变刷新状态
     *
     * @param isEmpty 当前页面是否为空列表，是否切换为空界面提示语布局
     */
    public void refreshSuccess(boolean isEmpty) {
        // For pages without paging. The stored flag is what refreshError later uses to choose
        // between a state page and a toast. The refresh animation is stopped at the end.
        empty = isEmpty;
        if (useLoadingState) {
            if (isEmpty) {
                ViewGroup layoutEmptyView = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_self);
                if (layoutEmptyView.getVisibility() == View.GONE) {
                    setEmptyState(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefreshListener();
                        }
                    });
                } else {
                    setEmptyState();
                }
            } else {
                setSuccessState();
            }
        }
        if (mSwipeToLoadLayout != null) mSwipeToLoadLayout.setRefreshing(false);
    }


    /**
     * 删除列表的item
     *
     * @param object 删除的对象
     */
    public void removeList(Object object) {
        // Removes the object from both the paging items and the bound collection but sends no
        // notification. The caller must then call refreshRecyclerView or refreshListView to update
        // the screen.
        if (mPageEntity != null)
            mPageEntity.getItems().remove(object);
        if (mListCollections != null) {
            mListCollections.remove(object);
        }
    }

    /**
     * 设置分割线
     *
     * @param dividerColor
     * @param dividerWidth
     */
    public void setDivider(int dividerColor, int dividerWidth) {
        if (mRecyclerView != null) {
            // Each call adds one more decoration, so calling it again draws the dividers twice.
            mRecyclerView.addItemDecoration(new DividerItemDecoration.Builder(this)
                            .size(dividerWidth)
                            .color(dividerColor)
                            .build()
            );
        }
    }


    /**
     * 设置空列表显示界面，使用空界面是的默认提示语等界面
     */
    public void setEmptyState() {
        // Shows the empty page without changing any click handling on it.
        if (mMultiStateView != null)
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    /***************************************************************************
     ***************************splash app状态************************************
     * **************************************************************************
     */


    /**
     * 设置空列表显示界面，使用空界面上的点击重试监听
     *
     * @param retryListener
     */
    public void setEmptyState(final OnClickListener retryListener) {
        if (mMultiStateView != null) {
            // The empty page layout must contain bt_retry_button, or the listener call fails on a
            // null view. A click shows loading, then runs onPreRetry, the listener and
            // onAfterRetry in that order.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            View v = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.bt_retry_button);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLoadingState();
                    onPreRetry();
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                    onAfterRetry();
                }
            });

        }
    }

    /**
     * 显示错误界面，并设置重试按钮的点击监听
     *
     * @param retryListener
     */
    public void setErrorState(final OnClickListener retryListener) {
        if (mMultiStateView != null) {
            // The error page layout must contain bt_retry_button. A click runs the same sequence
            // of loading, onPreRetry, listener and onAfterRetry.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            View v = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.bt_retry_button);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLoadingState();
                    onPreRetry();
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                    onAfterRetry();
                }
            });
        }
    }


    /**
     * 设置标题栏透明度渐变的滑动高度阈值
     *
     * @param fadingHeight fading阈值高度
     */
    public void setFadingHeight(int fadingHeight) {
        // updateAlpha divides by this value. With 0 the ratio becomes NaN, which the int cast
        // turns into 0, so the alpha stays at mDefualtAlpha.
        this.fadingHeight = fadingHeight;
    }

    /**
     * 给Recyclerview列表网格添加间隔
     *
     * @param space     上下左右间隔
     * @param spanCount 网格列数
     */
    public void setGridItemSpace(int space, int spanCount) {
        if (mRecyclerView != null) {
            // Each call adds another spacing decoration, so repeated calls widen the gaps.
            mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(space, spanCount, false));
        }
    }

    /**
     * 设置刷新动画为加载动画
     */
    public void setLoadingState() {
        if (mMultiStateView != null)
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }


    /**
     * 设置无网络状态被重试事件，当用户点击无网络状态展示的View时监听接口
     *
     * @param listener 无网络状态的view被点击时的监听，事件：loading + {@link #onPreRetry()} +{@linkplain OnClickListener#onClick(View)} + onAfterRetry()
     */
    public void setNoNetworkState(final OnClickListener listener) {
        if (mMultiStateView != null) {
            // The whole no-network layout is the click target, not a button. It runs the same
            // sequence of loading, onPreRetry, listener and onAfterRetry.
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK);
            View v = mMultiStateView.getView(MultiStateView.VIEW_STATE_NO_NETWORK).findViewById(R.id.layout_state_not_network_default);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLoadingState();
                    onPreRetry();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    onAfterRetry();
                }
            });
        }
    }

    /**
     * 设置title是否悬浮在内容上
     *
     * @param overly 整个页面内容是否悬浮title之上
     */
    public void setOverly(boolean overly) {
        // setupScrollFading reads this flag, so it must be set before an attach call with
        // useObservable true for the toolbar fade to be wired.
        mToolBarHelper.overlay = overly;
    }

    /**
     * 下拉刷新布局背景色
     *
     * @param resId
     */
    public void setRefreshPageBackground(int resId) {
        if (mSwipeToLoadLayout != null) {
            // Turns the color resource into a color before applying it. Without a swipe layout,
            // nothing happens.
            int color = DisplayUtils.getColorCompat(App.context, resId);
            mSwipeToLoadLayout.setBackgroundColor(color);
        }

    }

    /**
     * 切换为内容界面
     */
    public void setSuccessState() {
        if (mMultiStateView != null)
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * 显示错误提示语
     *
     * @param errorCode    错误码
     * @param errorMessage 错误提示语句
     * @see ErrorCode errorCode
     * @see ErrorMessageFactory#getMessage(ErrorCode, String)
     */
    public void showErrorToast(ErrorCode errorCode, String errorMessage) {
        // Resolves the code and optional message into text and shows it as a short toast.
        showToast(ErrorMessageFactory.resolveMessage(errorCode, errorMessage));
    }

    /**
     * 没有提示语的dialog
     */
    public void showProgressDialog() {
        showProgressDialog(null);
    }


    /**
     * @param message Progress Dialog 的 message
     */
    public void showProgressDialog(String message) {
        try {
            // The dialog is created once and cannot be cancelled by a touch outside. A null or
            // empty message leaves the previous message, so a reused dialog keeps its old text.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (!TextUtils.isEmpty(message))
                progressDialog.setMessage(message);
            if (!progressDialog.isShowing())
                progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示提示消息
     *
     * @param message
     */
    public void showQueryDialog(String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        // Uses fixed title and button labels. The first listener is on the positive button and the
        // second on the negative button.
        showQueryDialog("提示", message, onClickListener, "确定", onClickListener2, "取消");
    }

    /**
     * 显示提示消息
     *
     * @param message
     */
    public void showQueryDialog(String title, String message, DialogInterface.OnClickListener onClickListener) {
        // The negative button only dismisses the dialog. The positive button runs the caller's
        // listener.
        showQueryDialog("提示", message, onClickListener, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "取消");

    }

    /**
     * 显示提示消息
     *
     * @param title      标题
     * @param message    提示消息
     * @param leftBtn    确定按钮的监听
     * @param leftString 确定按钮文字
     */
    public void showQueryDialog(String title, String message, DialogInterface.OnClickListener leftBtn, String leftString) {
        // Dismisses any showing query dialog first, so at most one is on screen. This version
        // shows only a positive button.
        dissmissQueryDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(leftString, leftBtn);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 显示提示消息
     *
     * @param title    标题
     * @param message  提示消息
     * @param leftBtn  左按钮
     * @param rightBtn 右按钮
     */
    public void showQueryDialog(String title, String message, DialogInterface.OnClickListener leftBtn, String leftButtonString, DialogInterface.OnClickListener rightBtn, String rightButtonString) {
        // Dismisses any showing query dialog first. The left listener and text go on the positive
        // button, the right ones on the negative button.
        dissmissQueryDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(leftButtonString, leftBtn);
        builder.setNegativeButton(rightButtonString, rightBtn);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 提示信息
     *
     * @param resource
     */
    public void showToast(int resource) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(App.context, resource, Toast.LENGTH_SHORT).show();
    }


    /**
     * 显示提示信息
     *
     * @param message
     */
    public void showToast(String message) {
        // Uses the application context, so the toast can still be shown while the activity is
        // finishing.
        Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show();
    }


    protected void updateAlpha(int scrollY) {
        // The scroll is limited to the range 0 to fadingHeight and turned into a ratio. With
        // fadingHeight 300 and scrollY 150, the ratio is 0.5, the range is 255 and the alpha is
        // 127. A scrollY of -20 gives 0 and a scrollY of 450 gives 255.
        final float alphaRatio = (float) Math.min(Math.max(scrollY, 0), fadingHeight) / fadingHeight;
        final float ran = ALPHA_END - mDefualtAlpha;
        final int alpha = (int) (ran * alphaRatio) + mDefualtAlpha;
        // The toolbar must have a background drawable, or the call fails on null. invalidate
        // redraws it with the new alpha.
        toolbar.getBackground().setAlpha(alpha);
        toolbar.invalidate();
    }

    /**
     * 更新列表某个元素，有的时候单个列表对应的数据改变，则调用该方法刷新数据内容
     *
     * @param object 数据对象
     * @param pos    列表位置
     */
    public void updateList(Object object, int pos) {
        // Replaces the item at pos in both lists and sends no notification. A pos outside either
        // list throws IndexOutOfBoundsException.
        if (mPageEntity != null && mPageEntity.getItems() != null)
            mPageEntity.getItems().set(pos, object);
        if (mListCollections != null) {
            mListCollections.set(pos, object);
        }
    }

    /**
     * 更新列表指定位置开始后面的列表的元素，有的时候单个数据对应的显示效果不一样，则调用该方法刷新数据内容
     *
     * @param items 数据源
     * @param after 列表起始位置
     */
    public void updateList(List items, int after) {
        // Runs only when items is longer than after. Paging items from after onward are
        // overwritten or appended, but only if the paging list is non-empty. For example, with 5
        // paging items, 8 new items and after = 3, positions 3 and 4 are set and items 5 to 7 are
        // appended. The bound collection is then replaced completely by items, with no
        // notification.
        if (items != null && items.size() > after) {
            if (mPageEntity != null && mPageEntity.getItems() != null && mPageEntity.getItems().size() > 0) {
                for (int i = after, size = items.size(); i < size; i++) {
                    if (i < mPageEntity.getItems().size()) {
                        mPageEntity.getItems().set(i, items.get(i));
                    } else {
                        mPageEntity.getItems().add(items.get(i));
                    }
                }
            }
            if (mListCollections != null) {
                mListCollections.clear();
                mListCollections.addAll(items);
            }
        }
    }


    /**
     * Registers the scroll callbacks whether or not the overlay flag is set, unlike
     * setupScrollFading, so this ScrollView always drives the toolbar alpha.
     */
    public void useFadingTitleByScrollView(ObservableScrollView scrollView) {
        mScrollView = scrollView;
        if (mScrollView != null) {
            mScrollView.setScrollViewCallbacks(this);
        }
    }
}
