/*
 * Shows a two-column grid of goods for the provider and category passed in the launch intent,
 * loaded page by page through the refresh-page helpers inherited from BaseActivity. initIntent
 * reads the two ids, and initViews builds the refreshable grid, adds a footer and starts the first
 * load. Each refresh or load-more calls loadGoodsList with the shared mPageEntity, which adds the
 * paging fields to the request. A successful response replaces shopGoods and goodsList and passes
 * the new page to getPageSuccess.
 */
package com.welralio.yuebei.activity.master;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.HeaderFooterHelper;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.haolinju.ShopGridGoodsEntity;
import com.welralio.yuebei.renderer.master.MasterTypeGridRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:达人竖版列表
 */
public class MasterGridListActivity extends BaseActivity {
    /**
     * Most recent decoded response; it is overwritten on each successful load.
     */
    public ShopGridGoodsEntity shopGoods;
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    MasterTypeGridRenderer renderer;
    RecyclerView recyclerView;
    private View footerView;
    private String providersId;
    private String categoryId;
    /**
     * Holds only the goods of the latest response, because each success reassigns it rather than
     * appending to it.
     */
    private List<GoodsItemEntity> goodsList = new ArrayList<GoodsItemEntity>();

    /**
     * Builds the request from providersId, categoryId and whatever paging fields the helper writes
     * into the same map.
     */
    private void loadGoodsList(PagingHelper paging, final Enum t) {
        Map<String, String> params = new HashMap<>();
        params.put("providersId", providersId);
        params.put("categoryId", categoryId);
        paging.putPagingParams(params);

        ApiClient.request(ApiRequestCode.requestProvidersCategoryMenuList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return ShopGridGoodsEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                // Errors and results are applied only while isBinded() is true, so a response that
                // arrives late does not touch the views.
                if (isBinded())
                    onPageError(errorCode, msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (isBinded()) {
                    // A response with no target leaves the current page, list and state unchanged.
                    if (response.getTarget() != null) {
                        shopGoods = (ShopGridGoodsEntity) response.getTarget();
                        goodsList = shopGoods.getGoodsList();
                        refreshRecyclerView();
                        getPageSuccess(goodsList);
                        // If the response holds zero goods, the page switches to the empty-state
                        // message set in initViews.
                        if (goodsList.size() == 0) {
                            setEmptyState();
                        }
                    }
                }
            }
        });

    }

    /**
     * Records whether a load came from pull-to-refresh or from load-more.
     */
    public enum LoadAction {
        onRefresh,//刷新
        onLoadMore//加载更多
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_grid_type;
    }

    @Override
    public void initIntent() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and that null is then sent as the
        // parameter value.
        providersId = intent.getStringExtra("providersId");
        categoryId = intent.getStringExtra("categoryId");
    }

    @Override
    public void initViews() {
        // attachRefreshPage returns the list view. Both callbacks pass the same mPageEntity, so
        // paging state carries over between calls.
        recyclerView = attachRefreshPage(layoutRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadGoodsList(mPageEntity, LoadAction.onRefresh);
            }

            @Override
            public void onLoadMore() {
                loadGoodsList(mPageEntity, LoadAction.onLoadMore);
            }
        });
        configEmptyState("当前分类没有商品");
        displayRecyclerViewAsGrid(recyclerView, 2);
        renderer = new MasterTypeGridRenderer();
        // The adapter reads mPageEntity's item list, so rows come from that list and not from
        // goodsList.
        bindRecyclerView(recyclerView, renderer, mPageEntity.getItems());

        footerView = LayoutInflater.from(context).inflate(R.layout.use_myvouchers_list_footer, null);
        HeaderFooterHelper.addFooter(recyclerView, footerView);
        setRefreshPageBackground(R.color.app_bg);

        // Runs last, so the adapter, footer and empty state already exist when the first result
        // arrives.
        loadOrRefresh();
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {
        // Shows the back button and sets the fixed title for this screen.
        setBack(true);
        setTitle("更多同城");
    }
}
