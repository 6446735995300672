/*
 * Shows the vouchers of one provider in a refreshable list and returns the chosen one to the
 * caller. start passes the caller's selection, the provider id and a limit as extras, and
 * initIntent copies them into static fields. initViews builds the list with a header, a footer and
 * an empty panel and starts the first load; loadVouchers keeps only entries that pass
 * isVoucherValid. onAction, the ActionCallback handed to the renderer, redraws the bottom bar, and
 * the next-step button sends back the voucher that matches vouchersUserId with result code 100.
 * Because those three inputs are static, every instance of this screen shares them.
 */
package com.welralio.yuebei.activity.haolinju;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.HeaderFooterHelper;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.OrderCreateActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.haolinju.MyVouchersResponse;
import com.welralio.yuebei.entity.order.OrderVouchersEntity;
import com.welralio.yuebei.renderer.haolinju.MyVouchersRenderer;
import com.welralio.yuebei.util.TimeFormatter;
import com.welralio.yuebei.util.WebNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UseMyVouchersActivity extends BaseActivity implements View.OnClickListener, ActionCallback {
    /********** Fields - Begin **********/

    //标志号，用于获得下一个页面返回请调用
    public static String vouchersUserId;

    //商家id
    public static String  providersId;

    //使用数量上限
    public static int useLimit;

    /**
     * Bound fields stay package-private because UseMyVouchersActivity$$ViewBinder assigns them
     * directly; making one private would stop that binder from compiling.
     */
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    @Bind(R.id.rl_menu_bottom)
    RelativeLayout rl_menu_bottom;
    @Bind(R.id.tv_total_num)
    TextView tv_total_num;
    @Bind(R.id.tv_use_num)
    TextView tv_use_num;
    @Bind(R.id.bg_color)
    RelativeLayout bg_color;
    @Bind(R.id.btn_next_step)
    Button btn_next_step;

    RecyclerView recyclerView;
    /**
     * Created in initViews and used in initEvents, so initEvents must run after initViews or
     * setListener throws a NullPointerException.
     */
    MyVouchersRenderer renderer;
    private HeaderView headerView;
    private EmptyView emptyView;

    /**
     * Holds only the vouchers that passed isVoucherValid, across all loaded pages; loadVouchers
     * clears and appends to it without a null check.
     */
    private List<OrderVouchersEntity> vouchersList;
    private String  selectedVouchersUserId="";
    private View footerView;

    /********** Fields - End **********/

    /********** Methods - Begin **********/
    public static void start(Activity activity,int requestCode,String vouchersUserId,String providersId,int moneyNum) {
        // These extra keys must match the ones read in initIntent; moneyNum arrives there as
        // useLimit, and a missing int extra falls back to 0.
        Intent intent = new Intent(activity, UseMyVouchersActivity.class);
        intent.putExtra("VouchersUserId",vouchersUserId);
        intent.putExtra("providersId",providersId);
        intent.putExtra("useLimit",moneyNum);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Passed to loadVouchers to tell a pull-to-refresh, which replaces the list, from a load-more,
     * which appends to it.
     */
    public enum RefreshType{
        onRefresh,
        onLoadMore
    }

    /**
     * 加载数据的函数
     */
    private void loadVouchers(final PagingHelper page, final Enum type){
        Map<String,String> params = new HashMap<>();
        //按商户id筛选代用券
        params.put("providersId",providersId);
        //页码和每页显示数据
        page.putPagingParams(params);
        // getTargetDataClass returns MyVouchersData, which is the type onHttpSuccess casts
        // getTarget to.
        ApiClient.request(ApiRequestCode.myVouchersByProviders, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return MyVouchersResponse.MyVouchersData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpSuccess(BaseHttpResponse httpRespBean) {
                if (!isBinded()) {
                    return;
                }
                // A success with no target changes nothing: the list, the bottom bar and the
                // paging state are left as they were.
                if(httpRespBean.getTarget()!=null){
                    //加载页面成功；
                    MyVouchersResponse.MyVouchersData mVouchersData = (MyVouchersResponse.MyVouchersData) httpRespBean.getTarget();
                    List<OrderVouchersEntity> list = mVouchersData.getVouchersList();

                    if (type == RefreshType.onRefresh) {
                        vouchersList.clear();
                    }
                    // Taken after any clear, so it marks where this page's entries begin. With 10
                    // entries kept and a load-more bringing 10, of which 8 pass isVoucherValid,
                    // pageStart is 10 and entries 10 to 17 form the new page.
                    int pageStart = vouchersList.size();

                    for(OrderVouchersEntity entity: list){
                        if (isVoucherValid(entity)){
                            vouchersList.add(entity);
                        }
                    }
                    updateViews();

                    renderer.setVouchers(vouchersList);
                    refreshRecyclerView();

                    //加载数据成功
                    UseMyVouchersActivity.this.getPageSuccess(new ArrayList<>(vouchersList.subList(pageStart, vouchersList.size())));
                    // If nothing valid is kept, even when the server returned entries that were
                    // all filtered out, the empty panel is shown and the bottom bar hidden.
                    if (vouchersList.size() == 0) {
                        setEmptyState();
                        rl_menu_bottom.setVisibility(View.GONE);
                    } else {
                        rl_menu_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (!isBinded()) {
                    return;
                }
                UseMyVouchersActivity.this.onPageError(errorCode, msg);
                //页面加载失败
                rl_menu_bottom.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 有效期内
     */
    private boolean isVoucherValid(OrderVouchersEntity entity) {
        // Both dates are read with the pattern yyyy-MM-dd. An entry is kept only when comparing
        // its end time with now does not give -1 and comparing its begin time with today gives -1.
        return TimeFormatter.compareWithNow("yyyy-MM-dd",entity.getEndTime())!=-1 && TimeFormatter.compareWithToday("yyyy-MM-dd",entity.getBeginTime())==-1;
    }

    /**
     * 更新
     */
    private void updateViews() {
        // vouchersUserId is public static and read on each call, so a change made anywhere shows
        // up on the next updateViews.
        if(StringUtils.isNotEmpty(vouchersUserId)){
            //已传入红包id，设置底部
            for (OrderVouchersEntity entity:vouchersList){
                if (entity.getVouchersUserId().equals(vouchersUserId)){
                    tv_total_num.setText("一次只能使用1个红包");
                    tv_use_num.setText("已选择1个");
                    btn_next_step.setVisibility(View.VISIBLE);
                    rl_menu_bottom.setVisibility(View.VISIBLE);
                    bg_color.setBackgroundResource(R.color.colorAccent);
                }
            }
        }else {
            //未传入红包id
            if (StringUtils.isNotEmpty(selectedVouchersUserId)) {
                bg_color.setBackgroundResource(R.color.colorAccent);
            }else{
                bg_color.setBackgroundResource(R.color.gray);
            }
            tv_use_num.setText("");
            btn_next_step.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the bottom bar first and then the list, so both reflect the current vouchersUserId.
     */
    @Override
    public void onAction() {
        updateViews();
        refreshRecyclerView();
    }

    public void submitSelection() {
        Intent intent = new Intent();
        intent.setClass(this,OrderCreateActivity.class);
        Bundle bundle = new Bundle();
        // The last entry whose id equals vouchersUserId wins; with no match the bundle stays empty
        // and the caller gets no OrderVouchersEntity extra.
        for (OrderVouchersEntity entity : vouchersList) {
            if (entity.getVouchersUserId().equals(vouchersUserId)) {
                bundle.putParcelable("OrderVouchersEntity", entity);
            }
        }
        intent.putExtras(bundle);
        // Result code 100 is fixed here, so the caller must check for 100 rather than RESULT_OK.
        setResult(100, intent);
        super.finish();

    }

    /********** Methods - End **********/

    /********** Event Callback - Begin **********/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                submitSelection();
                break;
        }
    }

    /********** Event Callback - End **********/

    /********** System Callback - Begin **********/

    @Override
    public int bringContentViewId() {
        return R.layout.activity_use_myvouchers;
    }

    @Override
    public void initConstants() {
        setTitle("使用红包");
        setBack(true);
    }

    @Override
    public void initEvents() {
        renderer.setListener(this);
        btn_next_step.setOnClickListener(this);
    }

    @Override
    public void initIntent() {
        // The list must exist before any response reaches loadVouchers, which uses it without a
        // null check.
        vouchersList = new ArrayList<>();
        Intent intent = getIntent();
        providersId = intent.getStringExtra("providersId");
        vouchersUserId = intent.getStringExtra("VouchersUserId");
        useLimit = intent.getIntExtra("useLimit",0);
        selectedVouchersUserId = vouchersUserId;
    }

    @Override
    public void initViews() {
        // Refresh and load-more both call loadVouchers with the shared mPageEntity; only the
        // RefreshType decides whether vouchersList is cleared first.
        recyclerView = attachRefreshPage(layoutRoot, true, true, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                loadVouchers(mPageEntity, RefreshType.onRefresh);
            }

            @Override
            public void onLoadMore() {
                loadVouchers(mPageEntity, RefreshType.onLoadMore);
            }
        });

        //空状态界面设置
        configEmptyState("您当前没有红包哦");
        displayRecyclerViewAsList(recyclerView);
        renderer = new MyVouchersRenderer();
        bindRecyclerView(recyclerView, renderer, mPageEntity.getItems());

        headerView = new HeaderView(this);
        footerView = LayoutInflater.from(this).inflate(R.layout.use_myvouchers_list_footer,null);
        emptyView = new EmptyView(this);
        HeaderFooterHelper.addHeader(recyclerView,headerView);
        HeaderFooterHelper.addFooter(recyclerView,footerView);
        configEmptyState(emptyView);

        setRefreshPageBackground(R.color.app_bg);

        // The first load starts only after the list, header and footer are attached, so results
        // have somewhere to render.
        loadOrRefresh();
    }

    @Override
    public void setupData() {

    }

    /********** System Callback - End **********/

    /********** Internal Class - Begin **********/
    public class HeaderView extends RelativeLayout{
        @Bind(R.id.tv_voucher_help)
        TextView tv_voucher_help;

        public HeaderView(Context context) {
            super(context);
            setupView(context);
        }

        public void setupView(Context context){
            // Passing this as root attaches the inflated layout to the header and returns the
            // header itself, which is then bound.
            View view = inflate(context, R.layout.header_use_myvouchers_layout, this);
            ButterKnife.bind(this, view);
            // Binding must come first, because tv_voucher_help stays null until ButterKnife.bind
            // assigns it.
            tv_voucher_help.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebNavigator.openVoucherHelp(UseMyVouchersActivity.this);
                }
            });

        }


    }
    public class EmptyView extends RelativeLayout{
        @Bind(R.id.tv_voucher_get)
        TextView tv_voucher_get;
        @Bind(R.id.tv_voucher_help)
        TextView tv_voucher_help;
        public EmptyView(Context context) {
            super(context);
            setupView(context);
        }
        public void setupView(Context context){
            View view = inflate(context, R.layout.empty_use_myvouchers_layout, this);
            ButterKnife.bind(this, view);
            tv_voucher_help.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebNavigator.openVoucherHelp(UseMyVouchersActivity.this);
                }
            });
            // Both text views in this panel open the same help page through WebNavigator.
            tv_voucher_get.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebNavigator.openVoucherHelp(UseMyVouchersActivity.this);
                }
            });
        }


    }

    /********** Internal Class - End **********/
}
