package com.welralio.yuebei.order;

import com.welralio.core.mvp.base.BasePresenter;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.activity.order.TalentOrderDetailActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.master.TalentServiceOrderDetail;
import com.welralio.yuebei.event.account.AccountNone;
import com.welralio.yuebei.event.account.AccountTextHolder;

import java.util.HashMap;
import java.util.Map;

public class TalentOrderPresenter extends BasePresenter {

    public void loadTalentOrderDetail(String orderId){
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        ApiClient.request(ApiRequestCode.getTalentServiceOrderDetail,params,new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return TalentServiceOrderDetail.class;
            }
        },new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getBaseActivity() != null) {
                    getBaseActivity().refreshError(errorCode,msg);
                    getBaseActivity().finish();
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                if (getBaseActivity() != null) {
                    ((TalentOrderDetailActivity)getBaseActivity()).showDetail((TalentServiceOrderDetail)response.getTarget());
                }
            }
        });
    }

    public void refuseOrder(String orderId,String reason){
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("reason",reason);
        ApiClient.request(ApiRequestCode.refuseTalentServiceOrder, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map result = (Map) response.getTarget();
                getBaseActivity().dismissProgressDialog();
                if ("1".equals(result.get("success"))){
                    getBaseActivity().showToast("拒绝成功");
                    EventBus.getInstance().post(new AccountNone());
                    EventBus.getInstance().post(new AccountTextHolder());
                    getBaseActivity().finish();
                }else{
                    getBaseActivity().showToast("拒绝失败");
                }
            }
        });
    }

    public void deleteOrder(final String orderId){
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        ApiClient.request(ApiRequestCode.deleteMyTalentServiceOrder, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map result = (Map) response.getTarget();
                getBaseActivity().dismissProgressDialog();
                if ("1".equals(result.get("success"))){
                    getBaseActivity().showToast("删除成功");
                    EventBus.getInstance().post(new AccountNone());
                    EventBus.getInstance().post(new AccountTextHolder(orderId));
                }else{
                    getBaseActivity().showToast("删除失败");
                }
            }
        });
    }

    public void cancelOrder(final String orderId){
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        ApiClient.request(ApiRequestCode.cancelTalentServiceOrder, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map result = (Map) response.getTarget();
                getBaseActivity().dismissProgressDialog();
                if ("1".equals(result.get("success"))){
                    getBaseActivity().showToast("取消成功");
                    EventBus.getInstance().post(new AccountNone());
                    EventBus.getInstance().post(new AccountTextHolder(orderId));
                }else{
                    getBaseActivity().showToast("取消失败");
                }
            }
        });
    }

    public void acceptOrder(final String orderId){
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        ApiClient.request(ApiRequestCode.acceptTalentServiceOrder, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map result = (Map) response.getTarget();
                getBaseActivity().dismissProgressDialog();
                if ("1".equals(result.get("success"))){
                    getBaseActivity().showToast("接单成功");
                    EventBus.getInstance().post(new AccountNone());
                    EventBus.getInstance().post(new AccountTextHolder(orderId));
                }else{
                    getBaseActivity().showToast("接单失败");
                }
            }
        });
    }

    public void confirmReturn(final String orderId){
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        ApiClient.request(ApiRequestCode.confirmOrderHaveToReturn, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map result = (Map) response.getTarget();
                getBaseActivity().dismissProgressDialog();
                if ("1".equals(result.get("success"))){
                    getBaseActivity().showToast("已确认成功");
                    EventBus.getInstance().post(new AccountNone());
                    EventBus.getInstance().post(new AccountTextHolder(orderId));
                }else{
                    getBaseActivity().showToast("确认失败");
                }
            }
        });
    }

    public void completeOrder(final String orderId){
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        ApiClient.request(ApiRequestCode.completeTalentServiceOrder,params,new MapHttpResponse(),new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(msg);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map result = (Map) response.getTarget();
                getBaseActivity().dismissProgressDialog();
                if ("1".equals(result.get("success"))){
                    getBaseActivity().showToast("确认成功");
                    EventBus.getInstance().post(new AccountNone());
                    EventBus.getInstance().post(new AccountTextHolder(orderId));
                }else{
                    getBaseActivity().showToast("确认失败");
                }
            }
        });
    }
}
