/*
 * Loads paged talent service lists from one endpoint and selects the filter through
 * "conditionType". One method delivers results to a search result activity, the other to a talent
 * list fragment. Both add PagingHelper parameters to the map, parse the reply into
 * RequestTalentList and cast the bound view to its concrete screen.
 */
package com.welralio.yuebei.community;

import android.text.TextUtils;

import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.mvp.base.BasePresenter;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.activity.main.HomeSearchsesultActivity;
import com.welralio.yuebei.entity.master.RequestTalentList;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.fragment.community.TalentListFragmentActivity;
import com.welralio.yuebei.prefs.CommunityPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests for talent service lists
 * 
 */
public class TalentPresenter extends BasePresenter {

    /**
	 * 通过服务类型-搜索发布的服务
	 *
	 */
	public void searchTalentsByService(final PagingHelper paging, String sType){
		// Filters by service name with conditionType "3" inside the stored neighbourhood.
		// searchTalentsByMember also uses "3", but with memberId instead.
		Map<String, String> params = new HashMap<String, String>();
		params.put("conditionType", "3");
		params.put("talentServiceName", sType);
		String neighbourhoodId = CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId();
		params.put("neighbourhoodsId", neighbourhoodId);
		paging.putPagingParams(params);

		ApiClient.request(ApiRequestCode.requestTalentList, params, new BaseHttpResponse() {
			@Override
			public Class getTargetDataClass() {
				return RequestTalentList.class;
			}
		}, true, paging.isFirstPage(), new HttpCallback() {

			@Override
			public void onHttpError(ErrorCode errorCode, String msg) {
				if (getActivityView() != null) {
					getActivityView().onPageError(errorCode, msg);
				}

			}

			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				// Results go to HomeSearchsesultActivity, so that activity must be the one
				// attached.
				if (getActivityView() != null && getActivityView().isBinded()) {
					RequestTalentList result = (RequestTalentList)response.getTarget();
					((HomeSearchsesultActivity)getActivityView()).showPageResult(result.getServiceList());
				}
			}
		});
	}
    
	/**
	 * 通过服务会员
	 * @param paging
	 * @param memberId 个人成员id
     * @param neighbourhoodId  邻里id
	 */
	public void searchTalentsByMember(final PagingHelper paging, String memberId, String neighbourhoodId){
		// The filter depends on memberId. With an empty memberId it sends conditionType "6" and a
		// neighbourhood id: the argument if it is non-empty, otherwise the stored one. With a
		// memberId it sends "3" and the member id and sends no neighbourhood.
		Map<String, String> params = new HashMap<String, String>();
		String InborhoodId =CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId();
		if (TextUtils.isEmpty(memberId)) {
			if(StringUtils.isNotEmpty(neighbourhoodId)){
				InborhoodId =neighbourhoodId;
			}
			params.put("conditionType", "6");
			params.put("neighbourhoodsId", InborhoodId);
		}else {
			params.put("conditionType", "3");
			params.put("memberId", memberId);
		}
		paging.putPagingParams(params);

		ApiClient.request(ApiRequestCode.requestTalentList, params, new BaseHttpResponse() {
			@Override
			public Class getTargetDataClass() {
				return RequestTalentList.class;
			}
		}, true, paging.isFirstPage(), new HttpCallback() {

			@Override
			public void onHttpError(ErrorCode errorCode, String msg) {
				if (getFragmentView() != null) {
					getFragmentView().handleError(errorCode, msg);
				}

			}

			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				// Data is delivered only after the fragment view exists, and only to a
				// TalentListFragmentActivity.
				if (getFragmentView() != null && getFragmentView().isViewCreated()) {
					RequestTalentList result = (RequestTalentList)response.getTarget();
					((TalentListFragmentActivity)getFragmentView()).updateAdapterData(result.getServiceList());
				}
			}
		});
	}
    
}
