/*
 * Fetches the details of one group order by id and passes the parsed entity to the order detail
 * screen. A failed request goes to the activity's refreshError; a successful one goes to
 * bindOrder. Both callbacks first check that an activity is still attached, so a reply that
 * arrives after the screen is gone is dropped.
 */
package com.welralio.yuebei.order;

import com.welralio.core.mvp.base.BasePresenter;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.activity.order.GroupOrderDetailActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.order.PinGroupOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class GroupOrderPresenter extends BasePresenter{

    public void loadGroupOrderDetail(String orderId){
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        ApiClient.request(ApiRequestCode.requestProvidersGroupOrderDetails,params,new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                // The response body is parsed into this class, so the cast on response.getTarget()
                // in onHttpSuccess relies on this matching it.
                return PinGroupOrderEntity.class;
            }
        },new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getBaseActivity() != null) {
                    getBaseActivity().refreshError(errorCode,msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // The cast holds only while the attached activity is a GroupOrderDetailActivity.
                if (getBaseActivity() != null) {
                    ((GroupOrderDetailActivity)getBaseActivity()).bindOrder((PinGroupOrderEntity)response.getTarget());
                }
            }
        });
    }
}
