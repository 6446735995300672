/*
 * Renders one row of the user's talent-service order list and attaches the actions allowed for
 * that order's state. bindData reads the bound MyMasterOrderEntity and the shared
 * paymentTimeLimit. It fills the text and image views, then calls updateMailType and
 * refreshButtons. refreshButtons picks the labels and click handlers from the numeric status. The
 * handlers either open another activity with the order id, or send cancel, complete or delete
 * requests through ApiClient and report the outcome with a toast and an AccountTextHolder event.
 * Every handler casts getContext() to BaseActivity and reads the order field, so bindData must
 * have run first.
 */
package com.welralio.yuebei.renderer.order;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.ParseUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.ApplyReturnGoodsActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderPaySelectActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderRebackDetailActivity;
import com.welralio.yuebei.activity.order.ReturnDoucumentsActivity;
import com.welralio.yuebei.activity.order.TalentOrderDetailActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.account.AccountTextHolder;
import com.welralio.yuebei.entity.order.MyMasterOrderEntity;
import com.welralio.yuebei.util.OrderUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class MyMasterOrderListRenderer extends ListItemRenderer {

    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.image_protrait)
    SimpleDraweeView imageProtrait;
    @Bind(R.id.bt_one)
    Button bt_one;
    @Bind(R.id.bt_two)
    Button bt_two;
    @Bind(R.id.area_buttons)
    ViewGroup area_buttons;


    @Bind(R.id.master_head)
    SimpleDraweeView masterHead;
    @Bind(R.id.master_name)
    TextView masterName;//达人名称
    @Bind(R.id.tv_ican)
    TextView tvIcan;//约该属性
    @Bind(R.id.tv_mail_type)
    TextView tvMailType;//邮寄方式
    @Bind(R.id.master_unit)
    TextView masterUnit;//属性单位
    @Bind(R.id.tv_single_price)
    TextView tvSinglePrice;//属性单价
    @Bind(R.id.master_size)
    TextView masterSize;//购买份数
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;//总价


    /**
     * Set on each bindData call and read later by the click handlers, so a handler always acts on
     * the order most recently bound to this row.
     */
    private MyMasterOrderEntity order;
    /**
     * Kept by reference from the constructor; bindData expects a Long under "paymentTimeLimit" and
     * fails on the cast or unboxing if it is absent or of another type.
     */
    Map<String, Object> params;

    public MyMasterOrderListRenderer(int rendererType, Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Chooses the button set from the order status, checked top to bottom. Each visible branch
     * sets the visibility of both buttons and installs new listeners, so nothing from an earlier
     * bind is left active on a button that is shown.
     */
    private void refreshButtons(MyMasterOrderEntity order, long paymentTimeLimit) {
        int orderStatus = order.getStatusAsInt();

        // Status 1 gets cancel and pay only while isNeedAutoCancel is false for the given limit;
        // the same status with the limit passed is not handled here and falls to the delete branch
        // further down.
        if (1 == orderStatus && !order.isNeedAutoCancel(paymentTimeLimit)) {
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.VISIBLE);
            bt_two.setVisibility(View.VISIBLE);
            bt_one.setText("取消订单");
            bt_two.setText("立即支付");
            bt_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelOrderDirect();
                }
            });
            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPayment(view);
                }
            });
        } else if (orderStatus == 4) {
            //申请退货，确认收货
            area_buttons.setVisibility(View.VISIBLE);
            // Status 4 offers a goods return with reason type "02" and confirms receipt through
            // completeOrderDirect.
            bt_one.setVisibility(View.VISIBLE);
            bt_two.setVisibility(View.VISIBLE);
            bt_one.setText("申请退货");
            bt_two.setText("确认收货");
            bt_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openApplyReturn("02");
                }
            });
            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    completeOrderDirect();
                }
            });
        } else if (orderStatus == 3) {
            // Status 3 offers a refund with reason type "01" and confirms completion through
            // completeOrder; both statuses call the same complete endpoint and differ only in
            // their toast texts.
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.VISIBLE);
            bt_two.setVisibility(View.VISIBLE);
            bt_one.setText("申请退款");
            bt_two.setText("确认完成");
            bt_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openApplyReturn("01");
                }
            });
            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    completeOrder();
                }
            });
        } else if (orderStatus == 2) {
            // Unlike status 1, cancelling here first asks for confirmation via confirmCancel, and
            // only the second button is shown.
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.GONE);
            bt_two.setVisibility(View.VISIBLE);
            bt_two.setText("取消订单");
            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmCancel();
                }
            });

        } else if (orderStatus == 9) {
            // Status 9 shows one button that opens the return-documents form.
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.GONE);
            bt_two.setVisibility(View.VISIBLE);
            bt_two.setText("填写退货单");
            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openReturnDocuments();
                }
            });
        } else if ((1 == orderStatus && order.isNeedAutoCancel(paymentTimeLimit)) || orderStatus == 101 || orderStatus == 102) {
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.GONE);
            bt_two.setVisibility(View.VISIBLE);
            bt_two.setText("删除订单");
            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDelete();
                }
            });
        } else if (orderStatus == 72) {
            // Status 72 shows a single button that opens the refund detail screen with the order
            // id and its raw status string.
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.GONE);
            bt_two.setVisibility(View.VISIBLE);
            bt_two.setText("退款详情");
            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openRebackDetail();
                }
            });
        } else {
            // Any status not matched above hides the whole button area; the buttons' old listeners
            // stay set but cannot be tapped while hidden.
            area_buttons.setVisibility(View.GONE);
        }
    }


    /**
     * Passes the order id, the outpay price in yuan and the reason type chosen by the caller ("02"
     * for status 4, "01" for status 3).
     */
    private void openApplyReturn(String reasonType) {
        ApplyReturnGoodsActivity.start(getContext(), order.getServiceOrderId(), order.getOutpayPriceAsYuan(), reasonType);
    }

    //邮寄方式，按服务方式和运费类型显示
    private void updateMailType() {
        // A String switch throws NullPointerException when the service mode is null. A mode other
        // than "1" to "4" leaves tvMailType unchanged, so it keeps whatever text it last held.
        String serviceType = order.getServiceMode();
        switch (serviceType) {
            case "1":
                // Mode "1" shows the door fee in yuan only when its double value is positive; zero
                // or negative shows the no-fee text.
                if (order.getUpperDoorAmountAsDouble() > 0) {
                    tvMailType.setText(order.getUpperDoorAmountAsYuan() + "元上门费");
                } else {
                    tvMailType.setText("无上门费");
                }
                break;
            case "2":
                tvMailType.setText("到店");
                break;
            case "3":
                tvMailType.setText("线上");
                break;
            case "4":
                // Freight type is first mapped to an index: "1" to 0 (free shipping), "2" to 1
                // (freight collect), "3" to 2 (the freight amount in yuan), and anything else to
                // -1. For example, "3" becomes 2, and the label reads the amount followed by
                // "元运费".
                String freightType = order.getFreightType();
                int type = 0;
                switch (freightType) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type) {
                    case 0:
                        tvMailType.setText("包邮");
                        break;
                    case 1:
                        tvMailType.setText("运费到付");
                        break;
                    case 2:
                        tvMailType.setText(order.getServiceFreifhtAsYuan() + "元运费");
                        break;
                    // An unknown freight type (index -1) writes nothing, the same as an unmatched
                    // service mode.
                    default:
                        break;
                }
                break;
        }

    }

    private void openRebackDetail() {
        MasterServiceOrderRebackDetailActivity.launch(getContext(), order.getServiceOrderId(), order.getStatus());
    }


    /**
     * Shows a confirm dialog, and deleteOrder runs only from its positive handler. The request is
     * asynchronous, so the progress dialog that deleteOrder opens is dismissed again as soon as
     * the request has been sent.
     */
    private void confirmDelete() {
        BaseActivity baseActivity = (BaseActivity) getContext();
        baseActivity.showQueryDialog("提示", "删除后不能恢复哦！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteOrder();
                ((BaseActivity) getContext()).dismissProgressDialog();

            }
        });
    }

    /**
     * Posts the order id to the delete endpoint and parses the reply as a string map. Unlike the
     * other actions, it posts an AccountTextHolder with a null payload on success.
     */
    private void deleteOrder() {
        ((BaseActivity) getContext()).showProgressDialog("正在删除订单");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", order.getServiceOrderId());
        ApiClient.request(ApiRequestCode.deleteMyTalentServiceOrder, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                // The response may arrive after the row has lost its context, so every callback in
                // this class skips the UI work when getContext() returns null.
                if (getContext() != null) {
                    ((BaseActivity) getContext()).dismissProgressDialog();
                    ((BaseActivity) getContext()).showToast(msg);

                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onHttpSuccess(BaseHttpResponse response) {
                if (getContext() != null) {

                    Map<String, String> map = (Map<String, String>) response.getTarget();
                    ((BaseActivity) getContext()).dismissProgressDialog();
                    // Only the exact string "1" under "success" counts as success; a missing key
                    // or any other value shows the failure toast.
                    if ("1".equals(map.get("success"))) {
                        ((BaseActivity) getContext()).showToast("删除订单成功");
                        ((BaseActivity) getContext()).postEvent(new AccountTextHolder(null));
                    } else {
                        ((BaseActivity) getContext()).showToast("删除订单失败");
                    }
                }
            }
        });
    }

    /**
     * The constant 2 is passed through unchanged with the order id.
     */
    private void openReturnDocuments() {
        ReturnDoucumentsActivity.start(getContext(), order.getServiceOrderId(), 2);
    }


    /**
     * Same confirm-then-request pattern as confirmDelete, used for status 2.
     */
    private void confirmCancel() {
        BaseActivity baseActivity = (BaseActivity) getContext();
        baseActivity.showQueryDialog("提示", "取消后不能恢复哦！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder();
                ((BaseActivity) getContext()).dismissProgressDialog();

            }
        });
    }

    /**
     * Cancel request shared in shape with cancelOrderDirect; on success it posts an
     * AccountTextHolder carrying this order's id so listeners can refresh.
     */
    private void cancelOrder() {
        ((BaseActivity) getContext()).showProgressDialog("正在取消订单");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", order.getServiceOrderId());
        ApiClient.request(ApiRequestCode.cancelTalentServiceOrder, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getContext() != null) {
                    ((BaseActivity) getContext()).dismissProgressDialog();
                    ((BaseActivity) getContext()).showToast(msg);

                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onHttpSuccess(BaseHttpResponse response) {
                if (getContext() != null) {

                    Map<String, String> map = (Map<String, String>) response.getTarget();
                    ((BaseActivity) getContext()).dismissProgressDialog();
                    if ("1".equals(map.get("success"))) {
                        ((BaseActivity) getContext()).showToast("取消订单成功");
                        ((BaseActivity) getContext()).postEvent(new AccountTextHolder(order.getServiceOrderId()));
                    } else {
                        ((BaseActivity) getContext()).showToast("取消订单失败");
                    }
                }
            }
        });
    }

    /**
     * Reached from the status 3 "confirm completion" button.
     */
    private void completeOrder() {
        ((BaseActivity) getContext()).showProgressDialog("正在提交");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", order.getServiceOrderId());
        ApiClient.request(ApiRequestCode.completeTalentServiceOrder, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getContext() != null) {
                    ((BaseActivity) getContext()).dismissProgressDialog();
                    ((BaseActivity) getContext()).showToast(msg);

                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onHttpSuccess(BaseHttpResponse response) {
                if (getContext() != null) {

                    Map<String, String> map = (Map<String, String>) response.getTarget();
                    ((BaseActivity) getContext()).dismissProgressDialog();
                    if ("1".equals(map.get("success"))) {
                        ((BaseActivity) getContext()).showToast("确认完成成功");
                        ((BaseActivity) getContext()).postEvent(new AccountTextHolder(order.getServiceOrderId()));
                    } else {
                        ((BaseActivity) getContext()).showToast("确认完成失败");
                    }
                }
            }
        });
    }


    /**
     * Identical request to completeOrder on the same endpoint; only the progress flow's toast
     * texts differ, here reporting receipt confirmed.
     */
    private void completeOrderDirect() {
        ((BaseActivity) getContext()).showProgressDialog("正在提交");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", order.getServiceOrderId());
        ApiClient.request(ApiRequestCode.completeTalentServiceOrder, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getContext() != null) {
                    ((BaseActivity) getContext()).dismissProgressDialog();
                    ((BaseActivity) getContext()).showToast(msg);

                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onHttpSuccess(BaseHttpResponse response) {
                if (getContext() != null) {

                    Map<String, String> map = (Map<String, String>) response.getTarget();
                    ((BaseActivity) getContext()).dismissProgressDialog();
                    if ("1".equals(map.get("success"))) {
                        ((BaseActivity) getContext()).showToast("确认收货成功");
                        ((BaseActivity) getContext()).postEvent(new AccountTextHolder(order.getServiceOrderId()));
                    } else {
                        ((BaseActivity) getContext()).showToast("确认收货失败");
                    }
                }
            }
        });
    }

    /**
     * Cancels without a confirmation dialog; used by the status 1 cancel button, while status 2
     * goes through confirmCancel.
     */
    private void cancelOrderDirect() {
        ((BaseActivity) getContext()).showProgressDialog("正在取消订单");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", order.getServiceOrderId());
        ApiClient.request(ApiRequestCode.cancelTalentServiceOrder, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (getContext() != null) {
                    ((BaseActivity) getContext()).dismissProgressDialog();
                    ((BaseActivity) getContext()).showToast(msg);

                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onHttpSuccess(BaseHttpResponse response) {
                if (getContext() != null) {

                    Map<String, String> map = (Map<String, String>) response.getTarget();
                    ((BaseActivity) getContext()).dismissProgressDialog();
                    if ("1".equals(map.get("success"))) {
                        ((BaseActivity) getContext()).showToast("取消订单成功");
                        ((BaseActivity) getContext()).postEvent(new AccountTextHolder(order.getServiceOrderId()));
                    } else {
                        ((BaseActivity) getContext()).showToast("取消订单失败");
                    }
                }
            }
        });
    }

    /**
     * The total price is forwarded as the raw string, while the wallet amount and outpay price are
     * parsed to int. A null or non-numeric value becomes 0, so "abc" is sent as 0.
     */
    private void openPaySelect() {
        String totalPrice = order.getTotalPrice();
        int accountPrice = ParseUtils.toIntOrDefault(order.getWalletAmount(), 0);
        int paymentPrice = ParseUtils.toIntOrDefault(order.getOutpayPrice(), 0);
        MasterServiceOrderPaySelectActivity.start(getContext(), 0, order.getServiceOrderId(), order.getTalentServiceName(), totalPrice, accountPrice, paymentPrice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_master_order_list;
    }

    @Override
    public void bindData() {
        // Stores the item first, because updateMailType, refreshButtons and every handler read
        // this field rather than taking the order as an argument.
        order = (MyMasterOrderEntity) getItem();
        masterName.setText(order.getSalerName());
        tvIcan.setText(order.getTalentServiceName() + "");
        // The time limit is needed twice: by OrderUtil for the status text and by refreshButtons
        // to decide between the pay and delete buttons for status 1.
        long paymentTimeLimit = (Long) params.get("paymentTimeLimit");
        tvCreateTime.setText(order.getCreateTime());
        tvStatus.setText(OrderUtil.getMasterOrderStatusText(order, paymentTimeLimit));
        //购买数量
        masterSize.setText(order.getServiceCountAsInt() + "");
        //单价,总价
        if (StringUtils.isNotEmpty(order.getUnitPrice())) {
            // Both prices pass divisor "1000", scale 2 and pattern "%.2f" to MoneyFormatter. An
            // empty or missing price skips the call and leaves the view's previous text.
            tvSinglePrice.setText(MoneyFormatter.divideAndFormat(order.getUnitPrice(), "1000", 2, "%.2f") + "");
        }
        if (StringUtils.isNotEmpty(order.getTotalPrice())) {
            tvTotalPrice.setText(MoneyFormatter.divideAndFormat(order.getTotalPrice(), "1000", 2, "%.2f") + "");
        }

        //达人图像
        String masterImageUrl = order.getSalerIconUrl();
        // Images load only for non-empty URLs; otherwise the drawee view keeps whatever it showed
        // before.
        if (StringUtils.isNotEmpty(masterImageUrl)) {
            ImageLoader.load(Uri.parse(masterImageUrl), masterHead);
        }
        //商品图像
        String goodsImageUrl = order.getMainImageUrl();
        if (StringUtils.isNotEmpty(goodsImageUrl)) {
            ImageLoader.load(Uri.parse(goodsImageUrl), imageProtrait);
        }

        // These run after the order field is set, because both read it; refreshButtons also needs
        // the same paymentTimeLimit used for the status text so the label and buttons agree.
        updateMailType();
        refreshButtons(order, paymentTimeLimit);
        // Tapping anywhere on the row outside the buttons opens the order detail screen for the
        // bound order id.
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalentOrderDetailActivity.start(getContext(), order.getServiceOrderId());
            }
        });
    }

    /**
     * Public entry used by the status 1 pay button; the view argument is not read, and the work
     * happens in openPaySelect.
     */
    public void startPayment(View view) {
        openPaySelect();

    }


}
