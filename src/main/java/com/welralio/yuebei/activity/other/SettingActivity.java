/*
 * Shows the settings screen: feedback, about, SMS notices, delivery address, image-cache clearing,
 * server URL and test-history tools, and logout. Fields are bound to the layout by ButterKnife,
 * click listeners are attached in initEvents, and onClick sends each row to its screen or action.
 * Feedback text comes back through onActivityResult under request code 2456 and is posted by
 * sendFeedback. Logout asks for confirmation, calls the server, and on success resets the session
 * and local per-user state. onResume refreshes the red-point badge, the cache size and the address
 * label.
 */
package com.welralio.yuebei.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.activity.common.MultiInputActivity;
import com.welralio.core.activity.testing.TestingHistoryListActivity;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.main.HomeActivity;
import com.welralio.yuebei.activity.main.LoginActivity;
import com.welralio.yuebei.activity.mime.AddressListActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.api.ServerUrlDialog;
import com.welralio.yuebei.event.wallet.WalletEvent;
import com.welralio.yuebei.event.address.AddressEvent;
import com.welralio.yuebei.entity.common.LogoutData;
import com.welralio.yuebei.entity.other.FeedbackResponse;
import com.welralio.yuebei.prefs.MessageCountPrefs;
import com.welralio.yuebei.session.CommunityManager;
import com.welralio.yuebei.session.UserManager;
import com.welralio.yuebei.view.AlertView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.igexin.sdk.PushManager;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.tv_feedback_number)
	TextView tvFeedbackNumber;
	@Bind(R.id.ll_feedback_area)
	LinearLayout llFeedbackArea;
	@Bind(R.id.tv_about_number)
	TextView tvAboutNumber;
	@Bind(R.id.ll_about_area)
	RelativeLayout llAboutArea;
	@Bind(R.id.ll_url_setting_area)
	LinearLayout llUrlSettingArea;
	@Bind(R.id.btn_logout)
	TextView btnLogout;
	@Bind(R.id.btn_url_setting)
	Button btnUrlSetting;
	@Bind(R.id.btn_bug_history)
	Button btnBugHistory;
	@Bind(R.id.layout_logout)
	View layout_logout;
	@Bind(R.id.tv_point)
	AlertView tv_point;
	@Bind(R.id.tv_clientid)
	TextView tv_clientid;

	@Bind(R.id.ll_sms)
	LinearLayout llSms;
	@Bind(R.id.tv_sms)
	TextView tvSms;

	@Bind(R.id.ll_address)
	LinearLayout llAddress;
	@Bind(R.id.tv_address)
	TextView tvAddress;

	@Bind(R.id.ll_clear)
	LinearLayout llClear;
	@Bind(R.id.tv_cachesize)
	TextView tvCacheSize;
	
	/**
	 * Serves first as the response template handed to ApiClient, then is replaced by the parsed
	 * response once a feedback request succeeds.
	 */
	private FeedbackResponse feedbackResponse=new FeedbackResponse();


	/***
	 * 转换文件大小
	 */
	private static String formatSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Each branch divides by the largest unit that keeps the value at 1 or more, so 1536 gives
        // 1536 / 1024 = 1.5, formatted as "1.50KB", and 5 gives "5.00B".
        if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024) {//小于1024
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {//小于1024*1024
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {//小于1024*1024*1024
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";//大于 1024*1024*1024
        }
        return fileSizeString;
    }

	private void refreshCacheSize(){
		ImagePipelineFactory imagePipelineFactory = Fresco.getImagePipelineFactory();
		// The total is the sum of Fresco's main and small-image disk caches; memory caches are not
		// counted.
		long mainCacheSize = imagePipelineFactory.getMainFileCache().getSize();
		long smallCacheSize = imagePipelineFactory.getSmallImageFileCache().getSize();
		long cacheSize = mainCacheSize + smallCacheSize;
		// Any total that is zero or below is shown as "0B" rather than being passed to formatSize.
		if (cacheSize > 0) {
			tvCacheSize.setText(formatSize(cacheSize));
		}else{
			tvCacheSize.setText("0B");
		}
	}

	public static void start(Context from){
		Intent intent=new Intent(from, SettingActivity.class);
		from.startActivity(intent);
	}
	@Override
	public int bringContentViewId() {
		return R.layout.activity_setting;
	}

	@Override
	public void initConstants() {
		
	}

	@Override
	public void initIntent() {
		
	}

	@Override
	public void initViews() {
		setBack(true);
		setTitle("设置");
		// The logout row is shown only while a user is logged in, and this is decided once when
		// the views are set up.
		if (LoginManager.getInstance().isLogin()) {
			layout_logout.setVisibility(View.VISIBLE);
		}else{
			layout_logout.setVisibility(View.GONE);
		}
	}

	@Override
	public void initEvents() {
		llFeedbackArea.setOnClickListener(this);
		llAboutArea.setOnClickListener(this);
		btnLogout.setOnClickListener(this);
		btnUrlSetting.setOnClickListener(this);
		btnBugHistory.setOnClickListener(this);
		llSms.setOnClickListener(this);
		llAddress.setOnClickListener(this);
		llClear.setOnClickListener(this);
	}

	@Override
	public void setupData() {
		if (LoginManager.getInstance().isLogin()) {
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		// 2456: feedback input request
		if (requestCode==2456) {
			switch (resultCode) {
			case Activity.RESULT_OK: {
				// The entered feedback text is read from the extra named
				// "REQUEST_RESULT_IMAGE_LIST_KEY".
				String content=data.getStringExtra("REQUEST_RESULT_IMAGE_LIST_KEY");
				sendFeedback(content);
			}
				break;
			}
		}
	}

	private void sendFeedback(String values){
		showProgressDialog("正在发送反馈信息……");
		final Map<String, String> params = new HashMap<String,String>();
		params.put("content", values);
		ApiClient.request(ApiRequestCode.requestAddFeedback,
				params,feedbackResponse, 1,
				new HttpCallback(){
					@Override
					public void onHttpSuccess(BaseHttpResponse response) {
						// isBinded is checked before any UI work in both callbacks, so a response
						// that arrives after the screen's views are released is dropped.
						if (isBinded()) {
							dismissProgressDialog();
							feedbackResponse=(FeedbackResponse) response;
							FeedbackResponse.FeedbackData feedbackData=(FeedbackResponse.FeedbackData) feedbackResponse.getTarget();
							// A successful HTTP call can still carry a failed result; the toast
							// follows the isSuccess flag in the parsed data.
							if (feedbackData.isSuccess()) {
								showToast("反馈成功");
							}else{
								showToast("反馈提交失败");
							}
						}
					}

					@Override
					public void onHttpError(ErrorCode errorCode, String msg) {
						if (isBinded()) {
							dismissProgressDialog();
							showToast(msg);
						}
					}
				});
	
	}
	
	private void logout(){
		showProgressDialog("正在退出登录……");
		final HashMap<String, String> params=new HashMap<String, String>();
		ApiClient.request(ApiRequestCode.requestAppLogout, 
				params, new BaseHttpResponse() {
					
					@Override
					public Class getTargetDataClass() {
						return LogoutData.class;
					}
				}, 0, new HttpCallback() {
					
					@Override
					public void onHttpSuccess(BaseHttpResponse response) {
						if (isBinded()) {
							dismissProgressDialog();
							LogoutData logoutData=(LogoutData)response.getTarget();
							showToast("退出成功");
							// The server's logout reply carries a new session and key. They are
							// saved through saveSession, so the client keeps a valid session after
							// the user logs out.
							LoginManager.getInstance().saveSession(logoutData.getSession(), true, logoutData.getKey());
							CommunityManager.getInstance().clearCommunity();

							// Order flags, wallet and address listeners, push registration,
							// client-id and IM-login retry counters, and message counts are all
							// reset, so nothing from the previous user carries over.
							Prefs.putBoolean("hasOrder",false);
							Prefs.putBoolean("hasPinOrder",false);
							EventBus.getInstance().post(new WalletEvent());
							postEvent(new AddressEvent());

							HomeActivity.start(context);
							PushManager.getInstance().turnOffPush(context);
							PushManager.getInstance().stopService(context);

							Prefs.putBoolean("requestSetClientId", false);
							Prefs.putInt("requestSetClientIdCount", 0);
							Prefs.putInt("requestImLoginCount", 0);
							MessageCountPrefs.getInstance().clearAllMsgNum();
						}
					}
					
					@Override
					public void onHttpError(ErrorCode errorCode, String msg) {
						if (isBinded()) {
							dismissProgressDialog();
							showToast(msg);
						}
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_address:
			// Opening the address list is wrapped in a Runnable and passed to
			// operateNeedLoginCheck, which decides whether it runs.
			operateNeedLoginCheck(new Runnable() {
				@Override
				public void run() {
					AddressListActivity.launch(context,0);
				}
			});
			break;
		case R.id.ll_sms: // 短信通知
			NotiSettingActivity.launch(context);
			break;
		case R.id.ll_clear:
			// Both disk and memory image caches are cleared first, so the size read afterwards by
			// refreshCacheSize reflects the emptied caches.
			Fresco.getImagePipeline().clearCaches();
			ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
			refreshCacheSize();
			break;
		case R.id.ll_feedback_area:
			// Logged-in users get a feedback editor capped at 250 characters; anyone else is sent
			// to the login screen instead.
			if (LoginManager.getInstance().isLogin()) {
				MultiInputActivity.InputParams params=new MultiInputActivity.InputParams();
				params.maxLength=250;
				params.hint="描述要反馈内容";
				params.title="反馈";
				params.backIconRes=R.mipmap.icon_common_back;
				params.rightText="提交";
				MultiInputActivity.launch(activity, 2456, params);
			}else{
				LoginActivity.start(context);
			}
			break;
		case R.id.ll_about_area:
			AboutActivity.start(context);
			break;
		case R.id.btn_logout:
			// Only the confirm button ("确定") starts logout; the cancel button just dismisses the
			// dialog.
			this.showQueryDialog("提示", "退出登录吗?",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							logout();
						}
					}, "确定",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (dialog!=null) {
								dialog.dismiss();
							}
						}
					}, "取消");
			break;
		case R.id.btn_url_setting:
			ServerUrlDialog urlDialog=new ServerUrlDialog(context);
			urlDialog.show();
			break;
		case R.id.btn_bug_history:
			TestingHistoryListActivity.start(context);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge stays visible until the "isShowPoint" preference has been set to true.
		if (!Prefs.getBoolean("isShowPoint", false)) {
			tv_point.setVisibility(View.VISIBLE);
		}else {
			tv_point.setVisibility(View.GONE);
		}
		refreshCacheSize();
		if (LoginManager.getInstance().isLogin()){
			// The address flag is stored under the member id turned into a string as the
			// preference key, so each user has their own flag. It defaults to false, which shows
			// "未设置".
			boolean isAddAddress = Prefs.getBoolean(""+ UserManager.getInstance().getMemberId(),false);
			if (isAddAddress){
				tvAddress.setText("已添加");
			}else {
				tvAddress.setText("未设置");
			}
		}
	}

	@Override
	protected String statisticsPageName() {
		return "设置";
	}
}
