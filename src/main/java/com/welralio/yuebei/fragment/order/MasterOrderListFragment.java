/*
 * Shows a paged list of talent service orders in a refreshable RecyclerView: the user's own orders
 * when orderType is 0, otherwise orders they sold, filtered by a status taken from the position
 * argument. Arguments set orderType and position, initViews picks the matching renderer and sends
 * refresh and load-more to loadOrders, and each response fills pageData and the extraData map that
 * the renderer also received. An AccountTextHolder event fetches one order's detail and swaps it
 * into the list. For own orders, a CountDownTimer watches unpaid orders and reloads the list when
 * one passes its payment limit. reloadGroupOrders reuses requestParams from the latest list load,
 * so a list request must have been made first.
 */
package com.welralio.yuebei.fragment.order;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.request.callback.RequestCallback;
import com.welralio.core.util.JsonUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.account.AccountFlags;
import com.welralio.yuebei.event.account.AccountTextHolder;
import com.welralio.yuebei.entity.master.TalentServiceOrderDetail;
import com.welralio.yuebei.entity.order.MyMasterOrderEntity;
import com.welralio.yuebei.entity.order.MyMasterOrderListEntity;
import com.welralio.yuebei.entity.order.SellMasterOrderEntity;
import com.welralio.yuebei.entity.order.SellMasterOrderListEntity;
import com.welralio.yuebei.fragment.BaseFragment;
import com.welralio.yuebei.renderer.order.MyMasterOrderListRenderer;
import com.welralio.yuebei.renderer.order.SellMasterOrderListRenderer;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterOrderListFragment extends BaseFragment {
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;
    /**
     * Created in initViews by createRefreshRecyclerView inside layoutRoot, then given the layout
     * manager and the adapter.
     */
    RecyclerView recyclerView10;
    /**
     * Read from ARG_POSITION and stays 0 when that argument is absent, as with newInstance. The
     * sale list sends it as status position + 1, so position 0 asks for status "1".
     */
    private int position;
    /**
     * 0 selects the own-order request, entity types, renderer and payment countdown; any other
     * value selects the sale variants.
     */
    private int orderType = 0;
    /**
     * Same map object handed to the renderer in initViews; each successful list load stores
     * paymentTimeLimit and systemTime here, and onTick falls back to systemTime when an order
     * carries a negative one.
     */
    private Map<String, Object> extraData = new HashMap<>();
    /**
     * Retries made by loadOrderDetail for the current event; onEvent resets it, so each event
     * allows up to 5 retries, 6 requests in all.
     */
    private int retryCount = 0;
    /**
     * At most one timer is kept: startCountDown cancels the previous one before replacing it, and
     * onDestroyView cancels it.
     */
    private PaymentCountDownTimer countDownTimer;
    /**
     * Parameters of the latest list request, replaced by each loadMyOrders or loadSellOrders call
     * and reused by reloadGroupOrders; null until the first list load.
     */
    private Map<String, String> requestParams;

    /**
     * No ARG_POSITION is set here, so position reads 0 and a sale list requests status "1".
     */
    public static MasterOrderListFragment newInstance(int orderType) {
        MasterOrderListFragment fragment = new MasterOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    public static MasterOrderListFragment newInstanceWithPosition(int orderType, int position) {
        MasterOrderListFragment fragment = new MasterOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", orderType);
        args.putInt("ARG_POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String statisticsPageName() {
        // Fixed page name for statistics, the same for both orderType values.
        return "订单列表";
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        // Without arguments the defaults orderType 0 and position 0 remain, giving the own-order
        // list.
        if (getArguments() != null) {
            position = getArguments().getInt("ARG_POSITION");
            orderType = getArguments().getInt("type");
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        // Both callbacks call loadOrders with pageData; which request runs depends only on
        // orderType.
        recyclerView10 = createRefreshRecyclerView(layoutRoot, true, true,
                new RefreshLoadListener() {
                    @Override
                    public void onRefresh() {
                        loadOrders(pageData, RefreshType.onRefresh);
                    }

                    @Override
                    public void onLoadMore() {
                        loadOrders(pageData, RefreshType.onLoadMore);
                    }
                });
        this.showEmptyImage("暂时没有相关的订单");
        setupLayoutManager(recyclerView10);
        // The renderer has to match the entity type returned by this orderType's request, since
        // the adapter works on pageData's item list.
        if (orderType == 0) {
            setupAdapter(recyclerView10, new MyMasterOrderListRenderer(orderType, extraData), pageData.getItems());
        } else {
            setupAdapter(recyclerView10, new SellMasterOrderListRenderer(orderType, extraData), pageData.getItems());
        }
    }

    @Override
    public void setupData() {
        // Nothing loads for a logged-out user; setUserVisibleHint applies the same login check.
        if (LoginManager.getInstance().isLoggedIn()) {
            handleRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes only when the fragment turns visible to the user while already shown and the
        // user is logged in; hiding it never starts a load.
        if (isVisibleToUser && isVisible() && LoginManager.getInstance().isLoggedIn()) {
            handleRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadOrders(PagingHelper pagingHelper, Enum refreshType) {
        if (orderType == 0) {
            loadMyOrders(pagingHelper);
        } else {
            loadSellOrders(pagingHelper);
        }
    }

    private void loadMyOrders(final PagingHelper pagingHelper) {
        Prefs.putString("providersId", null);
        requestParams = new HashMap<>();
        // Paging values from pagingHelper go into a fresh map, which stays in requestParams for
        // later use by reloadGroupOrders.
        pagingHelper.putPagingParams(requestParams);
        ApiClient.request(ApiRequestCode.getMyTalentServiceOrderList,
                requestParams, new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return MyMasterOrderListEntity.class;
                    }
                }, true, pagingHelper.isFirstPage(), new HttpCallback() {

                    @Override
                    public void onHttpError(ErrorCode errorCode, String errorMessage) {
                        MasterOrderListFragment.this.handleError(errorCode, errorMessage);
                        MasterOrderListFragment.this.postEvent2(new AccountFlags(false, false));
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        // A response arriving after the view is gone is dropped, so updateData and
                        // the timer never touch a destroyed view.
                        if (!isViewCreated()) {
                            return;
                        }
                        MyMasterOrderListEntity entity = (MyMasterOrderListEntity) response.getTarget();
                        // A missing body is passed to updateData as null and skips extraData and
                        // the countdown.
                        if (entity == null) {
                            updateData(null);
                            return;
                        }
                        // Stored before updateData, so any binding it triggers finds the new limit
                        // and server time in the shared map.
                        extraData.put("paymentTimeLimit", entity.getPaymentTimeLimitAsLong());
                        extraData.put("systemTime", entity.getSystemTimeAsLong());
                        List<MyMasterOrderEntity> items = entity.getTalentOrderList();
                        updateData(items);
                        if (orderType == 0) {
                            // Watches the helper's items after updateData rather than only this
                            // response's list; the timer's length is the payment time limit from
                            // this response.
                            startCountDown(response.isFromCache(), entity.getPaymentTimeLimitAsLong(), pagingHelper.getItems());
                        }

                    }

                });
    }

    private void loadSellOrders(final PagingHelper pagingHelper) {
        Prefs.putString("providersId", null);
        requestParams = new HashMap<>();
        // Status filter from the position argument, for example position 2 sends status "3".
        requestParams.put("status", String.valueOf(position + 1));
        pagingHelper.putPagingParams(requestParams);
        ApiClient.request(ApiRequestCode.getMySaleTalentServiceOrderList,
                requestParams, new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return SellMasterOrderListEntity.class;
                    }
                }, true, pagingHelper.isFirstPage(), new HttpCallback() {

                    @Override
                    public void onHttpError(ErrorCode errorCode, String errorMessage) {
                        MasterOrderListFragment.this.handleError(errorCode, errorMessage);
                        MasterOrderListFragment.this.postEvent2(new AccountFlags(false, false));
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        // Same guard as the own-order load; sale orders never start a countdown.
                        if (!isViewCreated()) {
                            return;
                        }
                        SellMasterOrderListEntity entity = (SellMasterOrderListEntity) response.getTarget();
                        if (entity == null) {
                            updateData(null);
                            return;
                        }
                        extraData.put("paymentTimeLimit", entity.getPaymentTimeLimitAsLong());
                        extraData.put("systemTime", entity.getSystemTimeAsLong());
                        List<SellMasterOrderEntity> items = entity.getTalentOrderList();
                        updateData(items);
                    }

                });
    }

    /**
     * Non-empty text is treated as an order id whose detail is fetched and merged into the list;
     * empty text refreshes the whole list instead.
     */
    public void onEvent(AccountTextHolder holder) {
        retryCount = 0;
        if (StringUtils.isNotEmpty(holder.text)) {
            loadOrderDetail(holder.text);
        } else {
            onRefresh();
        }
    }

    private void loadOrderDetail(final String orderId) {
        // This local map leaves the field requestParams untouched, so reloadGroupOrders keeps the
        // list parameters.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("orderId", orderId);
        ApiClient.request(ApiRequestCode.getTalentServiceOrderDetail,
                requestParams, new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return TalentServiceOrderDetail.class;
                    }
                }, new HttpCallback() {

                    @Override
                    public void onHttpError(ErrorCode errorCode, String errorMessage) {
                        // Retries the same id at once. Starting from 0, the fifth retry raises
                        // retryCount to 5, and any later error is ignored.
                        if (retryCount < 5) {
                            retryCount++;
                            loadOrderDetail(orderId);
                        }
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        // Stops when the fragment is no longer attached to an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        TalentServiceOrderDetail detail = (TalentServiceOrderDetail) response.getTarget();
                        if (detail != null) {
                            try {
                                if (orderType == 0) {
                                    // Round-trips the detail through JSON so its fields fill the
                                    // list entity type for this orderType; any conversion or
                                    // update exception is printed and ignored.
                                    MyMasterOrderEntity item = (MyMasterOrderEntity) JsonUtils.fromJson(JsonUtils.toJson2(detail), MyMasterOrderEntity.class);
                                    updateMyOrderItem(item);
                                } else {
                                    SellMasterOrderEntity item = (SellMasterOrderEntity) JsonUtils.fromJson(JsonUtils.toJson2(detail), SellMasterOrderEntity.class);
                                    updateSellOrderItem(item);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });
    }

    private void updateMyOrderItem(MyMasterOrderEntity newItem) {
        if (newItem == null) {
            return;
        }
        List<MyMasterOrderEntity> items = pageData.getItems();
        if (items == null) {
            return;
        }
        boolean shouldListen = false;
        int pos = -1;
        int idx = -1;
        // Linear search for the first item with the same serviceOrderId; pos counts from 0, so idx
        // is that item's list index.
        for (MyMasterOrderEntity masterEntity : items) {
            pos++;
            if (newItem.getServiceOrderId().equals(masterEntity.getServiceOrderId())) {
                idx = pos;
                // Example: with page size 10, a match at index 3 counts as first page and triggers
                // reloadGroupOrders, while a match at index 12 only refreshes the adapter.
                shouldListen = idx < pageData.getPageSize();
                break;
            }
        }
        // An order that is not in the loaded list is ignored.
        if (idx > -1) {
            setItem(newItem, idx);
            // An order on the first page reloads that page, otherwise only the adapter is refreshed
            if (shouldListen) {
                reloadGroupOrders();
            } else {
                refreshAdapter();
            }
        }
    }

    /**
     * Same matching and first-page rule as updateMyOrderItem, applied to sale-order items.
     */
    private void updateSellOrderItem(SellMasterOrderEntity newItem) {
        if (newItem == null) {
            return;
        }
        List<SellMasterOrderEntity> items = pageData.getItems();
        if (items == null) {
            return;
        }
        boolean shouldListen = false;
        int pos = -1;
        int idx = -1;
        for (SellMasterOrderEntity masterEntity : items) {
            pos++;
            if (newItem.getServiceOrderId().equals(masterEntity.getServiceOrderId())) {
                idx = pos;
                shouldListen = idx < pageData.getPageSize();
                break;
            }
        }
        if (idx > -1) {
            setItem(newItem, idx);
            if (shouldListen) {
                reloadGroupOrders();
            } else {
                refreshAdapter();
            }
        }
    }

    private void startCountDown(boolean fromCache, long remain, List<MyMasterOrderEntity> items) {
        // With nothing to watch, any running timer is left as it is.
        if (items == null || items.size() == 0) {
            return;
        }
        List<MyMasterOrderEntity> needListenOrders = new ArrayList<>();
        boolean shouldListen = false;
        for (MyMasterOrderEntity entity : items) {
            // Only orders waiting for payment are watched; if none are found the current timer is
            // also kept.
            if (entity.getStatusAsInt() == MyMasterOrderEntity.STATUS_WAIT_PAY) {
                needListenOrders.add(entity);
                shouldListen = true;
            }
        }
        if (shouldListen) {
            // Check the watched orders every 5 seconds until the payment time limit runs out
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Runs for the payment time limit and checks every 5000 ms.
            countDownTimer = new PaymentCountDownTimer(remain, 5000, needListenOrders);
            countDownTimer.start();
        }
    }

    /**
     * Inner class, so ticks can read extraData and call reloadGroupOrders; it changes the list it
     * was given by removing expired orders.
     */
    class PaymentCountDownTimer extends CountDownTimer {

        List<MyMasterOrderEntity> orders;
        long totalMillis;

        public PaymentCountDownTimer(long totalMillis, long interval, List<MyMasterOrderEntity> list) {
            super(totalMillis, interval);
            this.orders = list;
            this.totalMillis = totalMillis;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            boolean shouldListen = false;
            List<MyMasterOrderEntity> expired = new ArrayList<>();
            try {
                for (MyMasterOrderEntity entity : orders) {
                    if (entity.getStatusAsInt() == MyMasterOrderEntity.STATUS_WAIT_PAY) {
                        // Elapsed time is server time minus creation time, and an order expires
                        // once that reaches the time still left on the timer. Example: 600000 ms
                        // left, created at 1000000 and server time 1700000 give passed 700000 and
                        // remain -100000, so the order expires.
                        long creatAt = entity.getCreatTimeAsLong();
                        long systemTime = entity.getSystemTimeAsLong();
                        if (systemTime < 0) {
                            systemTime = (Long) extraData.get("systemTime");
                        }
                        long passed = systemTime - creatAt;
                        long remain = millisUntilFinished - passed;
                        if (remain <= 0) {
                            shouldListen = true;
                            expired.add(entity);
                        }
                    }
                }
                // Removed after the loop, because removing inside the for-each would throw
                // ConcurrentModificationException; expired orders are not checked again.
                orders.removeAll(expired);
                // One reload per tick, however many orders expired in it.
                if (shouldListen) {
                    reloadGroupOrders();
                }
            } catch (Exception e) {
                // Any exception in a tick is printed, and the timer keeps running.
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
        }
    }

    private void reloadGroupOrders() {
        // Sends requestParams from the latest list load together with pageData.getPageItems(1);
        // the adapter is refreshed whether the request succeeds or fails.
        ApiClient.request(ApiRequestCode.requestProvidersGroupOrderList,
                requestParams, pageData.getPageItems(1),
                new RequestCallback() {
                    @Override
                    public void onSuccess() {
                        refreshAdapter();
                    }

                    @Override
                    public void onFailure(Exception error) {
                        refreshAdapter();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops later ticks from calling reloadGroupOrders after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public enum RefreshType {
        onRefresh, onLoadMore
    }

    /**
     * Its two TextViews are assigned and cleared by the matching view binder.
     */
    static class EmptyViewHolder {

        @Bind(R.id.empty_btn)
        TextView emptyBtn;
        @Bind(R.id.none_image)
        TextView none_image;
    }

}
