/*
 * Shows a paged, refreshable list of group-buy activities for one provider, in a RecyclerView that
 * the base class builds inside layoutRoot. newInstance stores position, provider id and title in
 * the arguments. initViews reads them back and hooks both pull-to-refresh and load-more to
 * loadGroupBuys, which sends the provider list request with the category and provider id. Each
 * successful response is appended to groupBuyList, handed to updateData and followed by a
 * CommunityMarker post; the CommunityMarker handler starts one repeating one-second timer that
 * adds 1000 ms to each item's time. CommunityStub events reload the list, and logVisible loads
 * when pageData holds no items.
 */
package com.welralio.yuebei.fragment.haolinju;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.request.callback.RequestCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.haolinju.GroupBuyEntity;
import com.welralio.yuebei.entity.haolinju.HaoLinJuShopEntity;
import com.welralio.yuebei.event.community.CommunityMarker;
import com.welralio.yuebei.event.community.CommunityStub;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.renderer.haolinju.GroupBuysRenderer;
import com.welralio.yuebei.util.CountDownHelper;
import com.welralio.yuebei.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼团 列表
 */

public class GroupBuyListFragment extends BaseFragment {
    /**
     * Filled by the view binder from layout_root; initViews builds the refresh RecyclerView inside
     * it.
     */
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    /**
     * Tab position taken from the arguments and sent as requestCategory; only position 1 loads
     * immediately in initViews and re-requests page 1 in onEvent(CommunityStub).
     */
    private int position =1;
    /**
     * Replaced on every loadGroupBuys call; onEvent(CommunityStub) resends the map from the most
     * recent load.
     */
    private Map<String,String > requestParams;
    private String providersId;
    private String title;
    private RecyclerView recyclerView4;
    /**
     * Created by the first CommunityMarker event and cancelled in onDestroy.
     */
    private CountDownHelper countDownTimer;
    /**
     * Given to the adapter in initViews; successful loads append to it, and the timer's onTick
     * reassigns this field to pageData.getItems().
     */
    private List<GroupBuyEntity> groupBuyList = new ArrayList<>();

    /**
     * Values go into the argument bundle and straight into fields; initViews reads them back from
     * the bundle, which Android restores when it recreates the fragment, while plain fields come
     * back unset.
     */
    public static GroupBuyListFragment newInstance(int position ,String providersId,String title) {
        GroupBuyListFragment fragment = new GroupBuyListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("providersId", providersId);
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.providersId = providersId;
        fragment.title = title;
        return fragment;
    }

    /**
     * 更新数据
     */
    private void loadGroupBuys(int category) {

        // A fresh map per call; requestCategory holds the int as text, so category 1 is sent as
        // "1".
        requestParams = new HashMap<>();
        requestParams.put("requestCategory",category+"");
        requestParams.put("providersId",providersId);
        pageData.putPagingParams(requestParams);

        // The anonymous BaseHttpResponse makes the client parse the payload as HaoLinJuShopEntity;
        // errors go to showError.
        ApiClient.request(ApiRequestCode.requestProvidersGroupActivitiesList, requestParams, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return HaoLinJuShopEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errCode, String errMsg) {
                showError(errCode,errMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse bSuccess) {
                // The reply can arrive after the view is gone, so the list and adapter are touched
                // only while the view exists.
                if (isViewCreated()) {
                    HaoLinJuShopEntity target = (HaoLinJuShopEntity) bSuccess.getTarget();
                    // A null target or null list leaves groupBuyList unchanged, and updateData is
                    // then still called, with null.
                    if (target != null && target.getProvidersGroupActivitiesList() != null) {
                        groupBuyList.addAll(target.getProvidersGroupActivitiesList());
                    }
                    updateData(target != null ? target.getProvidersGroupActivitiesList() : null);
                    // Posts a CommunityMarker, the event type whose handler below starts the
                    // timer.
                    postEvent2(new CommunityMarker());
                }

            }
        });

    }


    @Override
    public int bringContentViewId() {
        return R.layout.fragment_groupbuy_list;
    }

    @Override
    public void initConstants() {


    }

    @Override
    public void initIntent() {


    }


    @Override
    public void initViews() {
        // Read from the bundle rather than relying on the fields set in newInstance, since only
        // the bundle is restored with the fragment.
        position = getArguments().getInt("position");
        providersId = getArguments().getString("providersId");
        title = getArguments().getString("title");
        // Pull-to-refresh and load-more both run the same request with the same category.
        recyclerView4 = createRefreshRecyclerView(layoutRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadGroupBuys(position);
            }

            @Override
            public void onLoadMore() {
                loadGroupBuys(position);
            }
        });
        // 设置属性
        showEmptyImage("暂时没有相关拼团");
        recyclerView4.setBackgroundResource(R.color.backgroundcolor);
        recyclerView4.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
        recyclerView4.addItemDecoration(new SpaceItemDecoration(20));
        setupLayoutManager(recyclerView4);
        // The renderer receives the tab position and title, and the adapter is backed by
        // groupBuyList.
        setupAdapter(recyclerView4, new GroupBuysRenderer(position,title), groupBuyList);
        handleRefresh();
        // Only the first tab loads at once and marks itself visible; other positions wait for
        // logVisible, which loads when pageData has no items.
        if (position == 1) {
            loadGroupBuys(position);
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the repeating ticks once the fragment is destroyed.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void setupData() {

    }



    /**
     * 订阅Event事件
     */

    public void onEvent(CommunityStub obj) {
        // For position 1 on page 1 the stored params are requested again and the adapter refreshes
        // on either outcome; on later pages the adapter just refreshes. Every position then runs
        // loadGroupBuys as well.
        if (position==1) {

            if (pageData.getCurrentPage() == 1) {
                ApiClient.request(ApiRequestCode.requestProvidersGroupActivitiesList,requestParams,
                        pageData.getPageItems(1), new RequestCallback() {
                            @Override
                            public void onSuccess() {
                                refreshAdapter();
                            }

                            @Override
                            public void onFailure(Exception e) {
                                refreshAdapter();
                            }
                        });
            }
            else {
                refreshAdapter();
            }
        }
        loadGroupBuys(position);
        super.onEvent(obj);
    }

    /**
     * 倒计时刷新
     */
    public void onEvent(CommunityMarker obj) {

        // One timer per fragment: later markers find it already set and do nothing.
        if (countDownTimer == null) {
            // Ticks come every 1000 ms, and each tick adds 1000 ms to every item's time, so an
            // item at 5000 reads 6000 after one tick.
            countDownTimer = new CountDownHelper(999999999L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // Items are read from pageData on each tick, so pages loaded later are
                    // included.
                    groupBuyList = pageData.getItems();
                    for (int i = 0; i < groupBuyList.size(); i++) {
                        groupBuyList.get(i).setTime(groupBuyList.get(i).getTime()+1000L);

                        Log.i("countDownInterval",""+groupBuyList.get(i).getTime());
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void logVisible() {
        // Loads only when pageData's items are null or empty, so revisiting a filled tab does not
        // fetch again.
        if (pageData.getItems() == null || pageData.getItems().size() == 0){
            loadGroupBuys(position);
        }
        super.logVisible();

    }
}
