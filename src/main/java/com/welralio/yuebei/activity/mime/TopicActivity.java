/*
 * Shows a paged list of topics posted by one member. initConstants creates a BulletinPresenter and
 * attaches this activity. initViews wraps layoutRoot in a refresh page whose refresh and load-more
 * callbacks both ask the presenter for the page that mPageEntity describes. The presenter delivers
 * each page back through onPageLoaded into the base class's getPageSuccess, and onDestroy detaches
 * it.
 */
package com.welralio.yuebei.activity.mime;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.community.BulletinPresenter;
import com.welralio.yuebei.entity.linli.RequestBulletinList;
import com.welralio.yuebei.renderer.community.NeighbourListRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个用户发布的话题列表
 */
public class TopicActivity extends BaseActivity {

    @Bind(R.id.layout_root)
    ViewGroup layoutRoot;
    RecyclerView recyclerView;

    private BulletinPresenter presenter;
    private String memberId;
    private final List<RequestBulletinList.NeighboursItemEntity> bulletins = new ArrayList<>();

    public static void start(Context context, String memberId) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initIntent() {
        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    public void initConstants() {
        presenter = new BulletinPresenter();
        // The presenter must exist before initViews, whose listeners and renderer use it.
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        setTitle("话题");
        setBack(true);
        // Both callbacks make the same call; which page is fetched depends on what mPageEntity
        // holds at that moment.
        recyclerView = attachRefreshPage(layoutRoot, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadMemberBulletins(mPageEntity, memberId);
            }

            @Override
            public void onLoadMore() {
                presenter.loadMemberBulletins(mPageEntity, memberId);
            }
        });
        configEmptyState("暂无话题", R.mipmap.index_empty1x);
        displayRecyclerViewAsList(recyclerView);
        // bulletins is the list handed to the binding; onPageLoaded does not add to it directly.
        bindRecyclerView(recyclerView, new NeighbourListRenderer(presenter), bulletins);
        // Starts the first load right after the list is bound.
        loadOrRefresh();
    }

    /**
     * 一页话题加载完成
     */
    public void onPageLoaded(List<RequestBulletinList.NeighboursItemEntity> list) {
        // Hands the page to the base class's paging logic.
        getPageSuccess(list);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy drops the presenter's reference to this activity.
        presenter.detachView();
        super.onDestroy();
    }
}
