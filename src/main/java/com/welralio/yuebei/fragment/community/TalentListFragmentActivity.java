/*
 * Shows a paged list of community talents in a fragment that a presenter fills page by page. Ids
 * from newInstance are read in onCreate. initConstants then computes the list height and attaches
 * the presenter, which setupTalentList uses, so initConstants has to run before initViews. Refresh
 * and load-more send the same request with the shared pageData. The list reloads when the page
 * becomes visible, or when refresh-type events arrive while it is visible, and an empty result is
 * shown as one stub item sized to fill the screen.
 */
package com.welralio.yuebei.fragment.community;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.request.base.EmptyRequest;
import com.welralio.core.util.HeaderFooterHelper;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.master.ServiceListActivity;
import com.welralio.yuebei.event.community.CommunityItemHolder;
import com.welralio.yuebei.event.community.CommunityTextEvent;
import com.welralio.yuebei.community.TalentPresenter;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.renderer.community.OtherTalentListRenderer;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Package: com.welralio.yuebei.fragment.community
 * ClassName: TalentListFragmentActivity
 * Description: 社区达人列表 Fragment
 */
@SuppressLint("ValidFragment") public class TalentListFragmentActivity extends BaseFragment {


    @Bind(R.id.layout_root)
    ViewGroup layoutRoot;

    /**
     * Created in setupTalentList from layoutRoot rather than bound from the layout.
     */
    ObservableRecyclerView recyclerView3;

    TalentPresenter presenter;

    /**
     * Screen height minus the toolbar and, under ServiceListActivity, minus the header; it becomes
     * the height of the empty-list stub.
     */
    int listHeight;


    /**
     * Either id may be null, as CommunityFragment passes for its third page; storing them as
     * arguments lets them be read back after the fragment is re-created.
     */
    public static TalentListFragmentActivity newInstance(String memberid, String neighbourhoodsId) {
        TalentListFragmentActivity talentListFragmentActivity = new TalentListFragmentActivity();
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberid);
        bundle.putString("neighbourhoodsId", neighbourhoodsId);
        talentListFragmentActivity.setArguments(bundle);
        return talentListFragmentActivity;
    }

    String memberId;
    String neighbourhoodsId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built without newInstance, and the ids
        // then stay null.
        if (getArguments() != null) {
            memberId = getArguments().getString("memberId");
            neighbourhoodsId = getArguments().getString("neighbourhoodsId");
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.neighbours_list_fragment;
    }

    @Override
    public void initIntent() {

    }

    public void onEvent(EmptyRequest event) {
        // The event is ignored unless this page is the one the user sees, so a page kept offscreen
        // does not reload.
        if (getUserVisibleHint()) { // 如果当前可见
            handleRefresh();
        }
    }

    public void onEvent(CommunityTextEvent event) {
        if (getUserVisibleHint()) { // 如果当前可见
            handleRefresh();
        }
    }

    @Override
    protected String statisticsPageName() {
        return "社区达人";
    }

    /**
     * isVisible() stays false until the fragment is added with its view attached, so an early call
     * from the pager does not trigger a refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            handleRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initConstants() {
        // Stays 0 unless the host is ServiceListActivity; a header that has not been measured yet
        // also reports 0.
        int toolbarheight = 0;
        if (getActivity() instanceof ServiceListActivity) {
            ServiceListActivity activity = (ServiceListActivity) getActivity();
            toolbarheight = activity.linearLayout.getMeasuredHeight();
        }
        // For example, a 1920-pixel screen with a 300-pixel header and a 168-pixel toolbar gives a
        // listHeight of 1920 - (300 + 168) = 1452.
        listHeight = org.kymjs.kjframe.utils.DensityUtils.getScreenH(activity) - (toolbarheight + activity.toolbar.getHeight());
        presenter = new TalentPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter = null;
    }

    @Override
    public void initViews() {
        setupTalentList();
    }

    private void setupTalentList() {
        // 请求数据
        presenter.searchTalentsByMember(pageData, memberId, neighbourhoodsId);


        // Both callbacks send the identical request with pageData, so whether a page is replaced
        // or appended depends on pageData and the presenter, not on this code.
        recyclerView3 = createObservableRecyclerView(layoutRoot, true, true,
                new RefreshLoadListener() {
                    @Override
                    public void onRefresh() {
                        presenter.searchTalentsByMember(pageData, memberId, neighbourhoodsId);
                    }

                    @Override
                    public void onLoadMore() {
                        presenter.searchTalentsByMember(pageData, memberId, neighbourhoodsId);
                    }
                });

        setupAdapter(recyclerView3, new OtherTalentListRenderer(),
                pageData.getItems());
        setupLayoutManager(recyclerView3);
        // The activity's header is detached from its parent before being added as a list header,
        // because an Android view can have only one parent; after that it scrolls with the items.
        if (getActivity() instanceof ServiceListActivity) {
            ViewGroup header = (ViewGroup) ((ServiceListActivity) getActivity()).linearLayout.getParent();
            header.removeView(((ServiceListActivity) getActivity()).linearLayout);
            HeaderFooterHelper.addHeader(recyclerView3, ((ServiceListActivity) getActivity()).linearLayout);
            ((ServiceListActivity) getActivity()).linearLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * An empty result becomes one entity marked isEmptyStub with height listHeight, so the list
     * shows a full-height placeholder instead of nothing; non-empty data goes to updateData
     * unchanged.
     */
    public void updateAdapterData(List data) {
        List ads = new ArrayList();
        if (data.isEmpty()) {

            RequestTalentList.TalentListEntity removeAllEntity = new RequestTalentList.TalentListEntity();
            removeAllEntity.isEmptyStub = true;
            removeAllEntity.height = listHeight;
            ads.add(removeAllEntity);
            updateData(ads);
            return;
        } else {
            updateData(data);
        }

    }

    /**
     * Replaces the base handling without calling super: the event only refreshes the list while
     * this page is visible.
     */
    @Override
    public void onEvent(CommunityItemHolder event) {
        if (getUserVisibleHint()) {
            handleRefresh();
        }
    }
}
