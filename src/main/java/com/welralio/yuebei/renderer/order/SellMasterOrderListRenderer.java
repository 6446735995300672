/*
 * Renders one seller-side order row. It fills the text and images from a SellMasterOrderEntity and
 * shows up to two action buttons chosen by the order's integer status. bindData is the entry
 * point: it stores the entity in order, fills the views, then calls bindMailType and bindButtons,
 * which both read that field. The button handlers either open another activity for the order or
 * send an order-id request through ApiClient while a progress dialog is shown. On a success reply
 * they post an AccountTextHolder event.
 */
package com.welralio.yuebei.renderer.order;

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
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.order.MasterOrderPriceChangeActivity;
import com.welralio.yuebei.activity.order.MasterServiceOrderRebackDetailActivity;
import com.welralio.yuebei.activity.order.OrderRejectActivity;
import com.welralio.yuebei.activity.order.ReturnDoucumentsActivity;
import com.welralio.yuebei.activity.order.TalentOrderDetailActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.account.AccountTextHolder;
import com.welralio.yuebei.entity.order.SellMasterOrderEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class SellMasterOrderListRenderer extends ListItemRenderer {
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
    TextView masterName;
    @Bind(R.id.tv_ican)
    TextView tvIcan;
    @Bind(R.id.tv_mail_type)
    TextView tvMailType;
    @Bind(R.id.master_unit)
    TextView masterUnit;
    @Bind(R.id.tv_single_price)
    TextView tvSinglePrice;
    @Bind(R.id.master_size)
    TextView masterSize;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;


    /**
     * Kept by reference from the constructor. bindData unboxes the "paymentTimeLimit" entry as a
     * Long, so the map must hold a Long under that key, or a ClassCastException or
     * NullPointerException follows.
     */
    Map<String, Object> params;

    /**
     * Assigned only in bindData. The click handlers, bindMailType and bindButtons read it, so none
     * of them may run before bindData.
     */
    private SellMasterOrderEntity order;

    public SellMasterOrderListRenderer(int idx, Map<String, Object> p) {
        super();
        this.params = p;
    }

    // Shows the action buttons that belong to the order's status
    private void bindButtons(SellMasterOrderEntity e, long limit) {
        // Each branch sets the visibility of the button container and of both buttons, and
        // installs fresh click listeners that replace any set on an earlier bind. Two statuses
        // share one branch: for example, both 9 and 74 hide bt_one and show only bt_two, which
        // opens the return detail. Any status not matched hides the whole button area.
        final int status = e.getStatusAsInt();
        if (status == 0) {
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.VISIBLE);
            bt_two.setVisibility(View.VISIBLE);
            bt_one.setText("同意退款");
            bt_two.setText("查看详情");
            bt_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreeRefund();
                }
            });
            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReturnDetail();
                }
            });

        } else if (status == 1) {
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.GONE);
            bt_two.setVisibility(View.GONE);
            bt_two.setText("修改价格");


            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePrice();
                }
            });

        } else if (2 == status) {
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.VISIBLE);
            bt_two.setVisibility(View.VISIBLE);
            bt_one.setText("拒绝接单");
            // The bt_two label and acceptOrder both test needMail, so the label shown always
            // matches the path the click takes.
            if (order.needMail()) {
                bt_two.setText("发货");
            } else {
                bt_two.setText("接单");
            }
            bt_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectOrder();
                }
            });
            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptOrder();
                }
            });

        } else if (8 == status) {
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.VISIBLE);
            bt_two.setVisibility(View.VISIBLE);
            bt_one.setText("同意退款退货");
            bt_two.setText("查看详情");
            bt_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRefundDetail();
                }
            });
            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReturnDetail();
                }
            });

        } else if (9 == status || 74 == status) {
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.GONE);
            bt_two.setVisibility(View.VISIBLE);
            bt_two.setText("查看详情");

            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReturnDetail();
                }
            });
        } else if (11 == status) {
            area_buttons.setVisibility(View.VISIBLE);
            bt_one.setVisibility(View.VISIBLE);
            bt_two.setVisibility(View.GONE);
            bt_one.setText("确认货已退回");
            bt_two.setText("查看详情");

            bt_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmReturnReceived();
                }
            });

            bt_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReturnDetail();
                }
            });

        } else {
            // Only the container is hidden here; the buttons keep whatever visibility and
            // listeners an earlier bind gave them.
            area_buttons.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the delivery label from the service mode strings "1" to "4". Mode "4" then switches
     * again on the freight type. An unknown mode or freight type leaves the previous text in
     * place. A null mode or freight type makes the String switch throw a NullPointerException.
     */
    private void bindMailType() {
        switch (order.getServiceMode()) {
            case "1":
                // A strictly positive door amount shows the formatted amount with a suffix. A zero
                // or negative amount takes the no-fee label instead.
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
                switch (order.getFreightType()) {
                    case "1":
                        tvMailType.setText("包邮");
                        break;
                    case "2":
                        tvMailType.setText("运费到付");
                        break;
                    case "3":
                        tvMailType.setText(order.getServiceFreifhtAsYuan() + "元运费");
                        break;
                }
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        // The inflated layout must contain every id that the view binder looks up.
        return R.layout.list_item_master_order_list;
    }


    /**
     * Follows the same pattern as agreeRefund and the network branch of acceptOrder. It shows a
     * dialog, sends the order id, and in each callback dismisses the dialog and shows a toast.
     * Each callback first checks that getContext is not null; if it is null, the reply is dropped
     * without touching an activity.
     */
    private void confirmReturnReceived() {
        // The context must be a BaseActivity, or this cast throws before any request is sent.
        BaseActivity act = (BaseActivity) getContext();
        act.showProgressDialog("正在提交");

        Map<String, String> p = new HashMap<String, String>();
        p.put("orderId", this.order.getServiceOrderId());
        ApiClient.request(ApiRequestCode.confirmOrderHaveToReturn, p, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode code, String msg) {
                if (SellMasterOrderListRenderer.this.getContext() != null) {
                    BaseActivity act = (BaseActivity) SellMasterOrderListRenderer.this.getContext();
                    act.dismissProgressDialog();
                    act.showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse resp) {
                if (SellMasterOrderListRenderer.this.getContext() != null) {
                    // Unchecked cast that relies on MapHttpResponse producing a String-to-String
                    // map.
                    Map<String, String> m = (Map<String, String>) resp.getTarget();
                    BaseActivity act = (BaseActivity) SellMasterOrderListRenderer.this.getContext();
                    act.dismissProgressDialog();

                    // Calling equals on the literal works on a null value: a missing "success"
                    // key, or any value other than "1", shows the failure toast and posts no
                    // event.
                    if ("1".equals(m.get("success"))) {
                        act.showToast("确认成功");
                        act.postEvent(new AccountTextHolder());
                    } else {
                        act.showToast("确认失败");
                    }
                }
            }
        });
    }

    private void openRefundDetail() {
        // Same screen as openReturnDetail, but launched through launchWithOperation with the extra
        // argument 1.
        MasterServiceOrderRebackDetailActivity.launchWithOperation(this.getContext(), order.getServiceOrderId(), order.getStatus(), 1);
    }

    private void acceptOrder() {
        // Orders that need mailing send no request here. They open ReturnDoucumentsActivity with
        // flag 1 instead. Only other orders call acceptTalentServiceOrder directly.
        if (order.needMail()) {
            ReturnDoucumentsActivity.start(this.getContext(), this.order.getServiceOrderId(), 1);
        } else {
            BaseActivity act = (BaseActivity) getContext();
            act.showProgressDialog("正在接单");

            Map<String, String> p = new HashMap<String, String>();
            p.put("orderId", this.order.getServiceOrderId());
            ApiClient.request(ApiRequestCode.acceptTalentServiceOrder, p, new MapHttpResponse(), new HttpCallback() {
                @Override
                public void onHttpError(ErrorCode code, String msg) {
                    if (SellMasterOrderListRenderer.this.getContext() != null) {
                        BaseActivity act = (BaseActivity) SellMasterOrderListRenderer.this.getContext();
                        act.dismissProgressDialog();
                        act.showToast(msg);
                    }
                }

                @Override
                public void onHttpSuccess(BaseHttpResponse resp) {
                    if (SellMasterOrderListRenderer.this.getContext() != null) {
                        Map<String, String> m = (Map<String, String>) resp.getTarget();
                        BaseActivity act = (BaseActivity) SellMasterOrderListRenderer.this.getContext();
                        act.dismissProgressDialog();

                        if ("1".equals(m.get("success"))) {
                            act.showToast("接单成功");
                            act.postEvent(new AccountTextHolder());
                        } else {
                            act.showToast("接单失败");
                        }
                    }
                }
            });
        }
    }

    private void rejectOrder() {
        // Starts a separate screen with only the order id; no request is sent from this row.
        OrderRejectActivity.start(getContext(), this.order.getServiceOrderId());
    }

    private void changePrice() {
        // Passes the entity's integer conversions of unit price, count, freight and outpay price,
        // together with the unit and order id.
        MasterOrderPriceChangeActivity.start(getContext(), this.order.getUnitPriceAsInt(), this.order.getUnit(), this.order.getServiceCountAsInt(), this.order.getServiceOrderId(), this.order.getServiceFreifhtAsInt(), this.order.getOutpayPriceAsInt());
    }

    private void openReturnDetail() {
        MasterServiceOrderRebackDetailActivity.launch(this.getContext(), this.order.getServiceOrderId(), this.order.getStatus());
    }

    /**
     * The success toast and event appear only when the reply's "success" value equals "1"; a
     * network error shows the server message instead.
     */
    private void agreeRefund() {
        BaseActivity act = (BaseActivity) getContext();
        act.showProgressDialog("正在提交");

        Map<String, String> p = new HashMap<String, String>();
        p.put("orderId", this.order.getServiceOrderId());
        ApiClient.request(ApiRequestCode.agreeTalentServiceOrderRefund, p, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode code, String msg) {
                if (SellMasterOrderListRenderer.this.getContext() != null) {
                    BaseActivity act = (BaseActivity) SellMasterOrderListRenderer.this.getContext();
                    act.dismissProgressDialog();
                    act.showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse resp) {
                if (SellMasterOrderListRenderer.this.getContext() != null) {
                    Map<String, String> m = (Map<String, String>) resp.getTarget();
                    BaseActivity act = (BaseActivity) SellMasterOrderListRenderer.this.getContext();
                    act.dismissProgressDialog();

                    if ("1".equals(m.get("success"))) {
                        act.showToast("同意退款成功");
                        act.postEvent(new AccountTextHolder());
                    } else {
                        act.showToast("同意退款失败");
                    }
                }
            }
        });
    }

    @Override
    public void bindData() {
        // Must run before any other step here, because bindMailType, bindButtons and the click
        // handlers read this field. getData must hold a SellMasterOrderEntity.
        this.order = (SellMasterOrderEntity) this.getData();
        masterName.setText(order.getBuyerName());
        // String concatenation turns a null service name into the text "null" instead of throwing.
        tvIcan.setText("" + order.getTalentServiceName());
        long limit = (Long) this.params.get("paymentTimeLimit");

        tvCreateTime.setText(order.getCreateTime());
        tvStatus.setText(order.getStatusDescription());
        masterSize.setText("" + order.getServiceCountAsInt());
        // The price strings are formatted with divisor "1000", two decimal places and pattern
        // "%.2f". An empty or null price skips setText, so the view keeps its earlier text.
        if (StringUtils.isNotEmpty(order.getUnitPrice())) {
            tvSinglePrice.setText("" + MoneyFormatter.divideAndFormat(order.getUnitPrice(), "1000", 2, "%.2f"));
        }
        if (StringUtils.isNotEmpty(order.getTotalPrice())) {
            tvTotalPrice.setText("" + MoneyFormatter.divideAndFormat(order.getTotalPrice(), "1000", 2, "%.2f"));
        }

        String buyerIconUrl = order.getBuyerIconUrl();
        // Image loads are skipped for empty URLs, leaving whatever image the view already shows.
        if (StringUtils.isNotEmpty(buyerIconUrl)) {
            ImageLoader.load(Uri.parse(buyerIconUrl), masterHead);
        }


        String mainImageUrl = order.getMainImageUrl();
        if(StringUtils.isNotEmpty(mainImageUrl)) {
            ImageLoader.load(Uri.parse(mainImageUrl),imageProtrait);
        }

        bindMailType();

        // The limit read from params is passed along, but the status branches choose the buttons.
        bindButtons(order, limit);

        // Tapping anywhere on the row outside the buttons opens the order detail for the order
        // bound at that time.
        this.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalentOrderDetailActivity.start(getContext(), order.getServiceOrderId());
            }
        });
    }
}
