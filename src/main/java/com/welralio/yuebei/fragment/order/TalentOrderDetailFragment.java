/*
 * Shows the detail screen of one service order for the buying user. The order's server status code
 * is mapped to an OrderStatus value, and that value decides the status label, the prompt line,
 * which views stay visible and what the action buttons do. The order data arrives as a serialized
 * TalentServiceOrderDetail in the fragment arguments (initIntent). setupData must run after the
 * views are bound: it resets visibility, maps the status, computes the deadline, renders the
 * status part through updateStatusDisplay, and then fills the shared fields and click handlers.
 * Cancel, delete and complete requests go through the presenter of the hosting
 * TalentOrderDetailActivity, and an OrderCountDownTimer asks that activity to reload once a
 * deadline passes.
 */
package com.welralio.yuebei.fragment.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.im.ConversationActivity;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.activity.master.ServiceListActivity;
import com.welralio.yuebei.activity.order.ApplyReturnGoodsActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderPaySelectActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderRebackDetailActivity;
import com.welralio.yuebei.activity.order.ReturnDoucumentsActivity;
import com.welralio.yuebei.activity.order.TalentOrderDetailActivity;
import com.welralio.yuebei.entity.master.TalentServiceOrderDetail;
import com.welralio.yuebei.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Calendar;
import java.util.Date;

/**
 * Several handlers cast getActivity() to TalentOrderDetailActivity, and initViews casts it to
 * BaseActivity, so any other host throws ClassCastException when those paths run.
 */
public class TalentOrderDetailFragment extends BaseFragment {
    /**
     * Holds the deadline timer for the current status. resetStatusViews and onDestroy cancel it,
     * and updateStatusDisplay replaces it for statuses that have a deadline.
     */
    private OrderCountDownTimer countDownTimer;

    /**
     * Client-side order states. The server codes in the trailing comments are mapped in
     * applyStatusCode, where codes 5 and 6 both land on serviceSuccess.
     */
    public enum OrderStatus {
        toBePaid,           //  = 1 待支付
        canclePaid,         //  = 100 已取消
        timeoutByUser,      //  = 102 超时关闭
        timeoutByCash,       // = 76 资金退回 超时关闭
        timeoutByComm,       // =77 资金退回 超时关闭
        successPaid,        //  = 2  支付成功
        refundByUser,       //  = 73 用户取消服务资金退回中
        refundByMerchant,   //  = 72 商家已拒单资金退回中
        timeoutByMerchant,  //  = 71 商家接单超时资金退回中
        confirmBylogistics,    //  = 4 商家已发货待确认
        confirmBynonelogistics,   //  = 3 商家已服务待确认
        refundByconfirm,    //  = 0 已申请退款,待确认
        confirmOnlyCashAndComm,   //  = 8 已申请退货退款，待确认
        refundByAgree,      //  = 74 卖家同意退款
        refundByAgreeAll,   //  = 9 卖家同意退货退款
        refundByDeliverwait,//  = 11退货已物流单号填写完成待卖家确认
        refundByDeliverconfirm,//  = 75退货已卖家确认资金退回中
        serviceSuccess,     // =5、6 服务完成
        serviceCancle,    // = 101 服务已取消
    }

    /**
     * Stays null until applyStatusCode recognizes a code. An unknown code leaves the previous
     * value in place, so on a first call updateStatusDisplay matches no branch and only the reset
     * defaults show.
     */
    private OrderStatus orderStatus;

    /**
     * Click target of the pay button in the toBePaid branch; it only forwards to startPayActivity.
     */
    private void payOrder() {
        startPayActivity();
    }

    private void startPayActivity() {

        // The total is passed on as the raw string from the detail. The wallet and external
        // amounts are parsed to int, with 0 given to ParseUtils as the fallback value.
        String totalPrice = orderDetail.getTotalPrice();
        int walletAmount = ParseUtils.toIntOrDefault(orderDetail.getWalletAmount(), 0);
        int outpayAmount = ParseUtils.toIntOrDefault(orderDetail.getOutpayPrice(), 0);

        // Opens the payment chooser with the detail's service order id and service name, which is
        // not the orderId argument used by the presenter calls.
        MasterServiceOrderPaySelectActivity
                .start(context, 0
                        , orderDetail.getServiceOrderId()
                        , orderDetail.getTalentServiceName()
                        , totalPrice
                        , walletAmount
                        , outpayAmount);
    }


    /**
     * Returns the milliseconds left until 15 minutes after createTime. It measures against the
     * passed systemTime instead of the device clock and never returns less than zero. Example:
     * createTime 10:00:00 and systemTime 10:05:30 give a deadline of 10:15:00 and a result of
     * 570000 ms. A systemTime of 10:20:00 gives a negative gap, so the result is 0.
     */
    public long computeRemainingMillis(long createTime, long systemTime) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(createTime));
        cal.add(Calendar.MINUTE, 15);
        Date canclePayTime = cal.getTime();
        long t = canclePayTime.getTime() - systemTime;

        // Clamping to 0 hands CountDownTimer a zero duration for an expired deadline, and
        // CountDownTimer.start() then calls onFinish at once instead of waiting.
        if (t > 0) {
            return t;
        } else {
            return 0;
        }
    }

    /**
     * The views below are injected by ButterKnife from the talent_order_detail layout.
     * ButterKnife.unbind in onDestroyView releases them, so code that runs after that can see null
     * fields.
     */
    @Bind(R.id.talent_order_status_tv)
    TextView talentOrderStatusTv;
    @Bind(R.id.talent_order_prompt_tv)
    TextView talentOrderPromptTv;
    @Bind(R.id.talent_order_logistics_ll)
    LinearLayout talentOrderLogisticsLl;
    @Bind(R.id.talent_order_logistics_tv)
    TextView talentOrderLogisticsTv;
    @Bind(R.id.talent_order_logistics_id_tv)
    TextView talentOrderLogisticsIdTv;
    @Bind(R.id.talent_order_dealinfo_ll)
    LinearLayout talentOrderDealinfoLl;
    @Bind(R.id.talent_order_protrait_ll)
    LinearLayout talentOrderProtraitLl;
    @Bind(R.id.talent_order_protrait_iv)
    SimpleDraweeView talentOrderProtraitIv;
    @Bind(R.id.talent_order_name_iv)
    TextView talentOrderNameIv;
    @Bind(R.id.talent_order_tele_ll)
    LinearLayout talentOrderTeleLl;
    @Bind(R.id.talent_order_tele_tv)
    TextView talentOrderTeleTv;
    @Bind(R.id.talent_order_snapshot_tv)
    LinearLayout talentOrderSnapshotTv;
    @Bind(R.id.talent_order_picture_iv)
    SimpleDraweeView talentOrderPictureIv;
    @Bind(R.id.talent_order_commodityname_tv)
    TextView talentOrderCommoditynameTv;
    @Bind(R.id.talent_order_spec_tv)
    TextView talentOrderSpecTv;
    @Bind(R.id.talent_order_refund_tv)
    TextView talentOrderRefundTv;
    @Bind(R.id.talent_order_serviceform_tv)
    TextView talentOrderServiceformTv;
    @Bind(R.id.talent_order_price_tv)
    TextView talentOrderPriceTv;
    @Bind(R.id.talent_order_quantity_tv)
    TextView talentOrderQuantityTv;
    @Bind(R.id.talent_order_allprice_tv)
    TextView talentOrderAllpriceTv;
    @Bind(R.id.talent_order_payprice_tv)
    TextView talentOrderPaypriceTv;
    @Bind(R.id.talent_order_modifyprice_ll)
    LinearLayout talentOrderModifypriceLl;
    @Bind(R.id.talent_order_modifyprice_tv)
    TextView talentOrderModifypriceTv;
    @Bind(R.id.talent_order_costprice_tv)
    TextView talentOrderCostpriceTv;
    @Bind(R.id.talent_order_paychannel_tv)
    TextView talentOrderPaychannelTv;
    @Bind(R.id.talent_order_serviceinfo_ll)
    LinearLayout talentOrderServiceinfoLl;
    @Bind(R.id.talent_order_contactsname_tv)
    TextView talentOrderContactsnameTv;
    @Bind(R.id.talent_order_contactstel_tv)
    TextView talentOrderContactstelTv;
    @Bind(R.id.talent_order_contactsaddress_tv)
    TextView talentOrderContactsaddressTv;
    @Bind(R.id.talent_order_contactstime_tv)
    TextView talentOrderContactstimeTv;
    @Bind(R.id.talent_order_number_tv)
    TextView talentOrderNumberTv;
    @Bind(R.id.talent_order_createtime_tv)
    TextView talentOrderCreatetimeTv;
    @Bind(R.id.talent_order_findcall_ll)
    LinearLayout talentOrderFindcallLl;
    @Bind(R.id.talent_order_call_tv)
    TextView talentOrderCallTv;
    @Bind(R.id.talent_order_call_ll)
    LinearLayout talentOrderCallLl;
    /**
     * Action row that initViews hands to the host activity; statuses that offer no actions hide it
     * as a whole.
     */
    @Bind(R.id.talent_order_btn_ll)
    LinearLayout talentOrderBtnLl;
    @Bind(R.id.talent_order_cancle_tv)
    TextView talentOrderCancleTv;
    @Bind(R.id.talent_order_paychannel_ll)
    LinearLayout talentOrderPaychannelLl;
    @Bind(R.id.talent_order_contactstel_ll)
    LinearLayout talentOrderContactstelLl;
    @Bind(R.id.talent_order_contactsname_ll)
    LinearLayout talentOrderContactsnameLl;
    @Bind(R.id.talent_order_contactsaddress_ll)
    LinearLayout talentOrderContactsaddressLl;
    @Bind(R.id.talent_order_contactstime_ll)
    LinearLayout talentOrderContactstimeLl;
    @Bind(R.id.talent_order_confirm_tv)
    TextView talentOrderConfirmTv;

    /**
     * Read from the arguments in initIntent. It must be present before setupData runs, because
     * every render step reads from it.
     */
    private TalentServiceOrderDetail orderDetail;
    /**
     * Order id from the 'orderId' argument. It is used for the presenter calls and the return
     * screens, separately from the detail's own service order id used for payment, chat and
     * display.
     */
    private String orderId;

    @Override
    public int bringContentViewId() {
        // Layout inflated for this fragment; it must contain every id bound above.
        return R.layout.talent_order_detail;
    }

    @Override
    public void initConstants() {

    }

    /**
     * Milliseconds left on the current deadline, passed from setupData to updateStatusDisplay. If
     * date parsing throws, it keeps the value it held before, which is 0 on first use.
     */
    long remainingTime = 0;

    /**
     * Maps the server status string to orderStatus with a string switch, so a null statusCode
     * throws NullPointerException. Example: '11' gives refundByDeliverwait, '6' gives
     * serviceSuccess, and '99' matches nothing and leaves orderStatus unchanged.
     */
    public void applyStatusCode(String statusCode) {
        switch (statusCode) {
            case "1":
                orderStatus = OrderStatus.toBePaid;
                break;
            case "100":
                orderStatus = OrderStatus.canclePaid;
                break;
            case "101":
                orderStatus = OrderStatus.serviceCancle;
                break;
            case "102":
                orderStatus = OrderStatus.timeoutByUser;
                break;
            case "76":
                orderStatus = OrderStatus.timeoutByCash;
                break;
            case "77":
                orderStatus = OrderStatus.timeoutByComm;
                break;
            case "2":
                orderStatus = OrderStatus.successPaid;
                break;
            case "73":
                orderStatus = OrderStatus.refundByUser;
                break;
            case "72":
                orderStatus = OrderStatus.refundByMerchant;
                break;
            case "71":
                orderStatus = OrderStatus.timeoutByMerchant;
                break;
            case "4":
                orderStatus = OrderStatus.confirmBylogistics;
                break;
            case "3":
                orderStatus = OrderStatus.confirmBynonelogistics;
                break;
            case "0":
                orderStatus = OrderStatus.refundByconfirm;
                break;
            case "8":
                orderStatus = OrderStatus.confirmOnlyCashAndComm;
                break;
            case "75":
                orderStatus = OrderStatus.refundByDeliverconfirm;
                break;
            case "74":
                orderStatus = OrderStatus.refundByAgree;
                break;
            case "11":
                orderStatus = OrderStatus.refundByDeliverwait;
                break;
            case "9":
                orderStatus = OrderStatus.refundByAgreeAll;
                break;
            // Two server codes share one display state, so both render the completed layout.
            case "5"://服务完成
            case "6":
                orderStatus = OrderStatus.serviceSuccess;
                break;

            default:
                break;
        }
    }


    @Override
    public void initEvents() {
    }

    @Override
    public void initIntent() {
        // Whoever creates the fragment must set both keys. getArguments() must be non-null, and
        // the cast needs a TalentServiceOrderDetail stored under 'skillEntity'.
        orderId = getArguments().getString("orderId");
        orderDetail = (TalentServiceOrderDetail) getArguments().getSerializable("skillEntity");
    }

    @Override
    public void initViews() {
        // Full-width FrameLayout params with bottom gravity for the action row, which is then
        // passed to the host through addChildInMainScreen.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        ((BaseActivity) getActivity()).addChildInMainScreen(talentOrderBtnLl, lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from calling into an activity that is being torn down,
        // where getActivity() may already return null.
        if (countDownTimer != null)
            countDownTimer.cancel();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. After this the @Bind fields must not be used, which is why the
        // timer constructor checks the prompt view for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void setupData() {
        // The reset runs first because the status branches only hide views. Without it, a second
        // setupData after a status change would keep views hidden by the earlier status, and the
        // old timer would keep running.
        resetStatusViews();

        applyStatusCode(orderDetail.getStatus());
        // For every status except toBePaid, the deadline counts from processTime; toBePaid
        // recomputes it from creation time inside updateStatusDisplay. Both use the same 15-minute
        // window. Example: processTime 09:00:00 and systemTime 09:10:00 give 300000 ms.
        if (orderStatus != OrderStatus.toBePaid) {
            try {
                remainingTime = computeRemainingMillis(DateFormatter.parseDateTimeMillis(orderDetail.getProcessTime()), DateFormatter.parseDateTimeMillis(orderDetail.getSystemTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The status-specific labels and buttons are set before the shared fields below, and some
        // later steps check orderStatus so they do not override the refund button text set there.
        updateStatusDisplay();

        ImageLoader.load(orderDetail.getSalerIconUrl(), talentOrderProtraitIv);
        talentOrderNameIv.setText(orderDetail.getSalerName());
        // Only the first main image is shown. An empty list leaves the picture view unloaded, but
        // the list itself must be non-null.
        if (orderDetail.getMainImages().size() > 0) {
            ImageLoader.load(orderDetail.getMainImages().get(0), talentOrderPictureIv);
        }
        // Appending an empty string turns a null name into the text 'null' instead of passing null
        // to setText.
        talentOrderCommoditynameTv.setText(orderDetail.getTalentServiceName() + "");
        // While the buyer's return shipment waits for the seller, the logistics row shows the
        // return carrier and tracking number; all other statuses show the seller's shipment. The
        // refundByDeliverwait branch leaves that row visible.
        if (orderStatus == OrderStatus.refundByDeliverwait) {
            talentOrderLogisticsTv.setText(orderDetail.getRefundExpressCompanyName());
            talentOrderLogisticsIdTv.setText(orderDetail.getRefundExpressOrderNumber());
        } else {
            talentOrderLogisticsTv.setText(orderDetail.getExpressCompanyName());
            talentOrderLogisticsIdTv.setText(orderDetail.getExpressOrderNumber());
        }
        talentOrderSpecTv.setText("服务单位：" + orderDetail.getUnit());

        // For refundByMerchant, updateStatusDisplay has already set this button to a
        // refund-details label. The guard keeps this generic refund label from overwriting it.
        if (orderStatus != OrderStatus.refundByMerchant) {
            talentOrderRefundTv.setText("申请退款");
        }

        // The service mode picks the service form text. Mode 1 shows the door fee in yuan, or a
        // no-fee text when the fee is zero or less. Modes 2 and 3 show fixed texts. Mode 4
        // switches the refund label to refund-and-return and describes the freight by freightType.
        // Any other mode leaves the text unchanged, and a null mode throws in the switch.
        switch (orderDetail.getServiceMode()) {
            case "1":
                // The yuan string is parsed as a double for the comparison, so it must be numeric.
                // For example, '0.00' takes the no-fee branch, while '15.00' prints the 15.00 fee.
                if (Double.valueOf(orderDetail.getUpperDoorAmountAsYuan()) > 0)
                    talentOrderServiceformTv.setText(orderDetail.getUpperDoorAmountAsYuan() + "元上门费");
                else
                    talentOrderServiceformTv.setText("无上门费");
                break;
            case "2":
                talentOrderServiceformTv.setText("到店");
                break;
            case "3":
                talentOrderServiceformTv.setText("线上");
                break;
            case "4":
                if (orderStatus != OrderStatus.refundByMerchant) {
                    talentOrderRefundTv.setText("申请退款退货");
                }
                // Freight types 1 and 2 show fixed texts, and type 3 prints the freight amount in
                // yuan. Any other type leaves the form text as it was.
                switch (orderDetail.getFreightType()) {
                    case "1":
                        talentOrderServiceformTv.setText("包邮");
                        break;
                    case "2":
                        talentOrderServiceformTv.setText("运费到付");
                        break;
                    case "3":
                        talentOrderServiceformTv.setText(orderDetail.getServiceFreifhtAsYuan() + "元运费");
                        break;
                }
                break;
        }
        // Unit price, count and total fill the price block. The total appears in three places, and
        // the modified-price row is forced hidden again.
        talentOrderPriceTv.setText(orderDetail.getUnitPriceAsYuan() + "元");
        talentOrderQuantityTv.setText("x" + orderDetail.getServiceCount());
        talentOrderAllpriceTv.setText(orderDetail.getTotalPriceAsYuan() + "元");
        talentOrderPaypriceTv.setText(orderDetail.getTotalPriceAsYuan() + "元");
        talentOrderModifypriceLl.setVisibility(View.GONE);
        talentOrderCostpriceTv.setText(orderDetail.getTotalPriceAsYuan() + "元");
        // The server's payment name is the default label. Payment codes 2, 3, 4, 23 and 24 replace
        // it with fixed labels; 23 and 24 name a third-party channel combined with the balance,
        // and any other code keeps the server name.
        talentOrderPaychannelTv.setText(orderDetail.getPaymentName());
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
        }

        //是否显示联系人
        if (StringUtils.isNotEmpty(orderDetail.getConsignor())) {
            talentOrderContactsnameTv.setText(orderDetail.getConsignor());
            talentOrderContactsnameLl.setVisibility(View.VISIBLE);
        } else {
            talentOrderContactsnameLl.setVisibility(View.GONE);
        }

        //是否显示电话号码
        if (StringUtils.isNotEmpty(orderDetail.getSmsPhone())) {
            talentOrderContactstelTv.setText(orderDetail.getSmsPhone());
            talentOrderContactstelLl.setVisibility(View.VISIBLE);
        } else {
            talentOrderContactstelLl.setVisibility(View.GONE);
        }

        //是否显示地址
        if (StringUtils.isNotEmpty(orderDetail.getServiceAddress())) {
            talentOrderContactsaddressTv.setText(orderDetail.getServiceAddress());
            talentOrderContactsaddressLl.setVisibility(View.VISIBLE);
        } else {
            talentOrderContactsaddressLl.setVisibility(View.GONE);
        }

        // The service time row follows the same rule as the three rows above: it is shown only
        // when its text is non-empty.
        if (StringUtils.isNotEmpty(orderDetail.getServiceTime())) {
            talentOrderContactstimeTv.setText(orderDetail.getServiceTime());
            talentOrderContactstimeLl.setVisibility(View.VISIBLE);
        } else {
            talentOrderContactstimeLl.setVisibility(View.GONE);
        }

        // Displays the detail's service order id, the same id that the payment chooser and the
        // refund details screen receive.
        talentOrderNumberTv.setText(orderDetail.getServiceOrderId());
        talentOrderCreatetimeTv.setText(orderDetail.getCreatTime());


        // Opens a chat with the seller, passing the seller's member id and name and the service
        // id. The '1' and the trailing null are passed as they stand.
        talentOrderFindcallLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationActivity.start(context
                        , orderDetail.getSalerMemberId()
                        , orderDetail.getSalerName()
                        , "1"
                        , orderDetail.getTalentServiceId(), null);
            }
        });

        // Opens the service detail screen for this order's service id, passing the true flag as
        // shown.
        talentOrderSnapshotTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MasterServiceDetailActivity.start(context, 0, orderDetail.getTalentServiceId(), true);
            }
        });

        // Tapping the seller's portrait opens the service list for that seller's member id.
        talentOrderProtraitLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceListActivity.start(context, orderDetail.getSalerMemberId());
            }
        });
        talentOrderTeleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the seller's number filled in. The user
                // still places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orderDetail.getSalerPhoneNumber());
                intent.setData(data);
                startActivity(intent);
            }
        });

        // A delStatus of '1' hides the action row and the refund button for every status, after
        // updateStatusDisplay has run. getDelStatus() must be non-null here.
        if (orderDetail.getDelStatus().equals("1")) {
            talentOrderBtnLl.setVisibility(View.GONE);
            talentOrderRefundTv.setVisibility(View.GONE);
        }

        // Runs last so it overrides the refund-and-return text that service mode 4 may have set.
        // The button then opens the return voucher screen wired in updateStatusDisplay.
        if (orderStatus == OrderStatus.refundByAgreeAll) {
            talentOrderRefundTv.setText("退货凭证");
        }
    }


    /**
     * Restores the default visibility of each view that a status branch may hide. It also cancels
     * the old timer, so only one deadline timer runs after a refresh.
     */
    public void resetStatusViews() {
        talentOrderLogisticsLl.setVisibility(View.VISIBLE);
        talentOrderRefundTv.setVisibility(View.VISIBLE);
        talentOrderPromptTv.setVisibility(View.VISIBLE);
        talentOrderDealinfoLl.setVisibility(View.VISIBLE);
        talentOrderServiceinfoLl.setVisibility(View.VISIBLE);
        talentOrderPaychannelLl.setVisibility(View.VISIBLE);
        talentOrderConfirmTv.setVisibility(View.VISIBLE);
        talentOrderCancleTv.setVisibility(View.VISIBLE);
        talentOrderBtnLl.setVisibility(View.VISIBLE);
        talentOrderModifypriceLl.setVisibility(View.GONE);

        if (countDownTimer != null)
            countDownTimer.cancel();

    }

    /**
     * One-shot deadline timer. The constructor puts its text in the prompt view right away, and no
     * per-tick update is made because onTick is empty. When the timer ends, it asks the host
     * activity to reload the order.
     */
    class OrderCountDownTimer extends CountDownTimer {
        String message;
        int actionType;

        public OrderCountDownTimer(long millisInFuture, long countDownInterval, String text, int action) {
            super(millisInFuture, countDownInterval);
            this.message = text;
            this.actionType = action;
            // The null check lets the timer be built without touching a prompt view that has
            // already been unbound.
            if (talentOrderPromptTv != null) {
                talentOrderPromptTv.setVisibility(View.VISIBLE);
                talentOrderPromptTv.setText(text);
            }
        }

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            // The host must be a TalentOrderDetailActivity that is still attached; a null
            // getActivity() here would throw, and cancelling in onDestroy keeps that path from
            // running.
            if (!getActivity().isFinishing()) {
                ((TalentOrderDetailActivity) getActivity()).setupData();
            }
        }
    }

    @Override
    protected String statisticsPageName() {
        // Page name reported through the base fragment's statistics hook.
        return "达人订单详情";
    }


    /**
     * Renders the status-specific part of the screen: the status label, the prompt, the visibility
     * of the logistics, refund, payment channel and action views, the listeners on the confirm,
     * cancel and refund buttons, and a deadline timer where the status has one. It relies on
     * resetStatusViews having run first, because the branches only hide views, and on
     * remainingTime from setupData. A null or unmatched status changes nothing.
     */
    public void updateStatusDisplay() {

        if (orderStatus == OrderStatus.toBePaid) {
            try {
                // The payment window counts from creation time, not processTime, and fills the
                // value that setupData skipped for this status. Example: created at 14:00:00 with
                // server time 14:12:00 leaves 180000 ms before the timer fires and the host
                // reloads.
                remainingTime = computeRemainingMillis(DateFormatter.parseDateTimeMillis(orderDetail.getCreatTime()), DateFormatter.parseDateTimeMillis(orderDetail.getSystemTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            countDownTimer = new OrderCountDownTimer(remainingTime, 1000, "请在15分钟内支付，超时订单将自动关闭", 2);
            countDownTimer.start();

            talentOrderStatusTv.setText("待支付");
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderPaychannelLl.setVisibility(View.GONE);
            talentOrderConfirmTv.setText("立即支付");
            talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrder();
                }
            });

            //“取消”订单
            final TalentOrderDetailActivity activity = (TalentOrderDetailActivity) getActivity();
            talentOrderCancleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog("提示", "取消后不能恢复哦！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (activity != null)
                                activity.presenter.cancelOrder(orderId);
                            talentOrderBtnLl.setVisibility(View.GONE);
                        }
                    });
                }
            });

        } else if (orderStatus == OrderStatus.canclePaid) {
            //  1、订单显示ui：1）【已取消】2）【删除订单】按钮行
            talentOrderStatusTv.setText("已取消");
            // A cancelled order keeps only the confirm button, relabelled to delete, and deleting
            // needs confirmation in a dialog.
            talentOrderPaychannelLl.setVisibility(View.GONE);
            talentOrderPromptTv.setVisibility(View.GONE);
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderCancleTv.setVisibility(View.GONE);
            talentOrderConfirmTv.setText("删除订单");
            talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog("提示", "删除后不能恢复哦！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((TalentOrderDetailActivity) getActivity()).presenter.deleteOrder(orderId);
                        }
                    });
                }
            });
        } else if (orderStatus == OrderStatus.confirmOnlyCashAndComm) {

            //1、订单显示ui：1）【已申请退货退款，待确认】 2）【{处理日期}凌晨3点前卖家没有处理退款申请，将自动退款】
            talentOrderStatusTv.setText("已申请退货退款，待确认");
            // The timer text names the processing day, and its duration is the remainingTime
            // computed from processTime. The whole action row is hidden.
            countDownTimer = new OrderCountDownTimer(remainingTime, 1000, DateFormatter.formatMonthDay(orderDetail.getProcessTime()) + "凌晨3点前卖家没有处理退款申请，将自动退款", 3);
            countDownTimer.start();
            talentOrderConfirmTv.setVisibility(View.GONE);
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderBtnLl.setVisibility(View.GONE);

        } else if (orderStatus == OrderStatus.confirmBylogistics) {
            //1、【已发货，待确认】 2）【卖家已发货{处理日期}凌晨2点前将自动确认收货】

            talentOrderStatusTv.setText("已发货，待确认");
            // Confirming receipt shows a loading state and calls completeOrder. The refund button
            // opens the return request screen with the externally paid amount and '02', while the
            // served branch below passes '01'.
            countDownTimer = new OrderCountDownTimer(remainingTime, 1000, "卖家已发货" + DateFormatter.formatMonthDay(orderDetail.getProcessTime()) + "凌晨2点前将自动确认收货", 13);
            countDownTimer.start();
            talentOrderConfirmTv.setText("确认收货");
            talentOrderCancleTv.setVisibility(View.GONE);
            talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    ((TalentOrderDetailActivity) getActivity()).presenter.completeOrder(orderId);
                }
            });

            talentOrderRefundTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyReturnGoodsActivity.start(context, orderId, orderDetail.getOutpayPriceAsYuan(), "02");
                }
            });

        } else if (orderStatus == OrderStatus.confirmBynonelogistics) {
            //1、【已服务，待确认】 2）【卖家已服务{处理日期}凌晨2点前订单自动确认服务完成】
            talentOrderStatusTv.setText("已服务，待确认");
            // Nothing was shipped in this status, so the logistics row is hidden, unlike in the
            // shipped branch above.
            talentOrderLogisticsLl.setVisibility(View.GONE);

            countDownTimer = new OrderCountDownTimer(remainingTime, 1000, "卖家已服务" + DateFormatter.formatMonthDay(orderDetail.getProcessTime()) + "凌晨2点前订单自动确认服务完成", 5);
            countDownTimer.start();
            talentOrderConfirmTv.setText("确认服务");
            talentOrderCancleTv.setVisibility(View.GONE);
            talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    ((TalentOrderDetailActivity) getActivity()).presenter.completeOrder(orderId);

                }
            });

            talentOrderRefundTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyReturnGoodsActivity.start(context, orderId, orderDetail.getOutpayPriceAsYuan(), "01");
                }
            });


        } else if (orderStatus == OrderStatus.timeoutByMerchant) {
            //1、订单显示ui：1）【商家接单超时】 2）【您的订单退款将在3个工作日内退回您的付款账户中】
            talentOrderLogisticsLl.setVisibility(View.GONE);
            // The money-returning statuses, like this one, show fixed prompt and status texts and
            // hide both the refund button and the whole action row.
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderBtnLl.setVisibility(View.GONE);
            talentOrderPromptTv.setText("商家接单超时您的订单退款将在3个工作日内退回您的付款账户中");
            talentOrderStatusTv.setText("商家接单超时资金退回中");

        } else if (orderStatus == OrderStatus.successPaid) {

            //1、订单显示ui：：1）【支付成功】2）【卖家处理中，{处理日期}凌晨1点前没有确认则订单自动关闭且自动退款】

            talentOrderStatusTv.setText("支付成功");
            // Confirm and refund are hidden, so cancel is the only usable action. Cancelling calls
            // cancelOrder and hides the action row at once, without waiting for the result.
            countDownTimer = new OrderCountDownTimer(remainingTime, 1000, "卖家处理中，" + DateFormatter.formatMonthDay(orderDetail.getProcessTime()) + "凌晨1点前没有确认则订单自动关闭且自动退款", 6);
            countDownTimer.start();
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderConfirmTv.setVisibility(View.GONE);
            talentOrderRefundTv.setVisibility(View.GONE);

            talentOrderCancleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog("提示", "删除后不能恢复哦！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((TalentOrderDetailActivity) getActivity()).presenter.cancelOrder(orderId);
                            talentOrderBtnLl.setVisibility(View.GONE);
                        }
                    });
                }
            });
        } else if (orderStatus == OrderStatus.refundByUser) {
            //1、订单显示ui：1）【您已取消服务，您的订单退款将在3个工作日内退回您的付款账户中】） 2）【用户取消服务资金退回中】
            talentOrderPromptTv.setText("您已取消服务，您的订单退款将在3个工作日内退回您的付款账户中");
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderStatusTv.setText("用户取消服务资金退回中");
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderBtnLl.setVisibility(View.GONE);

        } else if (orderStatus == OrderStatus.refundByMerchant) {
            //1、订单显示ui：1）【您的订单已经被卖家拒绝，您的订单退款将在3个工作日内退回您的付款账户中】 2）【卖家已拒单资金退回中】
            talentOrderPromptTv.setText("您的订单已经被卖家拒绝，您的订单退款将在3个工作日内退回您的付款账户中");
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderStatusTv.setText("卖家已拒单资金退回中");
            // The refund button becomes a link to the refund details screen, keyed by service
            // order id and raw status code.
            talentOrderRefundTv.setText("退款详情");
            talentOrderRefundTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterServiceOrderRebackDetailActivity.launch(context, orderDetail.getServiceOrderId(), orderDetail.getStatus());
                }
            });
            talentOrderBtnLl.setVisibility(View.GONE);
        } else if (orderStatus == OrderStatus.timeoutByUser) {
            //1、订单显示ui：1）【超时自动关闭】2）【删除订单】按钮行
            talentOrderPromptTv.setVisibility(View.GONE);
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderStatusTv.setText("超时自动关闭");
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderCancleTv.setVisibility(View.GONE);
            talentOrderPaychannelLl.setVisibility(View.GONE);
            talentOrderConfirmTv.setText("删除订单");
            talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog("提示", "删除后不能恢复哦！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((TalentOrderDetailActivity) getActivity()).presenter.deleteOrder(orderId);
                        }
                    });
                }
            });
        } else if (orderStatus == OrderStatus.timeoutByCash) {
            //1、订单显示ui：1）【退款处理超时，资金退回中】2）【删除订单】按钮行
            talentOrderPromptTv.setVisibility(View.GONE);
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderStatusTv.setText("退款处理超时，资金退回中");
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderCancleTv.setVisibility(View.GONE);
            talentOrderPaychannelLl.setVisibility(View.GONE);
            talentOrderConfirmTv.setText("删除订单");
            talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog("提示", "删除后不能恢复哦！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((TalentOrderDetailActivity) getActivity()).presenter.deleteOrder(orderId);
                        }
                    });
                }
            });
        } else if (orderStatus == OrderStatus.timeoutByComm) {
            //1、订单显示ui：1）【退货处理超时，资金退回中】2）【删除订单】按钮行
            talentOrderPromptTv.setVisibility(View.GONE);
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderStatusTv.setText("退货处理超时，资金退回中");
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderCancleTv.setVisibility(View.GONE);
            talentOrderPaychannelLl.setVisibility(View.GONE);
            talentOrderConfirmTv.setText("删除订单");
            talentOrderConfirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog("提示", "删除后不能恢复哦！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((TalentOrderDetailActivity) getActivity()).presenter.deleteOrder(orderId);
                        }
                    });
                }
            });

        } else if (orderStatus == OrderStatus.refundByconfirm) {
            //1、订单显示ui：1）【已申请退款】 2）【{处理日期}凌晨3点前卖家没有处理退款申请，将自动退款】
            countDownTimer = new OrderCountDownTimer(remainingTime, 1000, DateFormatter.formatMonthDay(orderDetail.getProcessTime()) + "凌晨3点前卖家没有处理退款申请，将自动退款", 4);
            countDownTimer.start();

            talentOrderStatusTv.setText("已申请退款");
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderBtnLl.setVisibility(View.GONE);

        } else if (orderStatus == OrderStatus.refundByDeliverconfirm) {


            //1、订单显示ui：1）【商家已经确认收到货，您的订单退款将在3个工作日内退回到您的付款账户中】 2）【已确认，资金退回中】
            talentOrderPromptTv.setText("商家已经确认收到货，您的订单退款将在3个工作日内退回到您的付款账户中");
            talentOrderStatusTv.setText("已确认，资金退回中");

            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderBtnLl.setVisibility(View.GONE);

        } else if (orderStatus == OrderStatus.refundByDeliverwait) {
            //1、订单显示ui：1）【您的货已寄出等待卖家确认，确认后您的订单退款将在3个工作日内退回到您的付款账户中】 2）【货已寄出,待确认】
            talentOrderPromptTv.setText("您的货已寄出等待卖家确认，确认后您的订单退款将在3个工作日内退回到您的付款账户中");
            talentOrderStatusTv.setText("货已寄出,待确认");

            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderBtnLl.setVisibility(View.GONE);

        } else if (orderStatus == OrderStatus.refundByAgree) {
            //1、订单显示ui：1）【商家已同意退款，您的订单退款将在3个工作日内退回到您的付款账户中】 2）【卖家同意退款】
            talentOrderPromptTv.setText("商家已同意退款，您的订单退款将在3个工作日内退回到您的付款账户中");
            talentOrderStatusTv.setText("卖家同意退款");

            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderBtnLl.setVisibility(View.GONE);
        } else if (orderStatus == OrderStatus.refundByAgreeAll) {

            //1、订单显示ui：（1）【卖家同意退货退款，请在{处理日期}凌晨4点前将商品按照{退货地址}（卖家收货地址）完整寄出并提交退货凭证，逾期服务完成不再退款】 （2）【卖家同意退货退款】
            countDownTimer = new OrderCountDownTimer(remainingTime, 1000, "卖家同意退货退款，请在" + DateFormatter.formatMonthDay(orderDetail.getProcessTime()) + "凌晨4点前将商品按照" + orderDetail.getRefundAddress() + "（卖家收货地址）完整寄出并提交退货凭证，逾期服务完成不再退款", 4);
            countDownTimer.start();

            talentOrderStatusTv.setText("卖家同意退货退款");
            talentOrderLogisticsLl.setVisibility(View.GONE);

            talentOrderRefundTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReturnDoucumentsActivity.start(context, orderId, 2);
                }
            });
            talentOrderBtnLl.setVisibility(View.GONE);
        } else if (orderStatus == OrderStatus.serviceSuccess) {
            //1、订单显示ui：1）【约呗将继续为您供最好的服务】 2）【服务已完成】
            talentOrderPromptTv.setText("约呗将继续为您供最好的服务");
            talentOrderStatusTv.setText("服务已完成");
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderBtnLl.setVisibility(View.GONE);

        } else if (orderStatus == OrderStatus.serviceCancle) {
            //1、订单显示ui：1）【】 2）【服务已取消】
            talentOrderPromptTv.setVisibility(View.GONE);
            talentOrderStatusTv.setText("服务已取消");
            talentOrderLogisticsLl.setVisibility(View.GONE);
            talentOrderRefundTv.setVisibility(View.GONE);
            talentOrderBtnLl.setVisibility(View.GONE);

        }


    }
}
