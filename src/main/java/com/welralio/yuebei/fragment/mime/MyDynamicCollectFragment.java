/*
 * Shows the current community's collected bulletins in a list with pull-to-refresh and load-more.
 * initViews wraps ll_collect into a RecyclerView whose refresh and load-more callbacks both call
 * loadCollectedBulletins, attaches an adapter over collectList and calls handleRefresh. Loads also
 * start from initConstants and on any CommunityBaseEvent. Each request sends the community's
 * neighbourhoodsId plus paging parameters, and each successful page is appended to collectList and
 * handed to updateData.
 */
package com.welralio.yuebei.fragment.mime;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.CommunityBaseEvent;
import com.welralio.yuebei.entity.linli.RequestBulletinList;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.renderer.mime.MyCollectRenderer;
import com.welralio.yuebei.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 *我的收藏
 */
public class MyDynamicCollectFragment extends BaseFragment {
    /**
     * This is the list the adapter receives in initViews; responses add to it in place, so it must
     * stay the same instance.
     */
    List<RequestBulletinList.NeighboursItemEntity> collectList = new ArrayList<>();
    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;
    @Bind(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * Assigned from wrapRecyclerView in initViews and null before that.
     */
    RecyclerView recyclerView;

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }


    @Override
    public int bringContentViewId() {
        return R.layout.activity_mycollect;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        recyclerView = wrapRecyclerView(ll_collect, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadCollectedBulletins();
            }

            @Override
            public void onLoadMore() {
                loadCollectedBulletins();
            }
        });
        showEmptyImage("您还没有相关收藏");

        recyclerView.addItemDecoration(new SpaceItemDecoration(1));//设置item之间的间隔
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAdapter(recyclerView, new MyCollectRenderer(), collectList);

        handleRefresh();
    }

    @Override
    protected String statisticsPageName() {
        return "我的收藏";
    }

    @Override
    public void initConstants() {
        loadCollectedBulletins();
    }

    /**
     * Any CommunityBaseEvent triggers a reload, whatever it carries; the event parameter is not
     * read.
     */
    public void onEvent(CommunityBaseEvent event) {
        loadCollectedBulletins();
    }

    private void loadCollectedBulletins() {
        Map<String, String> params = new HashMap<>();
        // The community id is read from CommunityPrefs at call time, so a changed community takes
        // effect on the next load.
        params.put("neighbourhoodsId", CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId());
        // Refresh and load-more send the same request; only the paging values that pageData writes
        // here tell the pages apart.
        pageData.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestNeighbourhoodsCollectionsList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return RequestBulletinList.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                showError(errorCode, errorMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // Responses can arrive after the view is gone, so they are dropped before the list
                // or any view is touched.
                if (!isViewCreated()) {
                    return;
                }

                RequestBulletinList target = (RequestBulletinList) response.getTarget();
                if (target != null && target.getBulletinsList() != null) {
                    collectList.addAll(target.getBulletinsList());
                }
                // updateData is called for every successful response, receiving null when the body
                // or its list is missing.
                updateData(target != null ? target.getBulletinsList() : null);
            }
        });
    }

}
