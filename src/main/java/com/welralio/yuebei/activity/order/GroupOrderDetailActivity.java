/*
 * Shows one group-purchase order and lets the user pay, cancel or confirm receipt of it. The order
 * id comes in through a serialized LaunchParam, and pull-to-refresh or setupData asks
 * GroupOrderPresenter to load the order. The loaded order comes back through bindOrder, which
 * fills the views, picks buttons and hints by status and starts a payment countdown for unpaid
 * orders. Paying, cancelling and confirming each end by calling setupData, so the screen reloads
 * from the server. The timers and the payment manager are released in onDestroy.
 */
package com.welralio.yuebei.activity.order;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.startup.App;
import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.StringUtils;
import com.welralio.paylib.common.callback.PayCallback;
import com.welralio.paylib.common.callback.PayResponse;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayResult;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.haolinju.ParticipateGroupActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.community.ClearNotificationEvent;
import com.welralio.yuebei.event.community.CommunityCountEvent;
import com.welralio.yuebei.event.order.OrderStatusEvent;
import com.welralio.yuebei.entity.order.OrderOperationData;
import com.welralio.yuebei.entity.order.PinGroupOrderEntity;
import com.welralio.yuebei.entity.order.ProvidersGroupOrderEntity;
import com.welralio.yuebei.fragment.common.PayDialogFragment;
import com.welralio.yuebei.order.GroupOrderPresenter;
import com.welralio.yuebei.util.OrderUtil;
import com.welralio.paylib.common.e.PayManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class GroupOrderDetailActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.group_order_status)
	TextView groupOrderStatus;
	@Bind(R.id.group_order_time)
	TextView groupOrderTime;
	@Bind(R.id.group_order_consignor)
	TextView groupOrderConsignor;
	@Bind(R.id.group_order_contactPhone)
	TextView groupOrderContactPhone;
	@Bind(R.id.group_order_address)
	TextView groupOrderAddress;
	@Bind(R.id.group_order_payment)
	TextView groupOrderPayment;
	@Bind(R.id.group_order_image)
	SimpleDraweeView groupOrderImage;
	@Bind(R.id.group_order_activitiesIntroduce)
	TextView groupOrderActivitiesIntroduce;
	@Bind(R.id.group_order_groupPurchasePrice)
	TextView groupOrderGroupPurchasePrice;
	@Bind(R.id.group_order_marketPrice)
	TextView groupOrderMarketPrice;
	@Bind(R.id.group_order_eachNumber)
	TextView groupOrderEachNumber;
	@Bind(R.id.group_order_minimumNumber)
	TextView groupOrderMinimumNumber;
	@Bind(R.id.group_order_orderId)
	TextView groupOrderOrderId;
	@Bind(R.id.group_order_detail)
	TextView groupOrderDetail;
	@Bind(R.id.group_order_cancle)
	TextView groupOrderCancle;
	@Bind(R.id.group_order_pay)
	TextView groupOrderPay;
	@Bind(R.id.group_order_btnlayout)
	LinearLayout groupOrderBtnlayout;
	@Bind(R.id.group_order_querydelivery)
	TextView groupOrderQuerydelivery;
	@Bind(R.id.group_order_btnlayout2)
	LinearLayout groupOrderBtnlayout2;
	@Bind(R.id.order_payment_layout)
	LinearLayout orderPaymentLayout;
	@Bind(R.id.layout_root)
	ScrollView scrollView;
	@Bind(R.id.group_order_alonePurchasePrice)
	TextView groupOrderAlonePurchasePrice;

	/**
	 * Holds the single payment countdown. bindOrder cancels it before each rebind so two timers
	 * never update the same views.
	 */
	private PaymentCountDownTimer paymentTimer;
	private DeliveryCountDownTimer deliveryTimer;

	/**
	 * Created in initConstants and set to null in onDestroy. It loads the order and reports back
	 * through bindOrder.
	 */
	private GroupOrderPresenter presenter;

	/**
	 * Read from the launch intent. Its orderId is the key for every load, cancel, receipt and
	 * payment request.
	 */
	private LaunchParam launchParam;

	/**
	 * When param is null no extra is put, so initIntent reads a null LaunchParam.
	 */
	public static void start(Context context, LaunchParam param) {
		Intent intent = new Intent(context, GroupOrderDetailActivity.class);
		if (param != null) {
			intent.putExtra("EXTRA_LAUNCHER_PARAM", param);
		}
		context.startActivity(intent);
	}

	/**
	 * Stays 0 unless the launching intent carried NOTIFI_ID. A nonzero value marks a launch from a
	 * notification.
	 */
	private int notifiId;
	private String notifiType;
	/**
	 * The last order passed to bindOrder. It is null until the first load finishes, which
	 * setupData uses to choose between a first load and a refresh.
	 */
	private PinGroupOrderEntity order;

	@Override
	public int bringContentViewId() {
		return R.layout.activity_group_order_detail;
	}

	@Override
	public void initConstants() {
		presenter = new GroupOrderPresenter();
		presenter.attachView(this);

		// Cancels the notification by the tag and id it was posted with. It then posts events that
		// reset the community count to 0 and clear notifications of kind "2".
		if (notifiId != 0) {
			NotificationManager manager = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(notifiType, notifiId);
			EventBus.getDefault().post(new CommunityCountEvent(0));
			EventBus.getDefault().post(new ClearNotificationEvent("2", 0));
		}
	}

	@Override
	public void initEvents() {
		groupOrderCancle.setOnClickListener(this);
		groupOrderPay.setOnClickListener(this);
		groupOrderQuerydelivery.setOnClickListener(this);
		groupOrderDetail.setOnClickListener(this);
	}

	@Override
	public void initIntent() {
		if (getIntent() != null) {
			launchParam = (LaunchParam) getIntent().getSerializableExtra("EXTRA_LAUNCHER_PARAM");
			notifiId = getIntent().getIntExtra("NOTIFI_ID", 0);
			notifiType = getIntent().getStringExtra("NOTIFI_TYPE");
		}
	}

	@Override
	public void initViews() {
		operateNeedLoginCheck(new Runnable() {

			@Override
			public void run() {

			}
		});
		setBack(true);
		setTitle("");
		// Refresh wraps the scroll view inside its parent. Each refresh reloads the order by
		// launchParam.orderId, and load-more does nothing because there is only one order.
		attachRefresh((ViewGroup) scrollView.getParent(), scrollView, true, new RefreshLoadListener() {

			@Override
			public void onRefresh() {
				presenter.loadGroupOrderDetail(launchParam.orderId);
			}

			@Override
			public void onLoadMore() {
			}
		});
		// Both button bars share one bottom-aligned params object and are moved into the main
		// screen. This keeps them pinned below the scrolling content, and bindOrder toggles which
		// one is visible.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		addChildInMainScreen(groupOrderBtnlayout, params);
		addChildInMainScreen(groupOrderBtnlayout2, params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A result for request code 1 reloads the order, whatever the result code.
		case 1:
			onRefresh();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.group_order_detail://商品详情
			if (order != null) {
				ParticipateGroupActivity.launchByOrder(context, order.getOrderId());
			}
			break;
			case R.id.group_order_cancle:
			cancelOrder();
			break;
			case R.id.group_order_pay:
			// The dialog is shown first and its callback is attached afterwards. Only the
			// selection callback drives the payment.
			final PayDialogFragment payDialog = PayDialogFragment.newInstance("http://api.pay.example/pay-web/payCallBack_alipay_forGroupOrder.jsp", "http://api.pay.example/pay-web/payCallBack_alipay_forGroupOrder.jsp",R.layout.list_item_together_pay_type);
			payDialog.show(getSupportFragmentManager(), "");
			payDialog.setPayCallback(new PayDialogFragment.PayTypeCallback() {

				@Override
				public void onPayTypeSelected(String type) {
					// Only the last character of the selected type is kept. For example, a type
					// ending in "4" becomes "4" and selects payChannels index 1, while 3 and 5
					// select indexes 0 and 2.
					type = type.substring(type.length()-1);
					payDialog.dismiss();
					PayManager.getInstance(activity).initPaySdk("http://api.pay.example/pay-web/payCallBack_alipay_forGroupOrder.jsp", "http://api.pay.example/pay-web/payCallBack_weiXin_forGroupOrder.jsp");
					PayChannel payChannel = null;
					if (type != null && !type.isEmpty()) {
						switch (Integer.valueOf(type)) {
							case 3: payChannel = PayManager.payChannels.get(0);break;
							case 4: payChannel = PayManager.payChannels.get(1); break;
							case 5: payChannel = PayManager.payChannels.get(2); break;
							case 23: payChannel = PayManager.payChannels.get(0); break;
							case 24: payChannel = PayManager.payChannels.get(1); break;
							// Any other value falls back to the first channel.
							default: payChannel = PayManager.payChannels.get(0); ;break;
						}
					}
					PayCallback payCallback = new PayCallback() {

						@Override
						public void onResult(PayResponse response) {
							// Each outcome clears the progress dialog and releases the pay
							// manager. Only SUCCESS reloads the order so the new status is shown.
							dismissProgressDialog();
							PayResult payResult = (PayResult) response;
							if ("SUCCESS".equals(payResult.getResult())) {
								showToast("支付成功");
								setupData();
							} else if ("CANCEL".equals(payResult.getResult())) {
								showToast("支付取消");
							} else if ("FAIL".equals(payResult.getResult())) {
								showToast("支付失败，原因：" + payResult.getDetailInfo());
							} else if ("UNKNOWN".equals(payResult.getResult())) {
								showToast("支付状态未知");
							} else {
								showToast("支付状态不合法");
							}
							PayManager.release();
						}
					};
					// The trimmed one-character type is sent along with the channel and the order
					// id.
					PayManager.payGroupOrder(payChannel, launchParam.orderId, type, payCallback);
				}
			});
			break;
			case R.id.group_order_querydelivery:
			confirmReceipt();
			break;
		default:
			break;
		}
	}

	/**
	 * Counts down the time left to pay an unpaid order. It writes the remaining time into the hint
	 * and into the pay button's label.
	 */
	class PaymentCountDownTimer extends CountDownTimer {

		public PaymentCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			// The hint is made visible as soon as the timer is built, before the first tick.
			if (groupOrderTime != null) {
				groupOrderTime.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void onFinish() {
			// At zero the order is reloaded so the server's status for the expired order replaces
			// the countdown.
			if (!isFinishing()) {
				setupData();
			}
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public void onTick(long millisUntilFinished) {
			if (groupOrderTime != null) {
				// Formatting in GMT makes the millisecond count print as a duration and not a
				// clock time. For example, 570000 ms prints as "09:30". Since the window is 15
				// minutes, mm:ss is always wide enough.
				SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
				formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
				String time = formatter.format(millisUntilFinished);
				groupOrderTime.setText(String.format("订单为您保留%s，过时将会被自动取消", time));
				SpannableString spannableString = new SpannableString(groupOrderTime.getText().toString());
				ForegroundColorSpan fSpan = new ForegroundColorSpan(getResources().getColor(R.color.red));
				// The text's prefix 订单为您保留 is 6 characters, so the red span starts right after it
				// and covers exactly the time digits, for example "09:30" at indexes 6 to 11.
				int SpanIndex = 6;
				spannableString.setSpan(fSpan, SpanIndex, SpanIndex + time.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				groupOrderTime.setText(spannableString);

				groupOrderPay.setText(String.format("立即支付(%s)", time));

			}
		}

	}

	/**
	 * Formats the remaining time with DateFormatter.formatDurationCn into a delivery-time message,
	 * and reloads the order when finished unless the activity is closing.
	 */
	class DeliveryCountDownTimer extends CountDownTimer {

		protected DeliveryCountDownTimer() {
			super(0, 0);
		}

		GroupOrderDetailActivity activity;

		@Override
		public void onFinish() {
			if (!activity.isFinishing()) {
				activity.setupData();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (activity.groupOrderTime != null) {
				String time = DateFormatter.formatDurationCn(millisUntilFinished);
				activity.groupOrderTime.setText(String.format("我们将于%s时间送达。", time));
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Timers are cancelled so that no tick or finish touches views or reloads data after the
		// activity is gone.
		if (paymentTimer != null) {
			paymentTimer.cancel();
		}
		if (deliveryTimer != null) {
			deliveryTimer.cancel();
		}
		PayManager.release();// 释放回调资源
		// Detaching before nulling stops the presenter from calling bindOrder on a destroyed
		// screen.
		presenter.detachView();
		presenter = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Clears any progress dialog left open by a payment flow that returned control to this
		// screen.
		dismissProgressDialog();
		super.onResume();
	}

	@Override
	public void setupData() {
		// Passes true while no order has been bound, and false for every reload after that.
		loadOrRefresh(order == null);
	}

	@Override
	protected String statisticsPageName() {
		return "";
	}

	/**
	 * Fills every view from one loaded order, then resets and rebuilds the status area. Views that
	 * a status does not set are left hidden or empty. The status is broadcast at the end so other
	 * screens can update the same order.
	 */
	public void bindOrder(PinGroupOrderEntity value) {
		order = value;
		refreshSuccess(value == null);
		groupOrderStatus.setText(OrderUtil.getPinGroupStatusText(value));
		groupOrderConsignor.setText(StringUtils.isNotEmpty(value.getConsignor()) ? value.getConsignor() : "");// 收货人
		groupOrderContactPhone.setText(StringUtils.isNotEmpty(value.getContactPhone()) ? value.getContactPhone() : "");// 收货人联系方式
		groupOrderAddress.setText(StringUtils.isNotEmpty(value.getAddress()) ? value.getAddress() : "");// 收货人地址
		groupOrderPayment.setText(value.getPaymentName());// 支付方式
		ProvidersGroupOrderEntity providersGroupOrderInfo = value.getProvidersGroupOrderInfo();
		groupOrderActivitiesIntroduce
				.setText(StringUtils.isNotEmpty(providersGroupOrderInfo.getActivitiesName()) ? providersGroupOrderInfo.getActivitiesName() : "");
		ImageLoader.load(providersGroupOrderInfo.getMainImg().get(0), groupOrderImage);
		// Category "1" shows the group price, and any other category shows the single-buyer price.
		if (value.getOrderCategory().equals("1")) {// 团购的价格 orderCategory = 1 是团购
			groupOrderAlonePurchasePrice.setText(StringUtils.isNotEmpty(providersGroupOrderInfo.getGroupPurchasePrice()) ? providersGroupOrderInfo
					.getGroupPurchasePriceDisplay() : "");
		} else {// 独购价格
			groupOrderAlonePurchasePrice.setText(StringUtils.isNotEmpty(providersGroupOrderInfo.getAlonePurchasePrice()) ? providersGroupOrderInfo
					.getAlonePurchasePriceDisplay() : "");
		}
		groupOrderEachNumber.setText(StringUtils.isNotEmpty(value.getQuantity()) ? value.getQuantity() + "" : "");// 购买数量
		groupOrderMinimumNumber.setText(StringUtils.isNotEmpty(providersGroupOrderInfo.getMinimumNumber()) ? providersGroupOrderInfo.getMinimumNumber()
				+ "" : "");
		String marketvalue = "";
		// The unit price for the category times the quantity, as whole numbers. For example,
		// quantity "3" and price "2500" give "7500", which is then passed with divisor "1000" and
		// two decimals for display.
		if (value.getOrderCategory().equals("1")) {// 单价*数量
			marketvalue = String.valueOf(Integer.parseInt(value.getQuantity()) * Integer.parseInt(providersGroupOrderInfo.getGroupPurchasePrice()));
		} else {
			marketvalue = String.valueOf(Integer.parseInt(value.getQuantity()) * Integer.parseInt(providersGroupOrderInfo.getAlonePurchasePrice()));
		}
		groupOrderMarketPrice.setText("" + MoneyFormatter.divideAndFormat(marketvalue, "1000", 2, "%.2f"));
		String total = "";
		// The amount paid is the price minus the voucher. For example, price "5000" and voucher
		// "1000" give "4000", and with no voucher the price is used unchanged.
		if (StringUtils.isNotEmpty(value.getVouchersMoney())) {// 实际支付价格 = 总金额-代金券
			total = String.valueOf(Integer.parseInt(value.getPrice()) - Integer.parseInt(value.getVouchersMoney()));
		} else {
			total = value.getPrice();
		}
		groupOrderGroupPurchasePrice.setText("" + MoneyFormatter.divideAndFormat(total, "1000", 2, "%.2f"));
		groupOrderOrderId.setText(StringUtils.isNotEmpty(value.getOrderId()) ? value.getOrderId() : "");// 订单编号

		// If either time fails to parse, this stays 0. An unpaid order then gets a zero-length
		// countdown that finishes at once and reloads.
		long remainingPayMillis = 0;
		try {
			long createTime = DateFormatter.parseDateTimeMillis(value.getCreateTime());
			long systemTime = DateFormatter.parseDateTimeMillis(value.getSystemTime());
			// Server time is used, not the device clock, so a wrong phone clock does not change
			// the deadline.
			remainingPayMillis = getRemainingMillis(createTime, systemTime);// 以服务器时间为基准计算下单后15分钟内的剩余支付时间
		} catch (Exception e) {
			e.printStackTrace();
		}
		// All buttons, the detail link and the hint are reset first, so a status change between
		// reloads leaves no stale controls behind.
		groupOrderBtnlayout.setVisibility(View.GONE);
		groupOrderBtnlayout2.setVisibility(View.GONE);
		groupOrderDetail.setVisibility(View.GONE);
		groupOrderTime.setText("");
		if (paymentTimer != null) {
			paymentTimer.cancel();
		}
		// Only group orders (category "1") get the product-detail link, in the statuses that show
		// it. Statuses 5, 6, 7, 8 and 10 only set hint text, plus hiding the payment row for 10.
		switch (value.getStatusAsInt()) {
		case PinGroupOrderEntity.STATUS_ZHUJIAN:
			if (value.getOrderCategory().equals("1")) {
				groupOrderDetail.setVisibility(View.VISIBLE);
			}
			break;
		case PinGroupOrderEntity.STATUS_WAIT_QUERY:
			groupOrderTime.setText("商家如在12小时内未接单，系统将自动退单");
			break;
		case PinGroupOrderEntity.STATUS_DELIVERING:
			groupOrderBtnlayout2.setVisibility(View.VISIBLE);
			if (value.getOrderCategory().equals("1")) {
				groupOrderDetail.setVisibility(View.VISIBLE);
			}
			groupOrderTime.setText("您的订单我们已经收到，将在1-3日内送达！");
			break;
		case PinGroupOrderEntity.STATUS_ARRIVE:
			groupOrderBtnlayout2.setVisibility(View.VISIBLE);
			if (value.getOrderCategory().equals("1")) {
				groupOrderDetail.setVisibility(View.VISIBLE);
			}
			groupOrderTime.setText("您的订单我们已经收到，将在1-3日内送达！");
			break;
		case PinGroupOrderEntity.STATUS_COMPLETE:
			if (value.getOrderCategory().equals("1")) {
				groupOrderDetail.setVisibility(View.VISIBLE);
			}
			break;
		case 5:// 件数不足,超时退款
			groupOrderTime.setText("件数不足，超时退款");
			break;
		case 6:// 商家未接单，系统自动退单
			groupOrderTime.setText("商家未接单系统自动退单");
			break;
		case 7:
			if (value.getOrderCategory().equals("1")) {
				groupOrderDetail.setVisibility(View.VISIBLE);
			}
			groupOrderTime.setText("最终以银行到账为准");
			break;
		case 8:// 退款成功
			if (value.getOrderCategory().equals("1")) {
				groupOrderDetail.setVisibility(View.VISIBLE);
			}
			groupOrderTime.setText("最终以银行到账为准");
			break;
		case 9:// 未付款
			// Unpaid orders count down the rest of the 15-minute window in one-second ticks. They
			// show the pay and cancel bar and hide the payment-method row, since nothing is paid
			// yet.
			paymentTimer = new PaymentCountDownTimer(remainingPayMillis, 1000);
			paymentTimer.start();
			groupOrderBtnlayout.setVisibility(View.VISIBLE);
			orderPaymentLayout.setVisibility(View.GONE);
			break;
		case 10:// 超过支付时间，系统自动取消
			groupOrderTime.setText("用户未支付,系统自动取消！");
			orderPaymentLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Posted for every bound order, using the launch order id and the numeric status as a
		// string.
		EventBus.getDefault().post(new OrderStatusEvent(launchParam.orderId, String.valueOf(value.getStatusAsInt())));
	}

	/**
	 * Asks for confirmation, then sends the receive request for this order. On success it reloads
	 * so the new status and buttons appear, and a server refusal shows the server's message.
	 */
	private void confirmReceipt() {
		showQueryDialog("您确定要收货吗，确认了钱就是哥的了", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showProgressDialog("");
				Map<String, String> param = new HashMap<String, String>();
				param.put("orderId", launchParam.orderId);
				ApiClient.request(ApiRequestCode.requestReceivingProvidersGroupOrder, param, new BaseHttpResponse() {

					@Override
					public Class getTargetDataClass() {
						return OrderOperationData.class;
					}
				}, new HttpCallback() {

					@Override
					public void onHttpError(ErrorCode errorCode, String msg) {
						dismissProgressDialog();
						showToast(msg);
					}

					@Override
					public void onHttpSuccess(BaseHttpResponse response) {
						// When the view is no longer bound, the response is ignored and no dialog
						// or toast is touched.
						if (isBinded()) {
							dismissProgressDialog();
							OrderOperationData data = (OrderOperationData) response.getTarget();
							if (data.isSuccess()) {
								showToast("确认收货成功");
								GroupOrderDetailActivity.this.setupData();
							} else {
								showToast(response.getErrorMsg());
							}
						}
					}
				});
			}
		}, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
	}

	/**
	 * Asks for confirmation, then sends the cancel request for this order. On success it reloads
	 * first and then shows the toast, and on failure it shows the server's error message.
	 */
	private void cancelOrder() {
		showQueryDialog("您是否需要取消订单？", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showProgressDialog("正在取消订单");
				Map<String, String> param = new HashMap<String, String>();
				param.put("orderId", launchParam.orderId);
				ApiClient.request(ApiRequestCode.requestCancelProvidersMenuOrder, param, new BaseHttpResponse() {

					@Override
					public Class getTargetDataClass() {
						return OrderOperationData.class;
					}
				}, new HttpCallback() {

					@Override
					public void onHttpError(ErrorCode errorCode, String msg) {
						dismissProgressDialog();
						showToast(msg);
					}

					@Override
					public void onHttpSuccess(BaseHttpResponse response) {
						dismissProgressDialog();
						OrderOperationData data = (OrderOperationData) response.getTarget();
						if (data.isSuccess()) {
							GroupOrderDetailActivity.this.setupData();
							showToast("取消订单成功");
						} else {
							showToast(response.getErrorMsg());
						}
					}
				});
			}
		}, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

	/**
	 * The deadline is creation time plus 15 minutes, measured against the server's current time.
	 * For example, created at 10:00:00 with server time 10:05:30 gives 570000 ms. Any result at or
	 * past the deadline is clamped to 0, never negative.
	 */
	public long getRemainingMillis(long createTimeMillis, long systemTimeMillis) {
		long expiresMillis = 0;
		Calendar calendar = Calendar.getInstance();
		Date createTime = new Date(createTimeMillis);
		calendar.setTime(createTime);
		calendar.add(Calendar.MINUTE, 15);
		expiresMillis = calendar.getTime().getTime();
		long remainingMillis = expiresMillis - systemTimeMillis;
		return (remainingMillis > 0) ? remainingMillis : 0;
	}

	/**
	 * Serializable so it can travel as the EXTRA_LAUNCHER_PARAM intent extra.
	 */
	public static class LaunchParam implements Serializable {
		public String orderId;
	}
}
