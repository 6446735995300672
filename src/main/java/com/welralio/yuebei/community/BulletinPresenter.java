/*
 * Sends neighbourhood bulletin requests through ApiClient and routes each reply to whichever view
 * is attached: the activity view, the fragment view, or both. Each method builds a string
 * parameter map, fires one request and handles the outcome in an anonymous HttpCallback. Map
 * replies are judged by a numeric "success" entry, while typed replies are parsed into a target
 * class named by an anonymous BaseHttpResponse. Results leave in two ways: direct view calls
 * (toasts, progress dismissal, finish, or casting the view to a concrete screen to hand over list
 * or detail data), or EventBus posts for other screens. The like and collect error paths undo the
 * requested change on the item itself, so the item is treated as already showing the requested
 * state when the request is sent.
 */
package com.welralio.yuebei.community;

import com.welralio.core.entity.base.PagingHelper;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.FileUploadListener;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.mvp.base.BasePresenter;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.StatisticsHelper;
import com.welralio.yuebei.activity.linli.NeighboursDetailActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.mime.TopicActivity;
import com.welralio.yuebei.event.community.NeighbourEvent;
import com.welralio.yuebei.event.community.CommunityBaseEvent;
import com.welralio.yuebei.event.community.CommunityEvent;
import com.welralio.yuebei.event.community.NeighbourHolder;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.prefs.CommunityPrefs;
import com.welralio.yuebei.entity.linli.RequestBulletinDetails;
import com.welralio.yuebei.entity.linli.RequestBulletinList;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.fragment.linli.NeighbourListFragmentActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests for neighbourhood bulletins
 *
 */
public class BulletinPresenter extends BasePresenter {
	/**
	 * Joins the string form of each element with commas and adds no trailing comma, so ["a.jpg",
	 * "b.jpg"] becomes "a.jpg,b.jpg". A null or empty list gives an empty string. Used to build
	 * the bulletinImgs parameter from uploaded file names.
	 */
	public static String joinWithComma(List paths){
		StringBuilder sp = new StringBuilder();
		if(paths != null && paths.size() > 0){
			for(int i = 0; i < paths.size(); i++){
				// Only indexes before the last get a separator; with three items, indexes 0 and 1
				// get a comma and index 2 does not.
				if(i < paths.size() - 1){
					sp.append(paths.get(i) + ",");
				}else{
					sp.append(paths.get(i));
				}
			}
		}
		return sp.toString();
	}

	/**
	 * 根据bulletinId删除话题请求
	 */
	public void deleteBulletinById(int bulletinId){
		// Deletes by bulletin id only. On success it lowers the cached user bulletin count and
		// posts a plain CommunityBaseEvent, whereas deleteBulletin posts a NeighbourEvent carrying
		// the removed item.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("bulletinId", String.valueOf(bulletinId));
		ApiClient.request(ApiRequestCode.requestDeleteBulletin, paramMap, new MapHttpResponse(), new HttpCallback() {
					@Override
					public void onHttpError(ErrorCode errorCode, String msg) {
						// Activity and fragment are checked separately because either, both or
						// neither may be attached; only the activity shows the error message.
						if(getActivityView() != null){
							getActivityView().dismissProgressDialog();
							getActivityView().showToast(msg);
						}
						if(getFragmentView()!=null){
							getFragmentView().dismissProgress();
						}
					}
					@Override
					public void onHttpSuccess(BaseHttpResponse response) {
						Map<String, Object> map = (Map<String, Object>)response.getTarget();
						// The map response stores "success" as a Double. 1 means deleted and 0
						// means refused; only these two values are handled.
						if (1 == (Double) map.get("success")) {
							// The user's bulletin count is held as a string, so it is parsed,
							// lowered by one and written back; "5" becomes "4".
							int tempBulletinCount = Integer.parseInt(UserManager.getInstance().getUserInfo().getBulletinCount());
							UserManager.getInstance().getUserInfo().setBulletinCount(String.valueOf(tempBulletinCount - 1));
							if(getActivityView() != null){
								getActivityView().showToast("删除成功！");
								getActivityView().dismissProgressDialog();
							}
							if(getFragmentView()!=null){
								getFragmentView().dismissProgress();
								getFragmentView().showToast("删除成功！");
							}
							EventBus.getInstance().post(new CommunityBaseEvent());
						} else if (0 == (Double) map.get("success")){
							if(getActivityView() != null){
								getActivityView().dismissProgressDialog();
								getActivityView().showToast("删除失败！");
							}
							if(getFragmentView()!=null){
								getFragmentView().dismissProgress();
								getFragmentView().showToast("删除失败！");
							}
						}
					}
				});
	}

	/**
	 * 评论动态请求
	 */
	public void commentBulletin(int bulletinId, String bulletinContent){

		// Sends the comment text under the key "bulletinContent", together with the bulletin id.
		Map<String, String> params = new HashMap<String,String>();
		params.put("bulletinId", String.valueOf(bulletinId) );
		params.put("bulletinContent", bulletinContent);

		ApiClient.request(ApiRequestCode.requestCommentsBulletin, params, new MapHttpResponse(), new HttpCallback() {
			@Override
			public void onHttpError(ErrorCode errorCode, String msg) {
				if(getActivityView() != null){
					getActivityView().dismissProgressDialog();
					getActivityView().showToast(msg);
				}
			}
			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				Map<String, Object> map = (Map<String, Object>) response.getTarget();
				if (1 == (Double) map.get("success")) {
					if(getActivityView() != null){
						getActivityView().dismissProgressDialog();
						getActivityView().showToast("评论成功！");
						// The refresh event is posted through the activity view, so it goes out
						// only when an activity is attached.
						getActivityView().postEvent(new CommunityEvent());
					}
				} else if (getActivityView() != null && getActivityView().isBinded()) {
					getActivityView().dismissProgressDialog();
					getActivityView().showToast("评论失败！");
				}
			}
		});
	}

	/**
	 * 举报动态请求
	 */
	public void reportBulletin(int bulletinId, String reportContent, String reportCategory){
		// Every outcome, including a network error, ends by finishing the activity after the
		// toast, so the report screen closes once any answer arrives.
		Map<String, String> params = new HashMap<String,String>();
		params.put("bulletinId", String.valueOf(bulletinId));
		params.put("reportContent", reportContent);
		params.put("reportCategory", reportCategory);
		ApiClient.request(ApiRequestCode.requestReportBulletin, params, new MapHttpResponse(), new  HttpCallback() {
			@Override
			public void onHttpError(ErrorCode errorCode, String msg) {
				if(getActivityView() != null){
					getActivityView().dismissProgressDialog();
					getActivityView().showToast(msg);
					getActivityView().finish();
				}
			}
			@SuppressWarnings("unchecked")
			@Override
			public void onHttpSuccess(BaseHttpResponse response) {

				Map<String, Object> map = (Map<String, Object>) response.getTarget();
				// Any "success" value other than 1 takes the failure branch.
				if(1 ==(Double) map.get("success")){

					if(getActivityView() != null){
						getActivityView().dismissProgressDialog();
						getActivityView().showToast("举报成功！");

						getActivityView().finish();
					}
				}else if(getActivityView() != null){
					getActivityView().dismissProgressDialog();
					getActivityView().showToast("举报失败！");
					getActivityView().finish();
				}
			}
		});
	}
	/**
	 * Load neighbours bulletins list for public
	 */
	public void loadPublicBulletinList(final PagingHelper paging){
		// The neighbourhood id comes from the stored community in CommunityPrefs. The paging
		// helper then adds its page parameters to the same map before the request is sent.
		Map<String, String> params = new HashMap<String, String>();
		//传入邻里id
		String neighbourhoodId = CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId();
		params.put("neighbourhoodsId", neighbourhoodId);
		paging.putPagingParams(params);

		// The anonymous response names RequestBulletinList as its target class, so getTarget() in
		// onHttpSuccess returns that type. This call passes paging.isFirstPage() where
		// loadMemberBulletins passes false.
		ApiClient.request(ApiRequestCode.requestPublicBulletinList,params, new BaseHttpResponse() {
			@Override
			public Class getTargetDataClass() {
				return RequestBulletinList.class;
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
				// Data is delivered only once the fragment's view exists. The fragment view is
				// cast to NeighbourListFragmentActivity, so this method needs that fragment type
				// to be attached.
				if (getFragmentView() != null && getFragmentView().isViewCreated()) {
					RequestBulletinList result = (RequestBulletinList)response.getTarget();
					((NeighbourListFragmentActivity)getFragmentView()).updateAdapterData(result.getBulletinsList());
				}
			}
		});

	}
	/**
	 * 邻里详情页面的获取列表加载方法
	 * @param paging
	 * @param bulletinId
	 */
	public void loadBulletinDetails(final PagingHelper paging, int bulletinId){
		// Requests one bulletin's details, sending the bulletin id, the stored neighbourhood id
		// and the paging parameters. It uses the request overload without the two boolean flags.
		Map<String, String> params = new HashMap<String, String>();
		params.put("bulletinId", String.valueOf(bulletinId));

		//传入邻里id
		String neighbourhoodId = CommunityPrefs.getInstance().loadCommunity().getNeighbourhoodsId();
		params.put("neighbourhoodsId", neighbourhoodId);
		paging.putPagingParams(params);

		ApiClient.request(ApiRequestCode.requestPublicBulletinDetails,params, new BaseHttpResponse() {
			@Override
			public Class getTargetDataClass() {
				return RequestBulletinDetails.class;
			}
		}, new HttpCallback() {
			@Override
			public void onHttpError(ErrorCode errorCode, String msg) {
				// A failed detail load shows the message and closes the activity instead of
				// leaving an empty detail screen.
				if (getActivityView() != null) {
					getActivityView().showToast(msg);
					getActivityView().finish();
				}
			}

			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				// The result is handed to NeighboursDetailActivity, so the attached activity must
				// be that type.
				if (getActivityView() != null && getActivityView().isBinded()) {
					((NeighboursDetailActivity)getActivityView()).onDetailsLoaded((RequestBulletinDetails)response.getTarget());
				}

			}

		});

	}

	/**
	 * 话题列表中的获取列表加载方法
	 * @param paging
	 * @param memberId 个人成员id
	 */
	public void loadMemberBulletins(final PagingHelper paging, String memberId){
		// Uses the same list endpoint as the public list, filtered by memberId. The neighbourhood
		// id comes from CommunityManager here, not from CommunityPrefs as in the other list calls.
		Map<String, String> params = new HashMap<String, String>();
		//传入邻里id
		String neighbourhoodId = CommunityManager.getInstance().getCommunityId();
		params.put("neighbourhoodsId", neighbourhoodId);
		params.put("memberId", memberId);
		paging.putPagingParams(params);

		// The flag after true is fixed at false, unlike loadPublicBulletinList, which passes
		// paging.isFirstPage().
		ApiClient.request(ApiRequestCode.requestPublicBulletinList,params, new BaseHttpResponse() {
			@Override
			public Class getTargetDataClass() {
				return RequestBulletinList.class;
			}
		}, true, false, new HttpCallback() {

			@Override
			public void onHttpError(ErrorCode errorCode, String msg) {
				if (getActivityView() != null) {
					getActivityView().onPageError(errorCode, msg);
				}
			}

			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				// Pages are delivered to TopicActivity, and errors go through the activity's
				// onPageError.
				if (getActivityView() != null && getActivityView().isBinded()) {
					RequestBulletinList result = (RequestBulletinList)response.getTarget();
					((TopicActivity)getActivityView()).onPageLoaded(result.getBulletinsList());
				}
			}
		});

	}

	/**
	 * 删除动态请求
	 */
	public void deleteBulletin(final RequestBulletinList.NeighboursItemEntity item) {
		// Uses the same delete request as deleteBulletinById but keeps the item entity so it can
		// be carried in the event posted on success.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("bulletinId", String.valueOf(item.getBulletinId()));
		ApiClient.request(ApiRequestCode.requestDeleteBulletin, paramMap, new MapHttpResponse(), new HttpCallback() {
			@Override
			public void onHttpError(ErrorCode errorCode, String msg) {
				if(getActivityView() != null){
					getActivityView().dismissProgressDialog();
					getActivityView().showToast(msg);
				}
				if(getFragmentView()!=null){
					getFragmentView().dismissProgress();
				}
			}
			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				Map<String, Object> map = (Map<String, Object>)response.getTarget();
				// On 1, the cached bulletin count is lowered exactly as in deleteBulletinById.
				if (1 == (Double) map.get("success")) {
					int tempBulletinCount = Integer.parseInt(UserManager.getInstance().getUserInfo().getBulletinCount());
					UserManager.getInstance().getUserInfo().setBulletinCount(String.valueOf(tempBulletinCount - 1));
					if(getActivityView() != null){
						getActivityView().showToast("删除成功！");
						getActivityView().dismissProgressDialog();
					}
					if(getFragmentView()!=null){
						getFragmentView().dismissProgress();
						getFragmentView().showToast("删除成功！");
					}
					// NeighbourEvent carries the deleted item itself, not just an id.
					EventBus.getInstance().post(new NeighbourEvent(item));
				} else if (0 == (Double) map.get("success")){
					if(getActivityView() != null){
						getActivityView().dismissProgressDialog();
						getActivityView().showToast("删除失败！");
					}
					if(getFragmentView()!=null){
						getFragmentView().dismissProgress();
						getFragmentView().showToast("删除失败！");
					}
				}
			}
		});
	}

	/**
	 * 动态点赞或取消点赞
	 * @param item 动态列表item
	 * @param isGood 是否点赞 点赞是true 取消点赞为false
	 */
	public void setBulletinGood(final RequestBulletinList.NeighboursItemEntity item, final boolean isGood){
		// The type parameter is "1" to like and "2" to cancel a like.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("bulletinId", String.valueOf(item.getBulletinId()));
		String type = isGood? "1" : "2";
		paramMap.put("type", type);
		ApiClient.request(ApiRequestCode.requestGoodOrCancelBulletin, paramMap, new MapHttpResponse(), new HttpCallback() {
			@Override
			public void onHttpError(ErrorCode errorCode, String msg) {
				// On a network error the item is flipped back. A failed like sets isVeryGood to 0
				// and lowers the count (6 becomes 5); a failed cancel sets it to 1 and raises the
				// count (5 becomes 6).
				int veryGoodNumber = item.getVeryGoodNumber();
				if(isGood){
					item.setIsVeryGood(0);
					item.setVeryGoodNumber(--veryGoodNumber);
				}else {
					item.setIsVeryGood(1);
					item.setVeryGoodNumber(++veryGoodNumber);
				}
				// The item is posted in a NeighbourHolder on every outcome, so listeners always
				// receive its current state.
				EventBus.getInstance().post(new NeighbourHolder(item));
			}
			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				Map<String, Object> map = (Map<String, Object>)response.getTarget();

				// Only an explicit 0 reverts the item; any other value keeps the state the item
				// already holds.
				if (0 == (Double) map.get("success")){
					int veryGoodNumber = item.getVeryGoodNumber();
					if(isGood){
						item.setIsVeryGood(0);
						item.setVeryGoodNumber(--veryGoodNumber);
					}else {
						item.setIsVeryGood(1);
						item.setVeryGoodNumber(++veryGoodNumber);
					}
				}
				EventBus.getInstance().post(new NeighbourHolder(item));
			}
		});
	}

	/**
	 * 话题发布请求
	 * @param bulletinContent
	 * @param bulletinCategory
	 */
	public void releaseBulletin(final String bulletinContent,final int  bulletinCategory){
		// The category is sent under the key "categorysId", and this request carries no images.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("categorysId", String.valueOf(bulletinCategory));
		paramMap.put("bulletinContent", bulletinContent);

		ApiClient.request(ApiRequestCode.requestReleaseBulletin, paramMap, new MapHttpResponse(), new HttpCallback() {
			@Override
			public void onHttpError(ErrorCode errorCode, String msg) {
				if(getActivityView() != null){
					getActivityView().dismissProgressDialog();
					getActivityView().showToast("话题发布失败了!");
				}
			}
			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				// Success is read from response.isSuccess() rather than from a "success" map entry
				// as in the other map replies.
				if(response.isSuccess()){
					// The refresh event is posted before the view check, so it goes out even when
					// no activity is attached.
					EventBus.getInstance().post(new CommunityBaseEvent());
					if(getActivityView() != null){
						getActivityView().dismissProgressDialog();
						getActivityView().showToast("话题发布成功了!");
						// After a successful post, the app opens HomeActivity on tab 1 and closes
						// the posting screen.
						HomeActivity.startWithTab(getActivityView(), 1);
						getActivityView().finish();
					}
				}else if(getActivityView() != null){
					getActivityView().dismissProgressDialog();
					getActivityView().showToast("话题发布失败了!");
				}
			}
		});
	}
	/**
	 * 话题发布包含图片上传请求
	 * @param files  待上传的图片文件
	 */
	public void uploadAndReleaseBulletin(List<File> files, final String bulletinContent,final int bulletinCategory){
		// Two steps run in order: the files are uploaded first, and only onFilesWithNames goes on
		// to send the release request with the names the upload returned. onFiles is handled here
		// as the upload-failure path.
		ApiClient.upload(ApiRequestCode.uploadNoLoginPhoto, files, new FileUploadListener() {

			@Override
			public void onFilesWithNames(List<File> files,List<String> fileNames) {
				Map<String, String> paramMap = new HashMap<String, String>();
				paramMap.put("categorysId", String.valueOf(bulletinCategory));
				paramMap.put("bulletinContent", bulletinContent);
				// The uploaded names are sent as one comma-separated value, so two images give
				// "name1,name2".
				paramMap.put("bulletinImgs", joinWithComma(fileNames));

				ApiClient.request(ApiRequestCode.requestReleaseBulletin, paramMap, new MapHttpResponse(), new HttpCallback() {
							@Override
							public void onHttpError(ErrorCode errorCode, String msg) {
								if(getActivityView() != null){
									getActivityView().dismissProgressDialog();
									getActivityView().showToast("话题发布失败了!");
								}
								// Every terminal path (release error, release reply, upload
								// failure) deletes the "issue" subdirectory from StatisticsHelper.
								StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
							}
							@Override
							public void onHttpSuccess(BaseHttpResponse response) {
								if(response.isSuccess()){
									EventBus.getInstance().post(new CommunityBaseEvent());
									if(getActivityView() != null){
										getActivityView().dismissProgressDialog();
										getActivityView().showToast("话题发布成功了!");
										HomeActivity.startWithTab(getActivityView(), 1);
										getActivityView().finish();
									}
								}else if(getActivityView() != null){
									getActivityView().dismissProgressDialog();
									getActivityView().showToast("话题发布失败了!");
								}
								StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
							}
						});
			}

			@Override
			public void onFiles(List<File> files) {
				// On upload failure no release request is sent; the user only sees the upload
				// failure message.
				if(getActivityView() != null){
					getActivityView().dismissProgressDialog();
					getActivityView().showToast("图片上传失败了!");
				}
				StatisticsHelper.deleteDir(StatisticsHelper.getSubDir("issue"));
			}

		});
	}

	/**
	 * 邻里收藏或取消收藏
	 * @param item 动态列表item
	 * @param isCollected  是否收藏 是true 取消收藏为false
	 */
	public void setBulletinCollected(final RequestBulletinList.NeighboursItemEntity item, final boolean isCollected){
		// Mirrors setBulletinGood using the collection fields: type "1" collects and "2" cancels.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("bulletinId", String.valueOf(item.getBulletinId()));
		String type = isCollected? "1" : "2";
		paramMap.put("type", type);
		ApiClient.request(ApiRequestCode.requestCollectionsOrCancelBulletin, paramMap, new MapHttpResponse(), new HttpCallback() {
			@Override
			public void onHttpError(ErrorCode errorCode, String msg) {
				// A failed collect sets isCollection to 0 and lowers the count (3 becomes 2); a
				// failed cancel sets it to 1 and raises the count.
				int collectionsNumber = item.getCollectionsNumber();
				if(isCollected){
					item.setIsCollection(0);
					item.setCollectionsNumber(--collectionsNumber);
				}else {
					item.setIsCollection(1);
					item.setCollectionsNumber(++collectionsNumber);
				}
				EventBus.getInstance().post(new NeighbourHolder(item));
			}
			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				Map<String, Object> map = (Map<String, Object>)response.getTarget();

				// Only an explicit 0 reply reverts the item; the holder event is posted on every
				// outcome.
				if (0 == (Double) map.get("success")){
					int collectionsNumber = item.getCollectionsNumber();
					if(isCollected){
						item.setIsCollection(0);
						item.setCollectionsNumber(--collectionsNumber);
					}else {
						item.setIsCollection(1);
						item.setCollectionsNumber(++collectionsNumber);
					}
				}
				EventBus.getInstance().post(new NeighbourHolder(item));
			}
		});
	}

}
