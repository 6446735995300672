/*
 * Shows a paged list of push messages for one message type, read from the "msgType" intent extra.
 * initViews uses the type to pick the title, empty-state text, renderer and listener setup, then
 * starts the first load. loadMessages requests one page for that type and hands the items to the
 * base-class paging callbacks. Type "0" differs from the others: it uses a reversed refresh
 * layout, and the canRefresh flag decides whether a response replaces the list or appends another
 * page. onPreRetry and onAfterRetry save and restore that flag around a retry.
 */
package com.welralio.yuebei.activity.mime;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.mime.PushMsgItemEntity;
import com.welralio.yuebei.entity.mime.PushMsgListEntity;
import com.welralio.yuebei.renderer.mime.GroupBuyMsgRenderer;
import com.welralio.yuebei.renderer.mime.ManagerMsgRenderer;
import com.welralio.yuebei.renderer.mime.OrderMsgRenderer;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgInfoActivity extends BaseActivity  {

    @Bind(R.id.ll_pushmsg)
    LinearLayout ll_pushmsg;

    /**
     * The list passed to the renderer in every branch; loadMessages appends each successful page's
     * items to it.
     */
    private List<PushMsgItemEntity> pushMsgItems = new ArrayList<>();
    /**
     * msgType is compared against "0" to "4" both in initViews and in loadMessages, so the two
     * must stay in step.
     */
    private String userId, msgType;
    /**
     * Used only by type "0". While false, the next response goes to refreshPageSuccess and then
     * sets it true. While true, each load first advances the page and the response goes to
     * loadMorePageSuccess. savedCanRefresh keeps the value across a retry.
     */
    private boolean canRefresh = true, savedCanRefresh = canRefresh;

    RecyclerView recyclerView;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_pushmsginfo;
    }

    @Override
    public void initIntent() {
        userId = UserManager.getInstance().getMemberId();
        msgType = getIntent().getStringExtra("msgType");
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitleBarBackgroundColor(R.color.title_bar_bg);

        // In type "0" only onRefresh loads. Together with configRefreshReverse and canRefresh,
        // each later refresh gesture advances the page and appends, instead of reloading page one.
        if (msgType.equals("0")) {
            setTitle("管理员");

            recyclerView = attachRefreshPage(ll_pushmsg,false,new RefreshLoadListener() {
                @Override
                public void onRefresh() {
                    loadMessages();
                }

                @Override
                public void onLoadMore() {
                    //无加载更多
                }
            });

            // Starting false makes the first response go through refreshPageSuccess without
            // advancing the page.
            canRefresh = false;//该页面只能加载更多，不能刷新
            configEmptyState("暂无系统消息");

            configRefreshReverse();

            displayRecyclerViewAsList(recyclerView,true);
            bindRecyclerView(recyclerView,new ManagerMsgRenderer(), pushMsgItems);

        } else if (msgType.equals("1")) {
            setTitle("商城订单");

            recyclerView = attachRefreshPage(ll_pushmsg,true,new RefreshLoadListener() {
                @Override
                public void onRefresh() {
                    loadMessages();
                }

                @Override
                public void onLoadMore() {
                    loadMessages();
                }
            });

            configEmptyState("暂无商城订单消息");
            recyclerView.setBackgroundResource(R.color.backgroundcolor);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
            recyclerView.addItemDecoration(new SpaceItemDecoration(20));
            displayRecyclerViewAsList(recyclerView);
            bindRecyclerView(recyclerView, new OrderMsgRenderer(), pushMsgItems);

        } else if (msgType.equals("2")) {
            setTitle("拼团订单");

            recyclerView = attachRefreshPage(ll_pushmsg,true,new RefreshLoadListener() {
                @Override
                public void onRefresh() {
                    loadMessages();
                }

                @Override
                public void onLoadMore() {
                    loadMessages();
                }
            });
            configEmptyState("暂无拼团消息");
            recyclerView.setBackgroundResource(R.color.backgroundcolor);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
            recyclerView.addItemDecoration(new SpaceItemDecoration(20));
            displayRecyclerViewAsList(recyclerView);
            // Types "2", "3" and "4" all use GroupBuyMsgRenderer, built with 1, 2 and 3
            // respectively.
            bindRecyclerView(recyclerView, new GroupBuyMsgRenderer(1), pushMsgItems);

        } else if (msgType.equals("3")) {
            setTitle("达人订单");

            recyclerView = attachRefreshPage(ll_pushmsg,true,new RefreshLoadListener() {
                @Override
                public void onRefresh() {
                    loadMessages();
                }

                @Override
                public void onLoadMore() {
                    loadMessages();
                }
            });
            configEmptyState("暂无达人订单消息");
            recyclerView.setBackgroundResource(R.color.backgroundcolor);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
            recyclerView.addItemDecoration(new SpaceItemDecoration(20));
            displayRecyclerViewAsList(recyclerView);
            bindRecyclerView(recyclerView, new GroupBuyMsgRenderer(2), pushMsgItems);

        } else if (msgType.equals("4")) {
            setTitle("留言");

            recyclerView = attachRefreshPage(ll_pushmsg,true,new RefreshLoadListener() {
                @Override
                public void onRefresh() {
                    loadMessages();
                }

                @Override
                public void onLoadMore() {
                    loadMessages();
                }
            });
            configEmptyState("暂无留言消息");
            recyclerView.setBackgroundResource(R.color.backgroundcolor);
            recyclerView.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
            recyclerView.addItemDecoration(new SpaceItemDecoration(20));
            displayRecyclerViewAsList(recyclerView);
            bindRecyclerView(recyclerView, new GroupBuyMsgRenderer(3), pushMsgItems);
        }

        // Runs after the renderer is bound, so the first response has an adapter to fill.
        loadOrRefresh();
    }

    @Override
    protected void onPreRetry() {
        savedCanRefresh = canRefresh;
        canRefresh = false;
    }

    @Override
    protected void onAfterRetry() {
        canRefresh = savedCanRefresh;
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

    /**
     * Example for type "0": the first call sees canRefresh false and requests the current page,
     * and its response sets the flag true. The next call advances the page first, and its response
     * is appended via loadMorePageSuccess. Other types never advance here.
     */
    private void loadMessages() {
        if (msgType.equals("0")) {
            if (canRefresh && mPageEntity != null) {
                mPageEntity.advancePage();
            }
        }
        // The request carries the message type plus the paging parameters taken from mPageEntity.
        Map<String, String> map = new HashMap<>();
        map.put("messageType", msgType);
        mPageEntity.putPagingParams(map);
        ApiClient.request(ApiRequestCode.requestMessageAppList, map, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return PushMsgListEntity.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode error, String message) {
                showToast("请求失败");
                // A toast is shown before the base error handling. canRefresh is left as it was.
                refreshPageError(error, message);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // Drops the response if the views are no longer bound.
                if (isBinded()) {
                    PushMsgListEntity plusMsgList = (PushMsgListEntity) response.getTarget();
                    // Falls back to an empty list, so the page callbacks always get a non-null
                    // list even when the body or its item list is missing.
                    List<PushMsgItemEntity> newItems = plusMsgList != null && plusMsgList.getPushMsgItemEntities() != null
                            ? plusMsgList.getPushMsgItemEntities() : new ArrayList<PushMsgItemEntity>();

                    if (plusMsgList != null && plusMsgList.getPushMsgItemEntities() != null) {
                        pushMsgItems.addAll(plusMsgList.getPushMsgItemEntities());
                    }

                    if (msgType.equals("0")) {
                        //管理员上拉加载
                        if (!canRefresh) {
                            // First type "0" response: treated as a refresh, after which later
                            // loads advance pages.
                            refreshPageSuccess(newItems);
                            canRefresh = true;
                        } else {
                            loadMorePageSuccess(newItems);
                            if (mSwipeToLoadLayout!=null){
                                // Type "0" pages arrive through onRefresh, so the swipe layout's
                                // refresh indicator is what is showing and must be stopped here.
                                mSwipeToLoadLayout.setRefreshing(false);
                            }
                        }
                    } else {
                        // For types "1" to "4", whether this is a refresh or a next page is left
                        // to getPageSuccess and the base paging state.
                        getPageSuccess(newItems);
                    }

                }
            }
        });
    }
}
