/*
 * Lists the user's talent services requested with status value "0" in a RecyclerView with
 * pull-to-refresh, load-more and a custom empty view. initConstants attaches a
 * TalentServicePresenter, and initViews wires the refresh listener, the empty view and the
 * renderer-backed adapter over pageData's items before starting the first load. Events from
 * elsewhere either update one item's stock, remove an item, or force a refresh. Each of the first
 * two re-requests page 1 and redraws the adapter on success. onDestroy releases the presenter.
 */
package com.welralio.yuebei.fragment.master;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.request.callback.RequestCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.RequestMyTalentServiceListEntity;
import com.welralio.yuebei.event.ServiceItemHolder;
import com.welralio.yuebei.event.ServiceListHolder;
import com.welralio.yuebei.event.TalentSignal;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.talentservice.TalentServicePresenter;
import com.welralio.yuebei.renderer.master.ManagementServiceListRenderer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已上架
 *
 */
public class OnlineManagementFragment extends BaseFragment {
    /**
     * The status value sent with every load and re-request here. It is static, so all instances
     * share it.
     */
    static String onlineStatus = "0";
    public static OnlineManagementFragment newInstance() {
        return new OnlineManagementFragment();
    }

    RecyclerView recyclerView;

    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    @Override
    public int bringContentViewId() {
        return R.layout.fragment_list_off_online;
    }

    /**
     * Forwards a loaded list unchanged to the base class updateData for callers outside the
     * fragment.
     */
    public void updateAdapterData(List list) {
        updateData(list);
    }



    TalentServicePresenter presenter;
    @Override
    public void initConstants() {
        // Creates and attaches the presenter only once, even if initConstants is called again.
        // initViews and the refresh callbacks need it to be non-null.
        if (presenter == null) {
            presenter = new TalentServicePresenter();
            presenter.attachView(this);
        }
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void initViews() {

        // Both refresh and load-more pass the same pageData and status, so the page requested
        // depends only on pageData's current state.
        recyclerView = createRefreshRecyclerView(layoutRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadServiceList(pageData, onlineStatus);
            }

            @Override
            public void onLoadMore() {
                presenter.loadServiceList(pageData, onlineStatus);
            }
        });
        // The empty-state layout is inflated without a parent. Its master_ican1 text asks the user
        // to publish a service, and tapping it calls handleRefresh.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_management_service_empty_city, null);
        EmptyViewHolder h = new EmptyViewHolder(view);
        h.master_ican1.setText("您还未发布服务");
        h.master_ican1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleRefresh();
            }
        });
        showEmptyCustomView(view);
        setupLayoutManager(recyclerView);

        setupAdapter(recyclerView, new ManagementServiceListRenderer(presenter), pageData.getItems());

        // The first load starts only once the layout manager and adapter are attached.
        presenter.loadServiceList(pageData, onlineStatus);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after super.onDestroy and the field is cleared, so any later
        // call through it would have no presenter.
        presenter.release();
        presenter = null;
    }

    @Override
    public void setupData() {
        // setupData goes through handleRefresh instead of calling the presenter directly as
        // initViews does.
        handleRefresh();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes only when the user is shown this tab and the fragment is currently visible;
        // super is told about the hint in every case.
        if (isVisibleToUser && isVisible()) {
            handleRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }




    /**
     * Wraps the empty-state layout; the constructor binds master_ican1 with ButterKnife, so the
     * layout passed in must contain that id.
     */
    static class EmptyViewHolder {
        @Bind(R.id.master_ican1)
        TextView master_ican1;
        EmptyViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }

    public void onEvent(ServiceItemHolder event) {
        // Ignores the event until pageData has an item list, and also whenever this list is not
        // the one the user sees.
        if (pageData.getItems() == null || !getUserVisibleHint()) {
            return;
        }
        // 当前列表用户可见并且处于使用状态
        List<RequestMyTalentServiceListEntity.ServiceList> models = pageData.getItems();
        // index counts rows as the loop advances, so the first service whose id matches the
        // event's gets its stock copied and is redrawn at its own position; a match on the fifth
        // row gives index 4. Without a match no row changes.
        int index = 0;
        for (RequestMyTalentServiceListEntity.ServiceList model : models) {
            if (model.getTalentServiceId() == event.getServiceList().getTalentServiceId()) {
                model.setStock(event.getServiceList().getStock());
                setItem(model, index);
                break;
            }
            index ++;
        }
        RequestMyTalentServiceListEntity entity = new RequestMyTalentServiceListEntity();
        entity.setServiceList(pageData.getItems());

        // The status and pageData's paging parameters form the request, and the result entity
        // starts with pageData's items from page 1.
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", onlineStatus);
        pageData.putPagingParams(params);
        RequestMyTalentServiceListEntity entityFilter = new RequestMyTalentServiceListEntity();
        entityFilter.setServiceList(pageData.getPageItems(1));
        ApiClient.request(ApiRequestCode.requestMyTalentServiceList,
                params,
                entityFilter,
                new RequestCallback() {
                    @Override
                    public void onSuccess() {
                        // Only a successful request redraws the adapter; on failure the local
                        // change stays as it is.
                        refreshAdapter();
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    public void onEvent(ServiceListHolder event) {
        // After this guard the event's service is removed locally, then page 1 is requested again
        // exactly as in the stock handler.
        if (pageData.getItems() == null || !getUserVisibleHint()) {
            return;
        }
        // 当前列表用户可见并且处于使用状态
        removeItem(event.getServiceList());
        RequestMyTalentServiceListEntity entity = new RequestMyTalentServiceListEntity();
        entity.setServiceList(pageData.getItems());

        Map<String, String> params = new HashMap<String, String>();
        params.put("status", onlineStatus);
        pageData.putPagingParams(params);
        RequestMyTalentServiceListEntity entityFilter = new RequestMyTalentServiceListEntity();
        entityFilter.setServiceList(pageData.getPageItems(1));
        ApiClient.request(ApiRequestCode.requestMyTalentServiceList,
                params,
                entityFilter,
                new RequestCallback() {
                    @Override
                    public void onSuccess() {
                        refreshAdapter();
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * A TalentSignal always triggers handleRefresh, with no visibility check.
     */
    public void onEvent(TalentSignal event) {
        handleRefresh();
    }
}
