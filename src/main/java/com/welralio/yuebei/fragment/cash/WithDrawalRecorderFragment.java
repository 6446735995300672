/*
 * Lists withdrawal records in a refreshable, pageable RecyclerView, with one instance per status
 * tab. newInstance stores a tab index, and onCreate maps it to a status filter. initViews builds
 * the list inside layoutRoot and starts the first load. Both pull-to-refresh and load-more call
 * loadDrawRecords, which sends the filter plus pageData's paging parameters to
 * getMemberDrawFlowList and passes the parsed list to updateData. The adapter is backed by
 * pageData.getItems().
 */
package com.welralio.yuebei.fragment.cash;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.cash.ProductDrawMoney;
import com.welralio.yuebei.entity.cash.ProductDrawMoneyList;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.renderer.cash.WithDrawalRecoderRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Use the {@link WithDrawalRecorderFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class WithDrawalRecorderFragment extends BaseFragment {
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    RecyclerView recyclerView2;

    /**
     * Indexed by the tab position given to newInstance: 0 maps to the empty string, meaning no
     * status is sent, and 1 to 3 map to "0", "1" and "2". Any other position throws
     * ArrayIndexOutOfBoundsException in onCreate.
     */
    private final String[] statusFilters = new String[]{
            "", "0", "1", "2"
    };
    private String statusFilter = "";
    private ArrayList<ProductDrawMoney> productList;
    private ArrayList<ProductDrawMoney> productListBackup;

    public static WithDrawalRecorderFragment newInstance(int pager) {
        WithDrawalRecorderFragment fragment = new WithDrawalRecorderFragment();
        Bundle args = new Bundle();
        args.putInt("pager", pager);
        fragment.setArguments(args);
        return fragment;
    }

    //加载数据源
    private void loadDrawRecords() {
        Map<String, String> params = new HashMap<>();
        // The status key is added only for a non-empty filter, so tab 0 requests records of every
        // status.
        if (!TextUtils.isEmpty(statusFilter)) params.put("status", statusFilter);

        // Paging keys come from pageData, which lets one method serve both refresh and load-more.
        pageData.putPagingParams(params);
        ApiClient.request(ApiRequestCode.getMemberDrawFlowList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                // Tells the HTTP layer to parse the payload into ProductDrawMoneyList, which
                // onHttpSuccess reads back through getTarget.
                return ProductDrawMoneyList.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode code, String errorMsg) {
                showError(code, errorMsg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                ProductDrawMoneyList listRes = (ProductDrawMoneyList) response.getTarget();
                // A missing payload is passed on as a null list rather than skipped, so updateData
                // is called on every successful response.
                List<ProductDrawMoney> newList = listRes == null ? null : listRes.getList();
                updateData(newList);
            }
        });
    }

    @Override
    public int bringContentViewId() {
        return R.layout.messagebox_list;
    }

    @Override
    public void initConstants() {
        productList = new ArrayList<ProductDrawMoney>();
        productListBackup = new ArrayList<ProductDrawMoney>();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {

        // Both listener methods call the same loader; only the paging state in pageData tells a
        // refresh from a load-more.
        recyclerView2 = createRefreshRecyclerView(layoutRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadDrawRecords();
            }

            @Override
            public void onLoadMore() {
                loadDrawRecords();
            }
        });
        setupLayoutManager(recyclerView2);

        addDivider(R.color.line_bg, ScreenUtil.dpToPx(App.context, 0.5f));
        // The adapter gets pageData.getItems(), the same paging object whose parameters
        // loadDrawRecords sends.
        setupAdapter(recyclerView2, new WithDrawalRecoderRenderer(), pageData.getItems());

        // Runs last, after the RecyclerView, divider and adapter are set up, to start the initial
        // load.
        handleRefresh();
    }

    @Override
    public void setupData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the tab index saved by newInstance, with 0 as the default; e.g. newInstance(2)
        // gives the filter "1".
        statusFilter = statusFilters[getArguments().getInt("pager", 0)];
    }
}
