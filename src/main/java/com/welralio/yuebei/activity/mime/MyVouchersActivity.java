/*
 * Shows the user's vouchers in a pull-to-refresh list, with a header view above it and an inflated
 * empty-state view. Both the header and the empty-state button open the voucher help page through
 * WebNavigator. Refresh and load-more both call loadVouchers with mPageEntity, which requests one
 * page and passes its voucher list to getPageSuccess. The renderer is bound to
 * mPageEntity.getItems(), so the list contents come from the paging helper.
 */
package com.welralio.yuebei.activity.mime;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.welralio.yuebei.entity.haolinju.MyVouchersResponse;
import com.welralio.yuebei.renderer.mime.MineVouchersRenderer;
import com.welralio.yuebei.util.WebNavigator;

import java.util.HashMap;

/**
 * 我的红包
 */

public class MyVouchersActivity extends BaseActivity {

    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    RecyclerView recyclerView;

    public static void start(Context con) {
        con.startActivity(new Intent(con, MyVouchersActivity.class));
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_mine_myvouchers;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {

        recyclerView = attachRefreshPage(layoutRoot,true,new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadVouchers(mPageEntity, LoadAction.onRefresh);
            }

            @Override
            public void onLoadMore() {
                loadVouchers(mPageEntity, LoadAction.onLoadMore);
            }
        });

        // Inflated without a parent. Its btn_tran is looked up directly rather than through
        // ButterKnife.
        View emptyView= LayoutInflater.from(this).inflate(R.layout.vouchers_empty,null);

        configEmptyState(emptyView);


        emptyView.findViewById(R.id.btn_tran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebNavigator.openVoucherHelp(MyVouchersActivity.this);
            }
        });

        displayRecyclerViewAsList(recyclerView);
        // Bound to the paging helper's own item list instead of an activity-owned list.
        bindRecyclerView(recyclerView,new MineVouchersRenderer(),
                mPageEntity.getItems());

        // The header is added only after the renderer is bound.
        headerView = new HeaderView(this);
        HeaderFooterHelper.addHeader(recyclerView, headerView);
        setRefreshPageBackground(R.color.app_bg);

        loadOrRefresh();

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {
        // Title and back button are set here rather than in initViews.
        setTitle("红包");
        setBack(true);
    }

    @Override
    public void setupData() {

    }

    /**
     * Name under which this screen is reported to page statistics.
     */
    @Override
    protected String statisticsPageName() {
        return "红包列表";
    }

    private HeaderView headerView;


    /**
     * Inner, non-static class, so its click handler can use MyVouchersActivity.this as the context
     * for WebNavigator.
     */
    public class HeaderView extends RelativeLayout {

        @Bind(R.id.btn_tran)
        LinearLayout btn_tran;

        public HeaderView(Context context) {
            super(context);
            bindViews(context);


        }

        public void bindViews(final Context context) {
            // With a non-null root, inflate attaches the layout to this view and returns it, so
            // ButterKnife binds fields from the header's own hierarchy.
            ButterKnife.bind(this, inflate(context, R.layout.header_mine_myvouchers_layout, this));
            btn_tran.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebNavigator.openVoucherHelp(MyVouchersActivity.this);

                }
            });

        }

    }


    /**
     * Passed by the listeners to say whether a load is a refresh or a next page.
     */
    public enum LoadAction {
        onRefresh, onLoadMore
    }

    /**
     * 加载page
     */
    private void loadVouchers(PagingHelper paging, Enum action) {
        // Paging parameters come from the helper passed in, which the listeners always give as
        // mPageEntity.
        HashMap<String, String> params = new HashMap<>();
        paging.putPagingParams(params);

        ApiClient.request(ApiRequestCode.requestMyVouchers, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return MyVouchersResponse.MyVouchersData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode error, String message) {
                // Failures go to onPageError, not refreshPageError as on the other screens.
                onPageError(error, message);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // Skips the update when the views are no longer bound.
                if (isBinded()) {
                    MyVouchersResponse.MyVouchersData data = (MyVouchersResponse.MyVouchersData) response.getTarget();
                    getPageSuccess(data.getVouchersList());
                }
            }
        });
    }

}
