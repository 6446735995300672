/*
 * Lists the user's group-buy orders on a pull-to-refresh page inside ll_collect. initViews
 * attaches the page and sets an inflated empty state whose button opens HomeActivity on tab 0. It
 * then binds MyGroupBuyRenderer to orders and starts the first load. Both refresh and load-more
 * call loadOrders, which sends a fixed orderCategory plus the paging parameters from mPageEntity.
 * Each response's list goes to getPageSuccess.
 */
package com.welralio.yuebei.activity.mime;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.order.PinGroupOrderEntity;
import com.welralio.yuebei.entity.order.PinGroupOrderListEntity;
import com.welralio.yuebei.renderer.mime.MyGroupBuyRenderer;
import com.welralio.yuebei.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的拼团（我的团购）
 */

public class MyGroupBuyActivity extends BaseActivity {

    RecyclerView recyclerView;

    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;

    /**
     * The initial list handed to bindRecyclerView.
     */
    List<PinGroupOrderEntity> orders = new ArrayList<>();

    @Override
    public int bringContentViewId() {
        return R.layout.activity_mycollect;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {

        setTitle("我的拼团");
        setBack(true);

        recyclerView = attachRefreshPage(ll_collect,true,new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                loadOrders();
            }
        });

        // Inflated without a parent and given to configEmptyState below, after its button and text
        // are set up.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_pin_order_list_forward_shop, null);
        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyView);

        // none_image is a TextView that carries the empty-state message.
        emptyViewHolder.none_image.setText("暂时没有相关拼团");

        emptyViewHolder.emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the user to the home screen on tab 0.
                HomeActivity.startWithTab(context, 0);
            }
        });

        //空状态
        configEmptyState(emptyView);

        //切割线
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        // Vertical list layout set directly, since this page does not use
        // displayRecyclerViewAsList.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        bindRecyclerView(recyclerView,new MyGroupBuyRenderer(),orders);

        loadOrRefresh();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {

    }

    private void loadOrders() {
        Map<String, String> params = new HashMap<>();
        // Every request uses orderCategory "1"; the page parameters are added from mPageEntity on
        // the next line.
        params.put("orderCategory", "1");
        mPageEntity.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestProvidersGroupOrderList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return PinGroupOrderListEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode error, String message) {
                // Errors go straight to the base handler, with no toast.
                refreshPageError(error, message);
            }
            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // Ignores responses that arrive after the views are unbound.
                if (isBinded()) {
                    PinGroupOrderListEntity entity = (PinGroupOrderListEntity) response.getTarget();
                    orders = entity.getDataList();
                    getPageSuccess(orders);

                }
            }
        });
    }


    /**
     * Holds the two views of the empty-state layout. Its constructor binds them, so the fields are
     * set before initViews reads them.
     */
    static class EmptyViewHolder {

        @Bind(R.id.none_image)
        TextView none_image;

        @Bind(R.id.empty_btn)
        TextView emptyBtn;

        EmptyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
