/*
 * Manages a talent's own service items: it loads pages of them filtered by status and sends
 * up-shelf, down-shelf, stock-change and delete requests for a single item. Each action request
 * parses its reply into a raw Map and treats it as done only when "success" equals the string "1".
 * After an action succeeds, the presenter posts an EventBus event so subscribers can react:
 * ServiceListHolder for shelf and delete changes, and ServiceItemHolder after a stock edit. Every
 * callback checks that a fragment is attached before touching the UI, and action callbacks hide
 * the fragment's progress indicator on both paths.
 */
package com.welralio.yuebei.talentservice;

import android.app.AlertDialog;

import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.mvp.base.BasePresenter;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.RequestMyTalentServiceListEntity;
import com.welralio.yuebei.event.ServiceItemHolder;
import com.welralio.yuebei.event.ServiceListHolder;
import com.welralio.yuebei.fragment.master.OfflineManagementFragment;
import com.welralio.yuebei.fragment.master.OnlineManagementFragment;

import java.util.HashMap;
import java.util.Map;

public class TalentServicePresenter extends BasePresenter {

    /**
     * pagingHelper adds its paging parameters to the same map, and its first-page state is passed
     * to ApiClient.request along with true.
     */
    public void loadServiceList(PagingHelper pagingHelper,String status){
        Map<String, String> params = new HashMap<>();
        params.put("status",status);
        pagingHelper.putPagingParams(params);
        ApiClient.request(ApiRequestCode.requestMyTalentServiceList, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return RequestMyTalentServiceListEntity.class;
            }
        }, true, pagingHelper.isFirstPage(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getBaseFragment() != null) {
                    getBaseFragment().handleError(errorCode,msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // isViewCreated keeps a reply from reaching a fragment whose view is not built
                // yet. Status "0" is routed to OnlineManagementFragment and "1" to
                // OfflineManagementFragment, and any other status drops the result. Each cast
                // assumes the attached fragment matches the status it requested.
                if (getBaseFragment() != null && getBaseFragment().isViewCreated()) {
                    if ("0".equals(status)){
                        ((OnlineManagementFragment)getBaseFragment()).updateAdapterData(((RequestMyTalentServiceListEntity)response.getTarget()).getServiceList());
                    }else if ("1".equals(status)){
                        ((OfflineManagementFragment)getBaseFragment()).updateAdapterData(((RequestMyTalentServiceListEntity)response.getTarget()).getServiceList());
                    }
                }
            }
        });
    }

    public void putOnShelf(final RequestMyTalentServiceListEntity.ServiceList serviceList){
        Map<String,String> params = new HashMap<>();
        params.put("talentServiceId",serviceList.getTalentServiceId());
        // MapHttpResponse leaves the reply as a Map, which onHttpSuccess reads for the "success"
        // key.
        ApiClient.request(ApiRequestCode.requestTalentServiceUp,params,new MapHttpResponse(),new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getBaseFragment() != null) {
                    getBaseFragment().dismissProgress();
                    getBaseFragment().showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map result = (Map) response.getTarget();
                if (getBaseFragment() != null) {
                    // The progress indicator is hidden before the branch, so it clears for both
                    // outcomes.
                    getBaseFragment().dismissProgress();
                }
                // Only the exact string "1" counts as success; a missing key or any other value
                // shows the failure toast.
                if ("1".equals(result.get("success"))){
                    if (getBaseFragment() != null) {
                        getBaseFragment().showToast("上架成功");
                    }
                    // The event is posted even if the fragment has detached, so listeners can
                    // still update the list.
                    EventBus.getInstance().post(new ServiceListHolder(serviceList));
                }else if (getBaseFragment() != null) {
                    getBaseFragment().showToast("上架失败");
                }
            }
        });
    }

    public void updateStock(final RequestMyTalentServiceListEntity.ServiceList serviceList, final String stock, final AlertDialog dialog){
        Map<String,String> params = new HashMap<>();
        params.put("talentServiceId",serviceList.getTalentServiceId());
        // The server receives a direction and a difference instead of the new total: "0" when the
        // new stock is at least the current one, "1" when it is lower. For example, with a current
        // stock of 10 and a new stock of 7, the request sends type "1" and stock "3"; a new stock
        // of 12 sends "0" and "2", and an equal value sends "0" and "0". A non-numeric stock
        // throws NumberFormatException before any request is sent.
        String type = Integer.parseInt(stock) >= Integer.parseInt(serviceList.getStock())?"0":"1";//加点，减点
        params.put("type",type);
        params.put("stock",String.valueOf(Math.abs(Integer.parseInt(stock)-Integer.parseInt(serviceList.getStock()))));//加点差值，或减点差值
        ApiClient.request(ApiRequestCode.updateTalentServiceStock,params,new MapHttpResponse(),new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getBaseFragment() != null) {
                    getBaseFragment().dismissProgress();
                    getBaseFragment().showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map result = (Map) response.getTarget();
                if (getBaseFragment() != null) {
                    getBaseFragment().dismissProgress();
                }
                if ("1".equals(result.get("success"))){
                    if (getBaseFragment() != null) {
                        getBaseFragment().showToast("修改成功");
                    }
                    // The local item is changed only after the server accepts the change, so the
                    // ServiceItemHolder event carries the new stock.
                    serviceList.setStock(stock);
                    EventBus.getInstance().post(new ServiceItemHolder(serviceList));
                }else if (getBaseFragment() != null) {
                    getBaseFragment().showToast("修改失败");
                }
                // The dialog closes whether the server accepted or refused the change; the error
                // callback does not close it.
                dialog.dismiss();
            }
        });
    }

    public void putOffShelf(final RequestMyTalentServiceListEntity.ServiceList serviceList){
        Map<String,String> params = new HashMap<>();
        params.put("talentServiceId",serviceList.getTalentServiceId());
        // It follows the same pattern as putOnShelf, with a different request code and different
        // toast texts.
        ApiClient.request(ApiRequestCode.requestTalentServiceDown,params,new MapHttpResponse(),new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getBaseFragment() != null) {
                    getBaseFragment().dismissProgress();
                    getBaseFragment().showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map result = (Map) response.getTarget();
                if (getBaseFragment() != null) {
                    getBaseFragment().dismissProgress();
                }
                if ("1".equals(result.get("success"))){
                    if (getBaseFragment() != null) {
                        getBaseFragment().showToast("下架成功");
                    }
                    // Like up-shelving, a successful down-shelf posts a ServiceListHolder so
                    // subscribers can move or drop the item.
                    EventBus.getInstance().post(new ServiceListHolder(serviceList));
                }else if (getBaseFragment() != null) {
                    getBaseFragment().showToast("下架失败");
                }
            }
        });
    }

    public void deleteService(final RequestMyTalentServiceListEntity.ServiceList serviceList){
        Map<String,String> params = new HashMap<>();
        params.put("talentServiceId",serviceList.getTalentServiceId());
        // Deletion also reports through a ServiceListHolder event on success; the local item
        // itself is not changed here.
        ApiClient.request(ApiRequestCode.deleteTalentService,params,new MapHttpResponse(),new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getBaseFragment() != null) {
                    getBaseFragment().dismissProgress();
                    getBaseFragment().showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map result = (Map) response.getTarget();
                if (getBaseFragment() != null) {
                    getBaseFragment().dismissProgress();
                }
                if ("1".equals(result.get("success"))){
                    if (getBaseFragment() != null) {
                        getBaseFragment().showToast("删除成功");
                    }
                    EventBus.getInstance().post(new ServiceListHolder(serviceList));
                }else if (getBaseFragment() != null) {
                    getBaseFragment().showToast("删除失败");
                }
            }
        });
    }
}
