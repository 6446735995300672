/*
 * Shows one status tab of the mall order list as a refreshable, pageable list. newInstance stores
 * the tab position as an argument, initIntent reads it back, and loadOrders sends it as the status
 * parameter together with the paging parameters from the base class's pageData. Both
 * pull-to-refresh and load-more call loadOrders with the same pageData, and pageData's isFirstPage
 * flag goes along with the request. Orders are fetched only for a logged-in user, once in
 * setupData and again each time the tab becomes visible to the user.
 */
package com.welralio.yuebei.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.order.OrderListResponse;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.renderer.order.OrderListRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城订单列表, position 对应状态: 全部, 待确认, 待收货, 已完成, 已取消, 退单中, 退款中
 */
public class OrderListFragment extends BaseFragment {
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    /**
     * Not bound by Butter Knife; initViews assigns it from createRefreshRecyclerView.
     */
    RecyclerView orderRecyclerView;
    /**
     * Tab index, left at 0 when the fragment has no arguments; sent unchanged as the status
     * parameter.
     */
    private int position;

    public static OrderListFragment newInstance(int position) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        // This key must match the one initIntent reads back.
        args.putInt("ARG_POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String statisticsPageName() {
        return "订单列表";
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        if (getArguments() != null) {
            position = getArguments().getInt("ARG_POSITION");
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        // Refresh and load-more run the same call; which page is requested comes from the state of
        // pageData, not from which gesture fired.
        orderRecyclerView = createRefreshRecyclerView(layoutRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadOrders(pageData);
            }

            @Override
            public void onLoadMore() {
                loadOrders(pageData);
            }
        });
        showEmptyImage("暂时没有相关的订单");
        setupLayoutManager(orderRecyclerView);
        setupAdapter(orderRecyclerView, new OrderListRenderer(), pageData.getItems());
    }

    @Override
    public void setupData() {
        // Logged-out users get no request, so the list stays on its empty image.
        if (LoginManager.getInstance().isLoggedIn()) {
            handleRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint can arrive before the fragment is shown, so isVisible() keeps a
        // refresh from starting for a fragment that is not on screen; this can refresh again after
        // setupData already did.
        if (isVisibleToUser && isVisible() && LoginManager.getInstance().isLoggedIn()) {
            handleRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadOrders(PagingHelper pagingHelper) {
        Map<String, String> params = new HashMap<>();
        // Example: the third tab, position 2, sends status "2".
        params.put("status", String.valueOf(position));
        pagingHelper.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestProvidersMenuOrderList, params, new OrderListResponse(),
                true, pagingHelper.isFirstPage(), new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String errorMessage) {
                        handleError(errorCode, errorMessage);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        // The response can come back after the view is gone; in that case nothing
                        // is updated.
                        if (!isViewCreated()) {
                            return;
                        }
                        OrderListResponse.OrderListData data = (OrderListResponse.OrderListData) response.getTarget();
                        // A missing data object passes null to updateData instead of failing on
                        // getOrdersList.
                        updateData(data == null ? null : data.getOrdersList());
                    }
                });
    }
}
