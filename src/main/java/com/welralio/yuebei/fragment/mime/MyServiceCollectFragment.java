/*
 * Lists the user's collected talent services with pull-to-refresh and load-more. initViews wraps
 * ll_collect into a RecyclerView, attaches an adapter over serviceList and calls handleRefresh.
 * Refresh, load-more and initConstants all call loadServiceList, which sends only paging
 * parameters and appends each returned page to serviceList before passing it to updateData. A
 * TalentEvent does not reload at once; it sets needRefresh, and the next onResume reloads once and
 * clears the flag.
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
import com.welralio.yuebei.entity.mime.MyCollectListEntity;
import com.welralio.yuebei.entity.mime.MyCollectServiceItemEntity;
import com.welralio.yuebei.event.TalentEvent;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.renderer.mime.CollcetServiceRenderer;
import com.welralio.yuebei.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 我的收藏
 */

public class MyServiceCollectFragment extends BaseFragment {
    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;
    RecyclerView recyclerView;
    /**
     * Set by onEvent and consumed in onResume, so several TalentEvents that arrive before a resume
     * lead to a single reload.
     */
    private boolean needRefresh;

    public static MyServiceCollectFragment newInstance() {
        return new MyServiceCollectFragment();
    }

    /**
     * This is the list instance the adapter receives in initViews; responses append to it in
     * place.
     */
    private List<MyCollectServiceItemEntity> serviceList = new ArrayList<>();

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
                loadServiceList();
            }

            @Override
            public void onLoadMore() {
                loadServiceList();
            }
        });
        showEmptyImage("您还没有相关收藏");
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));//设置item之间的间隔
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAdapter(recyclerView, new CollcetServiceRenderer(), serviceList);

        handleRefresh();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }


    private void loadServiceList() {
        HashMap<String, String> params = new HashMap<>();
        // No filter is sent besides the paging values, unlike the bulletin list, which also sends
        // neighbourhoodsId.
        pageData.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestNeighbourhoodsTalentServiceCollectionsList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return MyCollectListEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                showError(errorCode, errorMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // Responses that arrive after the view is gone are dropped before any list or view
                // is touched.
                if (!isViewCreated()) {
                    return;
                }

                MyCollectListEntity target = (MyCollectListEntity) response.getTarget();
                if (target != null) {
                    if (target.getTalentServiceList() != null) {
                        serviceList.addAll(target.getTalentServiceList());
                    }
                }

                // updateData runs for every successful response and receives null when the body or
                // its list is missing.
                updateData(target != null ? target.getTalentServiceList() : null);
            }
        });
    }

    @Override
    public void initConstants() {
        loadServiceList();
    }

    public void onEvent(TalentEvent event) {
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            loadServiceList();
            // The flag is reset after the request starts, so a later event marks a fresh reload
            // for the next resume.
            needRefresh = false;
        }
    }
}
