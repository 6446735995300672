/*
 * Shows one group-buy activity from the id in the launching intent, and below it up to four other
 * activities of the provider stored in Prefs, each opening this same screen. loadDetail fetches
 * the activity and bindGroupBuy fills the views, computes beginRemaining and endRemaining from the
 * server's system time, starts a CountDown and enables or disables the join button. onClick reads
 * those two fields to decide whether the join and single-purchase buttons act. The attached
 * pull-to-refresh runs loadDetail and loadRecommend. onResume resets both fields to -1 and calls
 * loadOrRefresh, except on the first resume after a share tap. When a CountDown finishes it does
 * the same reset and reload, so the page moves from the start countdown to the end countdown.
 */
package com.welralio.yuebei.activity.haolinju;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.autoviewlib.MyAutoView;
import com.welralio.autoviewlib.util.ScreenUtil;
import com.welralio.core.startup.App;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.TogetherOrderCreateActivity;
import com.welralio.yuebei.adapter.haolinju.PGoodsAdapter;
import com.welralio.yuebei.adapter.haolinju.PGoodsImgAdapter;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.haolinju.GroupBuyEntity;
import com.welralio.yuebei.entity.haolinju.ProvidersGroupActivitiesEntity;
import com.welralio.yuebei.entity.haolinju.ProvidersGroupActivitiesListEntity;
import com.welralio.yuebei.util.CountDownHelper;
import com.welralio.yuebei.util.ShareHelper;
import com.welralio.yuebei.util.TimeFormatter;
import com.welralio.yuebei.util.WebNavigator;
import com.welralio.core.view.common.MyGridView;
import com.welralio.yuebei.view.haolinju.MyListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodspDetailActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.gv_img)
	MyGridView gvImg;
	@Bind(R.id.gv_img_footer)
	TextView   gvImgFooter;
	@Bind(R.id.homePage_autoView)
	MyAutoView homePageAutoView;
	@Bind(R.id.ll_gridview)
	LinearLayout     llGridview;
	@Bind(R.id.lv_img)
	MyListView       lvImg;
	@Bind(R.id.tv_jkq)
	TextView         tvJkq;
	@Bind(R.id.tv_name)
	TextView         tvName;
	@Bind(R.id.tv_name1)
	TextView         tvName1;
	@Bind(R.id.tv_p_price)
	TextView         tvPPrice;
	@Bind(R.id.tv_rule)
	TextView         tvRule;
	@Bind(R.id.tv_sales)
	TextView         tvSales;
	@Bind(R.id.tv_price)
	TextView         tvPrice;
	@Bind(R.id.tv_round1)
	TextView         tvRound1;
	@Bind(R.id.tv_round2)
	TextView         tvRound2;
	@Bind(R.id.tv_round3)
	TextView         tvRound3;
	@Bind(R.id.tv_step1)
	TextView         tvStep1;
	@Bind(R.id.tv_step2)
	TextView         tvStep2;
	@Bind(R.id.tv_step3)
	TextView         tvStep3;
	@Bind(R.id.tv_time1)
	TextView         tvTime1;
	@Bind(R.id.tv_unit)
	TextView         tvUnit;
	@Bind(R.id.time_bg)
	LinearLayout     timeBg;
	@Bind(R.id.time_img)
	SimpleDraweeView timeImg;
	@Bind(R.id.tv_tag)
	TextView         tvTag;
	@Bind(R.id.tv_time)
	TextView         tvTime;
	@Bind(R.id.tv_status)
	TextView         tvStatus;
	@Bind(R.id.layout_root)
	ScrollView       layoutRoot;
	@Bind(R.id.tag_img)
	ImageView        tagImg;
	/**
	 * These bottom-bar views are not bound by annotation; initBottomBar looks them up in
	 * bottomView, so they stay null until initViews has run.
	 */
	LinearLayout    tabBottom;
	LinearLayout    btnGroup;
	TextView        tvGroupPrice;
	TextView        tvGroupCount;
	TextView        tvSimplePrice;
	TextView        tvSimple;
	CountDown       countDown;
	String          providersName;
	/**
	 * Milliseconds until the end and start, measured against the server's system time; -1 means
	 * not yet bound or reset, and with -1 in endRemaining both purchase buttons ignore taps.
	 */
	long            endRemaining = -1;
	long            beginRemaining = -1;
	private String       providersGroupActivitiesId;
	private GroupBuyEntity groupBuy;
	private final int unset = -1;
	private ViewGroup bottomView;
	/**
	 * Set by the share button so the onResume that follows the return from sharing skips its
	 * reload, then cleared there.
	 */
	private boolean   shareClicked = false;

	/**
	 * Requests the detail for providersGroupActivitiesId; on success the new entity replaces
	 * groupBuy before it is bound, so onClick and the share button always see the latest data.
	 */
	private void loadDetail() {
		Map<String, String> query = new HashMap<>();
		query.put("providersGroupActivitiesId", providersGroupActivitiesId);
		final BaseHttpResponse response = new BaseHttpResponse() {

			@Override
			public Class getTargetDataClass() {
				return ProvidersGroupActivitiesEntity.class;
			}
		};
		ApiClient.request(ApiRequestCode.requestProvidersGroupActivitiesDetails, query, response, new HttpCallback() {

			@Override
			public void onHttpError(ErrorCode error, String message) {
				// The server message is compared as exact text; for this one message the page is
				// treated as loaded and drawn as expired instead of showing the refresh error.
				if (message.equals("没有找到您要查看的商品信息！")) {
					// Passes true only when no activity has ever been bound on this screen.
					refreshSuccess((groupBuy == null));
					showExpired();
				} else {
					refreshError(error, message);
				}
			}

			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				// Results that arrive after isBinded() turns false are dropped without touching
				// the views.
				if (isBinded()) {
					ProvidersGroupActivitiesEntity entity = (ProvidersGroupActivitiesEntity) response.getTarget();
					if (entity == null) {
						refreshSuccess((groupBuy == null));
					} else {
						groupBuy = entity.getProvidersGroupActivities();
						bindGroupBuy(groupBuy);
						refreshSuccess((groupBuy == null));
						// The bottom bar is GONE from initBottomBar until the first response that
						// carries an entity.
						tabBottom.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Paints exactly one of the three step circles and labels red and resets the other two to the
	 * normal tab color; a step outside 1 to 3 leaves all six views unchanged.
	 */
	private void setStepState(int step) {
		switch (step) {
			case 1:
				tvRound1.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_red_storke));
				tvRound1.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
				tvStep1.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
				tvRound2.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
				tvRound2.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				tvStep2.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				tvRound3.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
				tvRound3.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				tvStep3.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				break;
			case 2:
				tvRound1.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
				tvRound1.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				tvStep1.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				tvRound2.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_red_storke));
				tvRound2.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
				tvStep2.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
				tvRound3.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
				tvRound3.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				tvStep3.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				break;
			case 3:
				tvRound1.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
				tvRound1.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				tvStep1.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				tvRound2.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_black_storke));
				tvRound2.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				tvStep2.setTextColor(ContextCompat.getColor(App.context, R.color.main_bottom_tab_text_color_normal));
				tvRound3.setBackground(ContextCompat.getDrawable(App.context, R.drawable.round_red_storke));
				tvRound3.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
				tvStep3.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
				break;
		}
	}

	/**
	 * Also used by the recommendation grid, so one detail screen can open another for a different
	 * id.
	 */
	public static void launch(Context context, String providersGroupActivitiesId) {
		Intent intent = new Intent(context, GoodspDetailActivity.class);
		intent.putExtra("providersGroupActivitiesId", providersGroupActivitiesId);
		context.startActivity(intent);
	}

	@Override
	public int bringContentViewId() {
		return R.layout.activity_pgood_detail;
	}

	@Override
	public void initConstants() {

	}

	@Override
	public void initEvents() {
		// Must run after initBottomBar, because btnGroup and bottomView are null before it.
		tvRule.setOnClickListener(this);
		btnGroup.setOnClickListener(this);
		bottomView.findViewById(R.id.btn_simple).setOnClickListener(this);
		gvImgFooter.setOnClickListener(this);
		// The join button starts disabled; only bindGroupBuy enables it, and only while the
		// activity is running.
		btnGroup.setEnabled(false);
	}

	/**
	 * Draws the zeroed, gray, expired state and stops any countdown, but leaves beginRemaining and
	 * endRemaining as they were.
	 */
	private void showExpired() {
		tvTime.setText("0天00小时00分00秒");
		timeImg.setBackgroundColor(Color.parseColor("#999999"));
		timeBg.setBackgroundResource(R.drawable.gray_radius_bg);
		tagImg.setVisibility(View.VISIBLE);
		tvTag.setText("活动时间已过");
		btnGroup.setEnabled(false);
		btnGroup.setBackground(ContextCompat.getDrawable(App.context, R.drawable.gray_card_bg));
		cancelCountDown();
	}

	@Override
	public void initIntent() {
		providersGroupActivitiesId = getIntent().getStringExtra("providersGroupActivitiesId");
		// The provider name is read once here and later passed on to the list and order screens.
		providersName = Prefs.getString("providersName", null);
	}

	@Override
	public void initViews() {
		setBack(true);
		setTitle("商品详情");
		setRightButton(R.mipmap.icon_tuan_share, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sharing does nothing until an activity has been bound.
				if (groupBuy != null) {
					shareClicked = true;
					ShareHelper.share(GoodspDetailActivity.this, groupBuy.getActivitiesName(), groupBuy.getProvidersGroupActivitiesId(), groupBuy
							.getMainImg());
				}
			}
		});
		mTitleBar.setRightText("分享");
		attachRefresh((ViewGroup) layoutRoot.getParent(), layoutRoot, true, new RefreshLoadListener() {

			@Override
			public void onRefresh() {
				// Each pull refreshes both the detail and the recommendation grid.
				loadDetail();
				loadRecommend();
			}

			@Override
			public void onLoadMore() {

			}
		});
		// The header is added here, before bindGroupBuy gives lvImg an adapter, since older
		// Android versions reject addHeaderView after setAdapter.
		View headView = LayoutInflater.from(this).inflate(R.layout.include_group_img_head, null);
		lvImg.addHeaderView(headView);
		// The carousel keeps a 640:380 ratio to screen width; on a 1080-pixel-wide screen that is
		// 1080 × 380 / 640 = 641.25, truncated to 641.
		int height = (int) (ScreenUtil.getScreenWidth(App.context) * 380f / 640f);
		homePageAutoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		homePageAutoView.setNormalDrawable(ContextCompat.getDrawable(App.context, R.drawable.guide_indicator_gray));
		homePageAutoView.setSelectedDrawable(ContextCompat.getDrawable(App.context, R.drawable.guide_indicator_red));
		initBottomBar();
	}

	/**
	 * Fetches page 1 with four items for the provider id stored in Prefs; an empty or missing list
	 * hides the grid in bindList2.
	 */
	private void loadRecommend() {
		Map<String, String> query = new HashMap<>();
		query.put("currentIndex", "1");
		query.put("pageCount", "4");
		query.put("providersId", Prefs.getString("providersId", null));
		ApiClient.request(ApiRequestCode.requestMarvellousProvidersGroupActivities, query, new BaseHttpResponse() {
			@Override
			public Class getTargetDataClass() {
				return ProvidersGroupActivitiesListEntity.class;
			}
		}, new HttpCallback() {
			@Override
			public void onHttpSuccess(BaseHttpResponse response) {
				if (isBinded()) {
					ProvidersGroupActivitiesListEntity entity = (ProvidersGroupActivitiesListEntity) response.getTarget();
					if (entity != null) {
						bindList2(entity);
					}
				}
			}

			@Override
			public void onHttpError(ErrorCode error, String message) {
				// A failed recommendation load reports through the same refreshError path as a
				// failed detail load.
				refreshError(error, message);
			}
		});
	}

	/**
	 * The bar is added to the main screen with bottom gravity, so it floats over the scroll
	 * content instead of scrolling with it.
	 */
	private void initBottomBar() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM;
		bottomView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.tab_group_detail_bottom, null);
		addChildInMainScreen(bottomView, layoutParams);
		tabBottom = (LinearLayout) bottomView.findViewById(R.id.tab_bottom);
		btnGroup = (LinearLayout) bottomView.findViewById(R.id.btn_group);
		tvGroupPrice = (TextView) bottomView.findViewById(R.id.tv_group_price);
		tvGroupCount = (TextView) bottomView.findViewById(R.id.tv_group_count);
		tvSimplePrice = (TextView) bottomView.findViewById(R.id.tv_simple_price);
		tvSimple = (TextView) bottomView.findViewById(R.id.tv_simple);
		tabBottom.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.gv_img_footer:
				if (groupBuy != null) {
					GroupBuyListActivity.start(this, groupBuy.getProvidersId(), providersName);
				}
				break;
			case R.id.tv_rule:
				WebNavigator.openGroupRules(this);
				break;
			case R.id.btn_group:
				// Acts only when the activity has started and not ended; for example, begin
				// -3,600,000 and end 7,200,000 pass. Only bindGroupBuy puts values in this window,
				// and groupBuy is assigned before it runs, so groupBuy is non-null here.
				if (beginRemaining <= 0 && endRemaining >= 0) {
					// A result of "2" makes the tap do nothing, with no message.
					if (groupBuy.getResult().equals("2")) {
						return;
					}
					// Users who have already joined get a dismiss-only dialog instead of the join
					// screen.
					if (groupBuy.getIsParticipate().equals("1")) {
						showQueryDialog("温馨提示", "很抱歉,您已参加过此团购活动,无法继续下单,去逛逛其他活动吧!", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
							}
						}, "确定");
					}else {
						ParticipateGroupActivity.launch(this, providersGroupActivitiesId);
					}
				}
				break;
			case R.id.btn_simple:
				// Uses the same time window and result check as the join button.
				if (beginRemaining <= 0 && endRemaining >= 0) {
					if (groupBuy.getResult().equals("2")) {
						return;
					}
					// The order screen opens only through operateNeedLoginCheck, which receives it
					// as a Runnable.
					operateNeedLoginCheck(new Runnable() {
						@Override
						public void run() {
							TogetherOrderCreateActivity.launch(context, 14673, groupBuy.getProvidersId(), providersName, groupBuy, false, Integer.MAX_VALUE, false);
						}
					});
				}
				break;
		}
	}

	// Counts down either to the start of the activity or, once started, to its end.
	class CountDown extends CountDownHelper {
		/**
		 * Makes the time text visible as soon as a countdown is created, even before its first
		 * tick.
		 */
		public CountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			if (tvTime != null) {
				tvTime.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFinish() {
			// Waits 500 ms and then resets both remaining times to -1, so the buttons are inert
			// until loadOrRefresh rebinds and picks the next phase.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					beginRemaining = -1;
					endRemaining = -1;
					tvTime.setText("0天00小时00分00秒");
					tvTime.setTextColor(Color.parseColor("#999999"));
					loadOrRefresh();
				}
			}, 500);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (tvTime != null) {
				String formatted = DateFormatter.formatDuration(millisUntilFinished);
				SpannableStringBuilder fontStyle = new SpannableStringBuilder(String.format(formatted));
				fontStyle.setSpan(new ForegroundColorSpan(Color.BLACK), StringUtils.lastIndexOfSubstring(formatted, "天"), StringUtils
						.lastIndexOfSubstring(formatted, "天") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				fontStyle.setSpan(new ForegroundColorSpan(Color.BLACK), StringUtils.lastIndexOfSubstring(formatted, "小时"), StringUtils
						.lastIndexOfSubstring(formatted, "小时") + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				fontStyle.setSpan(new ForegroundColorSpan(Color.BLACK), StringUtils.lastIndexOfSubstring(formatted, "分"), StringUtils
						.lastIndexOfSubstring(formatted, "分") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				fontStyle.setSpan(new ForegroundColorSpan(Color.BLACK), StringUtils.lastIndexOfSubstring(formatted, "秒"), StringUtils
						.lastIndexOfSubstring(formatted, "秒") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				if (beginRemaining > 0) {
				}
				tvTime.setText(fontStyle);
			}
		}
	}

	/**
	 * Safe to call before any countdown exists; after cancel the field keeps the old instance
	 * until bindGroupBuy replaces it.
	 */
	private void cancelCountDown() {
		if (countDown != null) {
			countDown.cancel();
		}
	}

	/**
	 * Fills the whole page from one entity. Its order matters: the status colors set first are
	 * overwritten by the time-window checks that follow, and the join button's enabled state is
	 * decided last from beginRemaining and endRemaining.
	 */
	public void bindGroupBuy(GroupBuyEntity groupBuy) {
		tvName.setText(groupBuy.getActivitiesName());
		tvTime1.setText(StringUtils.toHalfWidth("活动时间:" + TimeFormatter.format(TimeFormatter.parse(groupBuy.getBeginDateTime(), "yyyy-MM-dd HH:mm:ss"),
				"yyyy年MM月dd日 HH:mm") + "-" + TimeFormatter.format(TimeFormatter.parse(groupBuy.getEndDateTime(), "yyyy-MM-dd HH:mm:ss"),
				"yyyy年MM月dd日 HH:mm")));
		tvName1.setText(StringUtils.toHalfWidth("活动介绍:" + groupBuy.getActivitiesIntroduce()));
		tvUnit.setText(groupBuy.getEachNumber() + groupBuy.getUnit() + "/件");
		tvPPrice.setText("拼团价:￥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(groupBuy.getGroupPurchasePrice()))).doubleValue(),
				2) + "/件");
		tvPrice.setText("市场价:￥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(groupBuy.getMarketPrice()))).doubleValue(), 2));
		if (StringUtils.isNotEmpty(groupBuy.getSoldNumber())) {
			tvSales.setText(groupBuy.getSoldNumber() + "件已售");
		} else {
			tvSales.setText("0件已售");
		}
		tvStatus.setVisibility(View.VISIBLE);
		ImageLoader.setBackgroundDrawable(timeBg, ContextCompat.getDrawable(App.context, R.drawable.red_radius_bg));
		timeImg.setBackgroundColor(ContextCompat.getColor(App.context, R.color.colorRedStorke));

		// Result "0" draws green and highlights the shortfall count. For lack "12" the text is
		// "差12件" and the highlight covers indices 1 to 3, exactly the digits.
		if (groupBuy.getResult().equals("0")) {
			timeImg.setBackgroundColor(Color.parseColor("#19c064"));
			timeBg.setBackgroundResource(R.drawable.green_radius_bg);
			tvStatus.setText("差" + groupBuy.getLackNumber() + "件");
			StringUtils.highlightText(tvStatus, 1, groupBuy.getLackNumber().length() + 1, Color.parseColor("#ed5050"));
		} else if (groupBuy.getResult().equals("1") || groupBuy.getResult().equals("3")) {
			timeImg.setBackgroundColor(Color.parseColor("#ed5050"));
			timeBg.setBackgroundResource(R.drawable.red_radius_bg);
			tvStatus.setText("已成团");
			tvTag.setText("");
			tvTag.setVisibility(View.GONE);
		} else {
			tvTag.setVisibility(View.VISIBLE);
			timeImg.setBackgroundColor(Color.parseColor("#999999"));
			timeBg.setBackgroundResource(R.drawable.gray_radius_bg);
			tvStatus.setText("差" + groupBuy.getLackNumber() + "件");
			btnGroup.setEnabled(false);
			btnGroup.setBackground(ContextCompat.getDrawable(App.context, R.drawable.gray_card_bg));
		}
		// Both remaining times use the server's system time, not the device clock. With begin
		// 10:00, system 09:30 and end 12:00, beginRemaining is 1,800,000 and endRemaining is
		// 9,000,000.
		endRemaining = DateFormatter.parseDateTimeMillis(groupBuy.getEndDateTime()) - DateFormatter.parseDateTimeMillis(groupBuy.getSystemTime());
		beginRemaining = DateFormatter.parseDateTimeMillis(groupBuy.getBeginDateTime()) - DateFormatter.parseDateTimeMillis(groupBuy.getSystemTime());

		if (TimeFormatter.isAfter(groupBuy.getEndDateTime(), groupBuy.getSystemTime())) {
			tagImg.setVisibility(View.GONE);
			if (groupBuy.getResult().equals("0") && endRemaining > 0) {
				tvTag.setText("未成团,活动时间未到,您可以继续参团购买");
			} else if (groupBuy.getResult().equals("1") || groupBuy.getResult().equals("3") && endRemaining > 0) {
				tvTag.setText("已成团,活动时间未到,您可以继续参团购买");
			}
		} else {
			tagImg.setVisibility(View.VISIBLE);
			tvTag.setText("活动时间已过");
		}
		// Participants see step 2 while the activity runs, and after it ends step 3 if the group
		// formed ("1" or "3"), else step 2; non-participants always see step 1.
		if (groupBuy.getIsParticipate().equals("1")) {
			if (endRemaining > 0) {
				setStepState(2);
			} else {
				if (groupBuy.getResult().equals("1") || groupBuy.getResult().equals("3")) {
					setStepState(3);
				} else {
					setStepState(2);
				}
			}
		} else {
			setStepState(1);
		}
		// The old countdown is cancelled first, so a refresh never leaves two timers writing to
		// tvTime.
		cancelCountDown();
		// Counts down to the start while it is in the future, otherwise to the end; when both are
		// at or below zero no countdown starts.
		if (beginRemaining > 0) {
			tvJkq.setVisibility(View.VISIBLE);
			timeImg.setBackgroundColor(Color.parseColor("#999999"));
			timeBg.setBackgroundResource(R.drawable.gray_radius_bg);
			countDown = new CountDown(beginRemaining, 1000);
			countDown.start();
		} else if (endRemaining > 0) {
			tvJkq.setVisibility(View.GONE);
			tvTime.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
			countDown = new CountDown(endRemaining, 1000);
			countDown.start();
		}
		// An endRemaining of exactly 0 still counts as running and enables the button.
		if (beginRemaining <= 0 && endRemaining >= 0) {
			btnGroup.setEnabled(true);
			btnGroup.setBackground(ContextCompat.getDrawable(App.context, R.drawable.red_card_bg2));
		} else {
			btnGroup.setEnabled(false);
			btnGroup.setBackground(ContextCompat.getDrawable(App.context, R.drawable.gray_card_bg));
			timeImg.setBackgroundColor(Color.parseColor("#999999"));
			timeBg.setBackgroundResource(R.drawable.gray_radius_bg);
			// Before the start, the status line is hidden and the countdown stays red; after the
			// end the time turns gray.
			if (beginRemaining > 0) {
				tvTime.setTextColor(ContextCompat.getColor(App.context, R.color.colorRed));
				tvStatus.setVisibility(View.GONE);
			} else {
				tvTime.setTextColor(Color.parseColor("#999999"));
			}
		}
		// A null or empty image list hides the detail image list entirely.
		if (groupBuy.getRelevantImages() != null && groupBuy.getRelevantImages().size() > 0) {
			lvImg.setVisibility(View.VISIBLE);
			PGoodsImgAdapter adapter = new PGoodsImgAdapter(this, groupBuy.getRelevantImages());
			lvImg.setAdapter(adapter);
		} else {
			lvImg.setVisibility(View.GONE);
		}
		tvGroupPrice.setText("￥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(groupBuy.getGroupPurchasePrice()))).doubleValue(),
				2) + "/件");
		tvGroupCount.setText("(" + groupBuy.getMinimumNumber() + "件团)");
		tvSimplePrice.setText(
				"￥" + NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.valueOf(ParseUtils.toDoubleOrZero(groupBuy.getAlonePurchasePrice()))).doubleValue(), 2) + "/件");
		// With a single main image the indicator dots are hidden. The roll time of -1 and the
		// stopped timer leave the carousel still until the user swipes.
		ArrayList imgs = new ArrayList<>();
		for (int i = 0; i < groupBuy.getMainImg().size(); i++) {
			imgs.add(i, groupBuy.getMainImg().get(i));
		}
		if (imgs.size() == 1) {
			homePageAutoView.hideIndicator();
		}
		homePageAutoView.setAutoRollTime(-1L);
		homePageAutoView.setDataForUrl(imgs);
		homePageAutoView.stopTimer();
	}

	/**
	 * Shows the grid only when the list has items. Each click uses the tapped position to read the
	 * id from the same list the adapter shows.
	 */
	public void bindList2(final ProvidersGroupActivitiesListEntity listEntity) {
		if (listEntity.getProvidersGroupActivitiesList() != null && listEntity.getProvidersGroupActivitiesList().size() > 0) {
			llGridview.setVisibility(View.VISIBLE);
			for (int i = 0; i < listEntity.getProvidersGroupActivitiesList().size(); i++) {
				PGoodsAdapter adapter = new PGoodsAdapter(this, listEntity.getProvidersGroupActivitiesList());
				gvImg.setAdapter(adapter);
			}
			gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					launch(GoodspDetailActivity.this, listEntity.getProvidersGroupActivitiesList().get(position).getProvidersGroupActivitiesId());
				}
			});
		} else {
			llGridview.setVisibility(View.GONE);
		}
	}

	@Override
	public void setupData() {
		setRefreshPageBackground(R.color.app_bg);
	}

	@Override
	protected void onDestroy() {
		// The carousel timer is stopped only if running, and the countdown is cancelled, so
		// neither keeps firing after the screen is destroyed.
		if (homePageAutoView.getTimerIsRun()) {
			homePageAutoView.stopTimer();
		}
		cancelCountDown();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stops the carousel timer while paused; the countdown keeps running, and onResume
		// replaces it through the reload.
		if (homePageAutoView.getTimerIsRun()) {
			homePageAutoView.stopTimer();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Coming back from sharing skips the reload once; any other resume, the first one
		// included, clears both remaining times and reloads.
		if (shareClicked) {
			shareClicked = false;
		} else {
			beginRemaining = -1;
			endRemaining = -1;
			loadOrRefresh();
		}
		super.onResume();
	}
}
