/*
 * Shows the group-buy order list with pull-to-refresh and load-more paging. Unlike the mall order
 * list it sends only the paging parameters, with no status. It also keeps the extras map that it
 * hands to PinGroupOrderListRenderer: initConstants seeds paymentTimeLimit with 0, and each
 * successful response overwrites paymentTimeLimit and systemTime before the new orders are passed
 * to updateData. Loading runs only for a logged-in user, in setupData and again whenever the page
 * becomes visible to the user.
 */
package com.welralio.yuebei.fragment.order;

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
import com.welralio.yuebei.entity.order.PinGroupOrderListEntity;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.renderer.order.PinGroupOrderListRenderer;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼团订单列表
 */
public class PinGroupOrderListFragment extends BaseFragment {
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    /**
     * Not bound by Butter Knife; initViews assigns it from createRefreshRecyclerView.
     */
    RecyclerView orderRecyclerView;
    // 支付时限等列表公共数据, 供renderer使用
    private Map<String, Object> extras = new HashMap<>();

    public static PinGroupOrderListFragment newInstance() {
        return new PinGroupOrderListFragment();
    }

    @Override
    protected String statisticsPageName() {
        return "拼团订单列表";
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initConstants() {
        // Seeded as a long so the key exists before the first response; systemTime has no seed and
        // stays absent until a request succeeds.
        extras.put("paymentTimeLimit", 0L);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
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
        // The renderer receives the same extras instance that onHttpSuccess writes into later.
        setupAdapter(orderRecyclerView, new PinGroupOrderListRenderer(extras), pageData.getItems());
    }

    @Override
    public void setupData() {
        if (LoginManager.getInstance().isLoggedIn()) {
            handleRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible() && LoginManager.getInstance().isLoggedIn()) {
            // isVisible() keeps a hint that arrives before the fragment is shown from starting a
            // refresh.
            handleRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadOrders(PagingHelper pagingHelper) {
        Map<String, String> params = new HashMap<>();
        pagingHelper.putPagingParams(params);
        // getTargetDataClass names PinGroupOrderListEntity, which is the type onHttpSuccess casts
        // the target to; change both together.
        ApiClient.request(ApiRequestCode.requestProvidersGroupOrderList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return PinGroupOrderListEntity.class;
            }
        }, true, pagingHelper.isFirstPage(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                handleError(errorCode, errorMessage);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // Late responses for a destroyed view are dropped.
                if (!isViewCreated()) {
                    return;
                }
                PinGroupOrderListEntity entity = (PinGroupOrderListEntity) response.getTarget();
                // With no entity the list is updated with null and extras keep the values from the
                // previous page.
                if (entity == null) {
                    updateData(null);
                    return;
                }
                // Written before updateData, so the map already holds this page's time values when
                // the list is updated.
                extras.put("paymentTimeLimit", entity.getPaymentTimeLimitAsLong());
                extras.put("systemTime", entity.getSystemTimeAsLong());
                updateData(entity.getDataList());
            }
        });
    }
}
