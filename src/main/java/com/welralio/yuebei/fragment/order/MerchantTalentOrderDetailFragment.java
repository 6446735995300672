/*
 * Shows the merchant's view of one talent-service order, filling a bound layout from the
 * TalentServiceOrderDetail passed in the fragment arguments. setupData resets the status-dependent
 * views and maps the server status code to OrderStatus. It then computes a countdown from the
 * processing time and the server time, and lets updateStatusViews set the status text, prompt,
 * sections and bottom buttons for that state. After that it fills the fixed order fields and click
 * handlers. Accept and confirm-return call the presenter of the hosting TalentOrderDetailActivity,
 * so the fragment must live in that activity, and a finished countdown calls that activity's
 * setupData.
 */
package com.welralio.yuebei.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.im.ConversationActivity;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.activity.master.ServiceListActivity;
import com.welralio.yuebei.activity.order.MasterOrderPriceChangeActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderRebackDetailActivity;
import com.welralio.yuebei.activity.order.OrderRejectActivity;
import com.welralio.yuebei.activity.order.ReturnDoucumentsActivity;
import com.welralio.yuebei.activity.order.TalentOrderDetailActivity;
import com.welralio.yuebei.entity.master.TalentServiceOrderDetail;
import com.welralio.yuebei.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.Date;

/**
 * 商家技能订单详情
 */
public class MerchantTalentOrderDetailFragment extends BaseFragment {

	/**
	 * States the screen can show; setStatusFromCode maps server string codes onto them, and
	 * several codes can share one value.
	 */
	public enum OrderStatus {//订单状态的枚举
		toBePaid,//待支付
		toBeOrder,//待接单
		confirmBylogistics,//已发货待确认
		confirmBynonelogistics,//已服务待确认
		confirmOnlyCash,//买家申请仅退款
		confirmOnlyCashAndComm,//买家申请退货退款
		confirmOnlyCashAndCommAgree,//已同意买家申请退货退款
		confirmOnlyCashAndCommSend,//已退货待确认
		timeoutByMerchant,//接单超时退款中
		refundOnlyCash,//商家同意仅退款
		refundOnlyCashAndComm,//商家同意退货退款
		orderSuccess,//订单完成
		timeoutFinish,//接单超时系统关闭订单
		refundFinish,//服务已关闭
		refuseOrder,//卖家拒单
	}

	/**
	 * Cancel and confirm are reset to visible by resetStatusViews; their text and click handlers
	 * are then set per state in updateStatusViews.
	 */
	@Bind(R.id.talent_order_cancle_tv)
	TextView talentOrderCancleTv;//取消按钮
	@Bind(R.id.talent_order_confirm_tv)
	TextView talentOrderConfirmTv;//确认按钮

	@Bind(R.id.talent_order_tele_tv)
	TextView talentOrderTeleTv;//电话下单按钮

	@Bind(R.id.talent_order_status_tv)
	TextView talentOrderStatusTv;//订单状态文本

	@Bind(R.id.talent_order_prompt_tv)
	TextView talentOrderPromptTv;//提示文本

	@Bind(R.id.talent_order_protrait_iv)
	SimpleDraweeView talentOrderProtraitIv;//买家头像

	@Bind(R.id.talent_order_protrait_ll)
	LinearLayout talentOrderProtraitLl;//买家头像布局

	@Bind(R.id.talent_order_name_iv)
	TextView talentOrderNameIv;//买家名字

	@Bind(R.id.talent_order_spec_tv)
	TextView talentOrderSpecTv;//服务单位


	@Bind(R.id.talent_order_picture_iv)
	SimpleDraweeView talentOrderPictureIv;//技能快照图片

	@Bind(R.id.talent_order_serviceform_tv)
	TextView talentOrderServiceformTv;//服务形式

	@Bind(R.id.talent_order_price_tv)
	TextView talentOrderPriceTv;//技能快照价格

	@Bind(R.id.talent_order_commodityname_tv)
	TextView talentOrderCommoditynameTv;//技能名字

	@Bind(R.id.talent_order_quantity_tv)
	TextView talentOrderQuantityTv;//货物数量

	@Bind(R.id.talent_order_logistics_tv)
	TextView talentOrderLogisticsTv;//物流公司

	@Bind(R.id.talent_order_logistics_id_tv)
	TextView talentOrderLogisticsIdTv;//物流编号

	/**
	 * In refund states this button is relabelled to open the refund detail screen; in other states
	 * it is hidden.
	 */
	@Bind(R.id.talent_order_refund_tv)
	TextView talentOrderRefundTv;//退款按钮

	@Bind(R.id.talent_order_allprice_tv)
	TextView talentOrderAllpriceTv;//总价

	@Bind(R.id.talent_order_totalprice_tv)
	TextView talentOrderTotalpriceTv;//交易金额

	@Bind(R.id.talent_order_modifyprice_tv)
	TextView talentOrderModifypriceTv;//修改价格
	@Bind(R.id.talent_order_modifyprice_ll)
	LinearLayout talentOrderModifypriceLl;//修改价格布局

	@Bind(R.id.talent_order_paychannel_tv)
	TextView talentOrderPaychannelTv;//支付方式

	@Bind(R.id.talent_order_contactsname_tv)
	TextView talentOrderContactsnameTv;//联系人名字

	@Bind(R.id.talent_order_contactstel_tv)
	TextView talentOrderContactstelTv;//联系人电话

	@Bind(R.id.talent_order_contactsaddress_tv)
	TextView talentOrderContactsaddressTv;//联系人地址

	@Bind(R.id.talent_order_contactstime_tv)
	TextView talentOrderContactstimeTv;//上门时间

	@Bind(R.id.talent_order_number_tv)
	TextView talentOrderNumberTv;//订单编号

	@Bind(R.id.talent_order_createtime_tv)
	TextView talentOrderCreatetimeTv;//成交时间

	@Bind(R.id.talent_order_findcall_ll)
	LinearLayout talentOrderFindcallLl;//联系TA布局

	@Bind(R.id.talent_order_tele_ll)
	LinearLayout talentOrderTeleLl;//电话下单布局

	@Bind(R.id.talent_order_logistics_ll)
	LinearLayout talentOrderLogisticsLl;//物流公司布局

	@Bind(R.id.talent_order_payprice_tv)
	TextView talentOrderPaypriceTv;//实付款

	@Bind(R.id.talent_order_paychannel_ll)
	LinearLayout talentOrderPaychannelLl;//支付方式布局

	@Bind(R.id.talent_order_contactsname_ll)
	LinearLayout talentOrderContactsnameLl;//联系人姓名布局

	@Bind(R.id.talent_order_contactstel_ll)
	LinearLayout talentOrderContactstelLl;//联系人电话布局

	@Bind(R.id.talent_order_contactsaddress_ll)
	LinearLayout talentOrderContactsaddressLl;//联系人地址布局

	@Bind(R.id.talent_order_contactstime_ll)
	LinearLayout talentOrderContactstimeLl;//上门时间布局

	/**
	 * initViews moves this bar into the activity's main screen, so it sits outside the fragment's
	 * scrolling content.
	 */
	@Bind(R.id.talent_order_btn_ll)
	LinearLayout talentOrderBtnLl;//底部按钮布局

	@Bind(R.id.talent_order_serviceinfo_ll)
	LinearLayout talentOrderServiceinfoLl;//服务信息布局

	@Bind(R.id.talent_order_dealinfo_ll)
	LinearLayout talentOrderDealinfoLl;//交易信息布局

	@Bind(R.id.talent_order_snapshot_tv)
	LinearLayout talentOrderSnapshotTv;//技能快照布局

	@Bind(R.id.talent_order_call_ll)
	LinearLayout talentOrderCallLl;

	@Bind(R.id.talent_order_call_tv)
	TextView talentOrderCallTv;

	@Bind(R.id.talent_order_line)
	View talentOrderLine;

	/**
	 * Used for accept, reject, price change and confirm-return; shipping and refund detail use the
	 * detail's own service order id instead.
	 */
	private String orderId;
	/**
	 * Read by every step of setupData and by the click handlers, so it must be non-null before
	 * setupData runs.
	 */
	private TalentServiceOrderDetail orderDetail;
	/**
	 * Null until setStatusFromCode runs; an unknown code leaves it unchanged, and
	 * updateStatusViews then matches no branch, so the reset layout stays as it is.
	 */
	private OrderStatus orderStatus;

	/**
	 * Only one timer is held; it is cancelled in resetStatusViews and onDestroy so that a replaced
	 * or orphaned timer cannot fire onFinish later.
	 */
	private OrderCountdownTimer countdownTimer;
	/**
	 * Keeps its previous value (0 at first) when time parsing in setupData throws.
	 */
	long countdownMillis = 0L;

	@Override
	public int bringContentViewId() {
		return R.layout.merchant_talent_order_detail;
	}

	@Override
	public void initConstants() {

	}

	@Override
	public void initEvents() {

	}

	@Override
	public void initIntent() {
		// Both values come from the fragment arguments, so the fragment must be created with a
		// Bundle that holds the "orderId" and "skillEntity" keys.
		orderId = getArguments().getString("orderId");
		orderDetail = (TalentServiceOrderDetail) getArguments().getSerializable("skillEntity");
	}

	@Override
	public void initViews() {
		// 底部按钮布局
		FrameLayout.LayoutParams callsp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// Bottom gravity pins the button bar to the bottom edge of the activity's frame.
		callsp.gravity = Gravity.BOTTOM;
		((BaseActivity) getActivity()).addChildInMainScreen(talentOrderBtnLl, callsp);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops a pending countdown so that onFinish does not reach into the activity after the
		// fragment is gone.
		if (countdownTimer != null) {
        	countdownTimer.cancel();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding clears the bound view fields, which is why the timer constructor checks the
		// prompt view for null.
		ButterKnife.unbind(this);
	}

	@Override
	public void setupData() {
		// Resetting first lets a repeated setupData start from the all-visible baseline and
		// cancels any earlier timer.
		resetStatusViews();

		// updateStatusViews reads both orderStatus and countdownMillis, so the status and the
		// countdown must be set before it is called.
		this.setStatusFromCode(orderDetail.getStatus());

		try {
			// Uses the server's system time rather than the device clock, so a wrong phone clock
			// does not shift the remaining time.
			countdownMillis = computeRemainingMillis(DateFormatter
					.parseDateTimeMillis(orderDetail.getProcessTime()),
					DateFormatter.parseDateTimeMillis(orderDetail
							.getSystemTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		updateStatusViews();


		// 买家头像
		ImageLoader.load(orderDetail . getBuyerIconUrl(),talentOrderProtraitIv);
		talentOrderNameIv.setText(orderDetail.getBuyerName());

		talentOrderSpecTv.setText("服务单位："+orderDetail.getUnit());

		// 技能快照布局
		if (orderDetail.getMainImages().size() > 0) {
			ImageLoader.load(orderDetail . getMainImages().get(0),talentOrderPictureIv);
		}
		talentOrderCommoditynameTv.setText(""+orderDetail.getTalentServiceName());

		// Once the buyer has shipped a return, the logistics row shows the return shipment; in all
		// other states it shows the merchant's outgoing shipment.
		if (orderStatus == OrderStatus.confirmOnlyCashAndCommSend) {
			talentOrderLogisticsTv.setText(orderDetail.getRefundExpressCompanyName());//物流公司名字
			talentOrderLogisticsIdTv.setText(orderDetail.getRefundExpressOrderNumber());//物流公司的编号
		}
		else {
			talentOrderLogisticsTv.setText(orderDetail.getExpressCompanyName());//物流公司名字
			talentOrderLogisticsIdTv.setText(orderDetail.getExpressOrderNumber());//物流公司的编号
		}

		// Door-to-door (1) and mail (4) show the phone-order row and its divider; in-store (2) and
		// online (3) hide them; an unknown mode leaves both as they were.
		switch (orderDetail.getServiceMode()) {
			case "1"://上门
				// The fee string is parsed as a number, e.g. "15.00" gives "15.00元上门费" and "0"
				// gives "无上门费"; a non-numeric string throws NumberFormatException.
				if (Double.valueOf(orderDetail.getUpperDoorAmountAsYuan()) > 0) {
					talentOrderServiceformTv.setText(orderDetail.getUpperDoorAmountAsYuan()+"元上门费");//上门费
				}else {
					talentOrderServiceformTv.setText("无上门费");//上门费
				}

				talentOrderTeleLl.setVisibility(View.VISIBLE);
				talentOrderLine.setVisibility(View.VISIBLE);
				break;

			case "2"://到店
				talentOrderServiceformTv.setText("到店");
				talentOrderTeleLl.setVisibility(View.GONE);
				talentOrderLine.setVisibility(View.GONE);
				break;

			case "3"://线上
				talentOrderServiceformTv.setText("线上");
				talentOrderTeleLl.setVisibility(View.GONE);
				talentOrderLine.setVisibility(View.GONE);
				break;
			case "4"://邮寄
				talentOrderTeleLl.setVisibility(View.VISIBLE);
				talentOrderLine.setVisibility(View.VISIBLE);
				// An unknown freight type leaves the service form text as the layout default.
				switch (orderDetail.getFreightType()) {
					case "1"://包邮
						talentOrderServiceformTv.setText("包邮");
						break;
					case "2"://运费到付
						talentOrderServiceformTv.setText("运费到付");
						break;
					case "3"://运费
						talentOrderServiceformTv.setText(orderDetail.getServiceFreifhtAsYuan()+"元运费");
						break;
					default:
						break;
				}

				break;
			default:
				break;
		}

		talentOrderPriceTv.setText(orderDetail.getUnitPriceAsYuan()+"元");
		talentOrderQuantityTv.setText("x"+orderDetail.getServiceCount());
		// Total, paid amount and transaction amount all show the same total price.
		talentOrderAllpriceTv.setText(orderDetail.getTotalPriceAsYuan()+"元");
		talentOrderPaypriceTv.setText(orderDetail.getTotalPriceAsYuan()+"元");

		// The price-change row is hidden in every state, after updateStatusViews has already run.
		talentOrderModifypriceLl.setVisibility(View.GONE);
		talentOrderTotalpriceTv.setText(orderDetail.getTotalPriceAsYuan()+"元");

		// Codes 23 and 24 are a third-party channel combined with balance; an unknown code leaves
		// the text unchanged.
		switch (orderDetail.getPayment()) {
			case "2":
				talentOrderPaychannelTv.setText("余额支付");
				break;
			case "3":
				talentOrderPaychannelTv.setText("支付宝支付");
				break;
			case "4":
				talentOrderPaychannelTv.setText("微信支付");
				break;
			case "23":
				talentOrderPaychannelTv.setText("支付宝,余额支付");
				break;
			case "24":
				talentOrderPaychannelTv.setText("微信,余额支付");
				break;
			default:
				break;
		}

		// Each contact row is shown only when its value is non-empty, so buyers who gave no
		// address or time see no blank rows.
		if (StringUtils.isNotEmpty(orderDetail.getConsignor())) {
			talentOrderContactsnameTv.setText(orderDetail.getConsignor());
			talentOrderContactsnameLl.setVisibility(View.VISIBLE);
		} else {
			talentOrderContactsnameLl.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(orderDetail.getSmsPhone())) {
			talentOrderContactstelTv.setText(orderDetail.getSmsPhone());
			talentOrderContactstelLl.setVisibility(View.VISIBLE);
		} else {
			talentOrderContactstelLl.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(orderDetail.getServiceAddress())) {
			talentOrderContactsaddressTv.setText(orderDetail.getServiceAddress());
			talentOrderContactsaddressLl.setVisibility(View.VISIBLE);
		} else {
			talentOrderContactsaddressLl.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(orderDetail.getServiceTime())) {
			talentOrderContactstimeTv.setText(orderDetail.getServiceTime());
			talentOrderContactstimeLl.setVisibility(View.VISIBLE);
		} else {
			talentOrderContactstimeLl.setVisibility(View.GONE);
		}

		talentOrderNumberTv.setText(orderDetail.getServiceOrderId());
		talentOrderCreatetimeTv.setText(orderDetail.getCreatTime());

		talentOrderFindcallLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a chat with the buyer, tied to this talent service id.
				ConversationActivity.start(context, orderDetail.getBuyerMemberId(), orderDetail.getBuyerName(), "0", "", orderDetail.getTalentServiceId());
			}
		});

		//电话下单
		talentOrderTeleLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the order's SMS phone filled in; the user
				// must place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + orderDetail.getSmsPhone()));
				startActivity(intent);
			}
		});

		//技能快照
		talentOrderSnapshotTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the service detail screen for the ordered talent service as a snapshot
				// view.
				MasterServiceDetailActivity.start(context, 0, orderDetail.getTalentServiceId(), true);
			}
		});

		//买家头像
		talentOrderProtraitLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The buyer's avatar opens the buyer's own service list.
				ServiceListActivity.start(context, orderDetail.getBuyerMemberId());
			}
		});
	}

	/**
	 * Sets the baseline in which every status section and button is visible, so each branch of
	 * updateStatusViews only hides what its state doesn't need. Texts and click handlers are not
	 * reset here, so a state that sets none keeps any earlier handler.
	 */
	public void resetStatusViews() {
		talentOrderLogisticsLl.setVisibility(View.VISIBLE);
		talentOrderRefundTv.setVisibility(View.VISIBLE);
		talentOrderPromptTv.setVisibility(View.VISIBLE);
		talentOrderDealinfoLl.setVisibility(View.VISIBLE);
		talentOrderServiceinfoLl.setVisibility(View.VISIBLE);
		talentOrderPaychannelLl.setVisibility(View.VISIBLE);
		talentOrderBtnLl.setVisibility(View.VISIBLE);
		talentOrderCancleTv.setVisibility(View.VISIBLE);
		talentOrderConfirmTv.setVisibility(View.VISIBLE);
		talentOrderModifypriceLl.setVisibility(View.GONE);

		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	/**
	 * Exactly one branch runs for the current OrderStatus. The branches that start a countdown use
	 * countdownMillis with a one-second tick, and the timer constructor writes the prompt text;
	 * other branches set or hide the prompt themselves.
	 */
	public void updateStatusViews() {
		if (orderStatus == OrderStatus.toBePaid) {//待支付

			talentOrderPromptTv.setVisibility(View.GONE);
			talentOrderStatusTv.setText("待支付");
			talentOrderLogisticsLl.setVisibility(View.GONE);
			talentOrderRefundTv.setVisibility(View.GONE);
			talentOrderPaychannelLl.setVisibility(View.GONE);
			talentOrderConfirmTv.setVisibility(View.GONE);
			talentOrderCancleTv.setVisibility(View.GONE);
			talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Amounts are stored as strings and parsed with Integer.parseInt, so a decimal
					// or empty value throws NumberFormatException.
					MasterOrderPriceChangeActivity.start(context, Integer.parseInt(orderDetail.getUnitPrice()), orderDetail.getUnit(), Integer.parseInt(orderDetail.getServiceCount()), orderId, Integer.parseInt(orderDetail.getServiceFreifht()),Integer.parseInt(orderDetail.getOutpayPrice()));
				}
			});
		}
		else if (orderStatus == OrderStatus.toBeOrder) {//待接单
			// Modes 1–3 need the merchant to accept the order; mode 4 needs shipping. Other modes
			// set nothing, leaving the reset layout.
			switch (orderDetail.getServiceMode()) {
				case "1":
				case "2":
				case "3":
					talentOrderStatusTv.setText("已付款");
					// The prompt shows the month and day of the processing time; the timer runs
					// for the remaining part of the 15-minute window.
					countdownTimer = new OrderCountdownTimer(countdownMillis,
							1L * 1000L,//单位毫秒
							"买家已付款，请及时确认，"+DateFormatter.formatMonthDay(orderDetail.getProcessTime())+"凌晨1点前没有确认则订单自动关闭且自动退款. ",
							12
					);
					countdownTimer.start();
					talentOrderPaychannelLl.setVisibility(View.GONE);
					talentOrderLogisticsLl.setVisibility(View.GONE);
					talentOrderRefundTv.setVisibility(View.GONE);
					talentOrderConfirmTv.setText("接单");
					talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Shows a loading state, then asks the host activity's presenter to
							// accept; the fragment holds no result handling here.
							showLoading();
							((TalentOrderDetailActivity)getActivity()).presenter.acceptOrder(orderId);
						}
					});
					talentOrderCancleTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							OrderRejectActivity.start(context, orderId);
						}
					});

					break;
				// Unlike the other modes, mail keeps the logistics row visible.
				case "4":
					talentOrderStatusTv.setText("已付款");
					countdownTimer = new OrderCountdownTimer(countdownMillis,
							1L * 1000L,//单位毫秒
							"买家已付款，请及时发货，"+DateFormatter.formatMonthDay(orderDetail.getProcessTime())+"凌晨1点前没有发货则订单自动关闭且自动退款. ",
							12
					);
					countdownTimer.start();
					talentOrderPaychannelLl.setVisibility(View.GONE);
					talentOrderRefundTv.setVisibility(View.GONE);
					talentOrderConfirmTv.setText("发货");
					talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opens the shipping-document screen for the service order id, with
							// type 1.
							ReturnDoucumentsActivity.start(context, orderDetail.getServiceOrderId(), 1);
						}
					});
					talentOrderCancleTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							OrderRejectActivity.start(context, orderId);
						}
					});

					break;
				default:
					break;
					
			}
		}
		else if (orderStatus == OrderStatus.refuseOrder) {//拒单
			// The rejection reason is shown as the prompt; without one the prompt is hidden.
			if (StringUtils.isNotEmpty(orderDetail.getReason())) {
				talentOrderPromptTv.setText(orderDetail.getReason());
			} else {
				talentOrderPromptTv.setVisibility(View.GONE);
			}
			
			talentOrderStatusTv.setText("已拒单");
			talentOrderRefundTv.setVisibility(View.GONE);
			talentOrderPaychannelLl.setVisibility(View.GONE);
			talentOrderBtnLl.setVisibility(View.GONE);

		}
		else if (orderStatus == OrderStatus.confirmBylogistics) {//已发货待确认
			// The logistics row stays visible here so the merchant can see the shipment the buyer
			// is waiting on.
			talentOrderStatusTv.setText("已发货，待确认");

			countdownTimer = new OrderCountdownTimer(countdownMillis,
					1L * 1000L,//单位毫秒
					"等待买家确认收货，"+DateFormatter.formatMonthDay(orderDetail.getProcessTime())+"凌晨2点前自动确认收货",
					21
			);
			countdownTimer.start();

			talentOrderRefundTv.setVisibility(View.GONE);
			talentOrderPaychannelLl.setVisibility(View.GONE);
			talentOrderBtnLl.setVisibility(View.GONE);
		}
		else if (orderStatus == OrderStatus.confirmBynonelogistics) {//已服务待确认
			talentOrderStatusTv.setText("已服务，待确认");

			talentOrderLogisticsLl.setVisibility(View.GONE);

			countdownTimer = new OrderCountdownTimer(countdownMillis,
					1L * 1000L,//单位毫秒
					"等待买家确认服务，" + DateFormatter.formatMonthDay(orderDetail.getProcessTime())+"凌晨2点前自动确认服务",
					21
			);
			countdownTimer.start();

			talentOrderRefundTv.setVisibility(View.GONE);
			talentOrderPaychannelLl.setVisibility(View.GONE);
			talentOrderBtnLl.setVisibility(View.GONE);

			talentOrderLogisticsLl.setVisibility(View.GONE);
		}
		else if (orderStatus == OrderStatus.confirmOnlyCash) {//仅退款

			// Refund-request states reuse the refund button as a link to the refund detail screen
			// and pass it the raw status code.
			countdownTimer = new OrderCountdownTimer(countdownMillis,
					1L * 1000L,//单位毫秒
					"您可在" + DateFormatter.formatMonthDay(orderDetail.getProcessTime())
							+ "凌晨3点前处理退款申请，逾期退款将自动完成",
					3
			);
			countdownTimer.start();

			talentOrderStatusTv.setText("买家已申请退款");

			talentOrderLogisticsLl.setVisibility(View.GONE);

			talentOrderRefundTv.setText("退款详情");
			talentOrderRefundTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MasterServiceOrderRebackDetailActivity.launch(context, orderDetail.getServiceOrderId(),orderDetail.getStatus());
				}
			});
			talentOrderBtnLl.setVisibility(View.GONE);

		}
		else if (orderStatus == OrderStatus.confirmOnlyCashAndComm) {//退货退款

			talentOrderStatusTv.setText("买家已申请退货退款");

			countdownTimer = new OrderCountdownTimer(countdownMillis,
					1L * 1000L,//单位毫秒
					"您可在" + DateFormatter.formatMonthDay(orderDetail.getProcessTime())
							+ "凌晨3点前处理退款申请，逾期退款将自动完成",
					3
			);
			countdownTimer.start();

			// Unlike refund-only, the logistics and payment rows stay visible here.
			talentOrderConfirmTv.setVisibility(View.GONE);
			talentOrderRefundTv.setText("退款详情");
			talentOrderRefundTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MasterServiceOrderRebackDetailActivity.launch(context, orderDetail.getServiceOrderId(),orderDetail.getStatus());
				}
			});
			talentOrderBtnLl.setVisibility(View.GONE);

		}
		else if (orderStatus == OrderStatus.confirmOnlyCashAndCommAgree) {//已同意买家申请退货退款

			talentOrderStatusTv.setText("已同意买家申请退货退款");

			talentOrderPromptTv.setVisibility(View.GONE);
			talentOrderConfirmTv.setVisibility(View.GONE);
			talentOrderRefundTv.setText("退款详情");
			talentOrderRefundTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MasterServiceOrderRebackDetailActivity.launch(context, orderDetail.getServiceOrderId(),orderDetail.getStatus());
				}
			});
			talentOrderBtnLl.setVisibility(View.GONE);

		}
		else if (orderStatus == OrderStatus.confirmOnlyCashAndCommSend) {//已退货待确认


			// The buyer has shipped the return; setupData shows the return shipment in the
			// logistics row, and the only action left is confirming receipt.
			countdownTimer = new OrderCountdownTimer(countdownMillis,
					1L * 1000L,//单位毫秒
					"请在" + DateFormatter.formatMonthDay(orderDetail.getProcessTime())
							+ "凌晨3点前处理该退款退货申请，逾期退款将自动完成",
					3
			);
			countdownTimer.start();

			talentOrderStatusTv.setText("已同意买家申请退货退款");

			talentOrderRefundTv.setVisibility(View.GONE);
			talentOrderConfirmTv.setText("确认货已退回");
			talentOrderCancleTv.setVisibility(View.GONE);
			talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Shows a loading state, then asks the host activity's presenter to confirm
					// that the returned goods arrived.
					showLoading();
					//确认退货已收到
					((TalentOrderDetailActivity)getActivity()).presenter.confirmReturn(orderId);
				}
			});

		}
		else if (orderStatus == OrderStatus.timeoutByMerchant) {//接单超时退款中

			// Terminal and closed states hide the bottom bar, so no action is possible on them.
			talentOrderPromptTv.setVisibility(View.GONE);
			talentOrderLogisticsLl.setVisibility(View.GONE);
			talentOrderPaychannelLl.setVisibility(View.GONE);
			talentOrderStatusTv.setText("接单超时退款中");
			talentOrderRefundTv.setVisibility(View.GONE);
			talentOrderBtnLl.setVisibility(View.GONE);


		}
		else if (orderStatus == OrderStatus.refundOnlyCash) {//商家同意仅退款

			talentOrderPromptTv.setVisibility(View.GONE);
			talentOrderLogisticsLl.setVisibility(View.GONE);
			talentOrderStatusTv.setText("同意退款，资金退回买家");

			talentOrderRefundTv.setText("退款详情");
			talentOrderRefundTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MasterServiceOrderRebackDetailActivity.launch(context, orderDetail.getServiceOrderId(),orderDetail.getStatus());
				}
			});
			talentOrderBtnLl.setVisibility(View.GONE);

		}
		else if (orderStatus == OrderStatus.refundOnlyCashAndComm) {//商家同意退货退款

			talentOrderPromptTv.setVisibility(View.GONE);
			talentOrderStatusTv.setText("同意退款，资金退回买家");

			talentOrderRefundTv.setVisibility(View.GONE);
			talentOrderBtnLl.setVisibility(View.GONE);

		}
		else if (orderStatus == OrderStatus.orderSuccess) {

			talentOrderStatusTv.setText("服务已完成");

			talentOrderPromptTv.setVisibility(View.GONE);
			talentOrderLogisticsLl.setVisibility(View.GONE);
			talentOrderRefundTv.setVisibility(View.GONE);
			talentOrderPaychannelLl.setVisibility(View.GONE);
			talentOrderBtnLl.setVisibility(View.GONE);
		}
		else if (orderStatus == OrderStatus.timeoutFinish) {
			talentOrderStatusTv.setText("接单超时系统已关闭服务");

			talentOrderLogisticsLl.setVisibility(View.GONE);
			talentOrderRefundTv.setVisibility(View.GONE);
			talentOrderPaychannelLl.setVisibility(View.GONE);
			talentOrderBtnLl.setVisibility(View.GONE);
		}
		else if (orderStatus == OrderStatus.refundFinish) {
			talentOrderStatusTv.setText("服务已关闭");
			talentOrderLogisticsLl.setVisibility(View.GONE);
			talentOrderRefundTv.setVisibility(View.GONE);
			talentOrderPaychannelLl.setVisibility(View.GONE);
			talentOrderBtnLl.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps the server's string status code to OrderStatus; an unknown code leaves orderStatus
	 * unchanged.
	 */
	public void setStatusFromCode(String status) {
		switch (status) {
			case "1"://待支付
				orderStatus = OrderStatus.toBePaid;
				break;
			case "2"://待接单
				orderStatus = OrderStatus.toBeOrder;
				break;
			case "3"://已服务待确认
				orderStatus = OrderStatus.confirmBynonelogistics;
				break;
			case "4"://已发货待确认
				orderStatus = OrderStatus.confirmBylogistics;
				break;
			// Four distinct codes all appear to the merchant as a completed order.
			case "5":
			case "6":
			case "76":
			case "77":
				orderStatus = OrderStatus.orderSuccess;//订单完成
				break;
			// Code "0" is the buyer's refund-only request, not an empty or initial state.
			case "0"://申请仅退款
				orderStatus = OrderStatus.confirmOnlyCash;
				break;
			case "8"://退货并退款
				orderStatus = OrderStatus.confirmOnlyCashAndComm;
				break;
			case "9"://已同意买家申请退货退款
				orderStatus = OrderStatus.confirmOnlyCashAndCommAgree;
				break;
			case "11"://买家退货待确认
				orderStatus = OrderStatus.confirmOnlyCashAndCommSend;
				break;
			case "71":
				orderStatus = OrderStatus.timeoutByMerchant;//接单超时退款中
				break;
			case "72":
				orderStatus = OrderStatus.refuseOrder; //商家拒单
				break;
			case "74"://同意买家申请的仅退款时的状态
				orderStatus = OrderStatus.refundOnlyCash;
				break;
			case "75"://同意退货和退款
				orderStatus = OrderStatus.refundOnlyCashAndComm;
				break;
			case "100"://退款关闭
				orderStatus = OrderStatus.refundFinish;
				break;
			// Both codes show as closed by the system after an acceptance timeout.
			case "101":
			case "102":
				orderStatus = OrderStatus.timeoutFinish;
				break;
			default:
				break;

		}
	}

	/**
	 * 计算订单处理时间加15分钟后距当前时间的剩余毫秒数，已过期则返回0
	 *
	 * @param orderTime 服务订单时间
	 * @param nowTime   当前时间
	 */
	public long computeRemainingMillis(long orderTime, long nowTime) {

		// Adds 15 minutes to the processing time in the device's default calendar, e.g. processing
		// 10:00:00 with server time 10:05:00 gives a deadline of 10:15:00 and 600000 ms remaining.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(orderTime));
		calendar.add(Calendar.MINUTE, 15);//加15分钟
		long maxTimeDeadline = calendar.getTime().getTime();//加15分钟后的时间点

		long remainingTime = maxTimeDeadline - nowTime;//剩余的倒计时
		// A passed deadline clamps to 0, e.g. server time 10:20:00 gives -300000, which returns 0.
		if (remainingTime > 0) {
			return remainingTime;
		}
		else {
			return 0;
		}
	}

	/**
	 * Countdown for the current state: the constructor writes the prompt, ticks do nothing, and
	 * when it finishes it calls the host activity's setupData.
	 */
	class OrderCountdownTimer extends CountDownTimer {

		String prompt;
		int deadlineHour;

		/**
		 * @param millisInFuture    单位毫秒
		 * @param countDownInterval 单位毫秒
		 */
		public OrderCountdownTimer(long millisInFuture, long countDownInterval, String promptText, int deadlineHour) {
			super(millisInFuture, countDownInterval);
			prompt = promptText;
			this.deadlineHour = deadlineHour;

			// The prompt view is null once the fragment's views are unbound, so the write is
			// skipped in that case.
			if (talentOrderPromptTv != null) {
				talentOrderPromptTv.setVisibility(View.VISIBLE);
				talentOrderPromptTv.setText(promptText);
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			// Skips the refresh while the activity is finishing.
			if (!getActivity().isFinishing()) {
				((TalentOrderDetailActivity)getActivity()).setupData();
			}
		}
	}

}
