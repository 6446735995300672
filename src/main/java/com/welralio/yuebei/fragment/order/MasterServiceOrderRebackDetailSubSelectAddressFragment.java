/*
 * Lets a user confirm or change the return address for a service order refund, then sends it to
 * the server. The order id, the refund info and a flag that chooses the request arrive through the
 * argument bundle that newInstance builds. initConstants seeds userAddress from the refund info,
 * and setupData shows that address plus any delivery details. Tapping the address row opens the
 * address list, and the address picked there comes back through onEvent and replaces userAddress.
 * Submit asks for confirmation and then sends userAddress with either the agree request or the
 * update request; on success it posts an event with the order id and closes the host activity.
 */
package com.welralio.yuebei.fragment.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.activity.mime.AddressListActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.event.account.AccountAddressHolder;
import com.welralio.yuebei.event.account.AccountTextHolder;
import com.welralio.yuebei.entity.mime.UserAddressEntity;
import com.welralio.yuebei.entity.order.MasterServiceOrderRebackInfoEntity;
import com.welralio.yuebei.entity.order.OrderOperationData;
import com.welralio.yuebei.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 设置退款地址
 */
public class MasterServiceOrderRebackDetailSubSelectAddressFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and initIntent, which reads them back.
     */
    private static final String ARG_MASTER_SERVICE_ORDER_ID = "ARG_MASTER_SERVICE_ORDER_ID";
    private static final String ARG_MASTER_SERVICE_REBACK_IFNO = "ARG_MASTER_SERVICE_REBACK_IFNO";
    private static final String ARG_IS_FROM_AGREE_BACK = "ARG_IS_FROM_AGREE_BACK";
    private String masterServiceOrderId;
    private MasterServiceOrderRebackInfoEntity rebackInfo;

    @Bind(R.id.tv_select_user_address)
    TextView tvSelectUserAddress;
    @Bind(R.id.rl_user_address_need_select)
    RelativeLayout rlUserAddressNeedSelect;
    @Bind(R.id.tv_deliver_label)
    TextView tvDeliverLabel;
    @Bind(R.id.tv_deliver_order_number)
    TextView tvDeliverOrderNumber;
    @Bind(R.id.ll_deliver_container)
    LinearLayout llDeliverContainer;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Address sent on submit. It starts as a copy of the refund info's contact name, mobile and
     * address, and each address picked in the list replaces it whole.
     */
    private UserAddressEntity userAddress;

    /**
     * Defaults the flag to false, so a fragment built this way submits through
     * submitRefundAddress.
     */
    public static MasterServiceOrderRebackDetailSubSelectAddressFragment newInstance(String masterServiceOrderId, MasterServiceOrderRebackInfoEntity rebackInfo) {
        return newInstance(masterServiceOrderId, rebackInfo, false);
    }

    /**
     * @param isFromAgreeBack 是否是从同意退款过来的
     */
    public static MasterServiceOrderRebackDetailSubSelectAddressFragment newInstance(String masterServiceOrderId,
                                                                                    MasterServiceOrderRebackInfoEntity rebackInfo,
                                                                                    boolean isFromAgreeBack) {
        MasterServiceOrderRebackDetailSubSelectAddressFragment fragment = new MasterServiceOrderRebackDetailSubSelectAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MASTER_SERVICE_ORDER_ID, masterServiceOrderId);
        // rebackInfo is stored as a Serializable, so its entity must be serializable for the
        // bundle to carry it.
        bundle.putSerializable(ARG_MASTER_SERVICE_REBACK_IFNO, rebackInfo);
        bundle.putBoolean(ARG_IS_FROM_AGREE_BACK, isFromAgreeBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picks the request on submit: true sends agreeTalentServiceOrderRefund, false sends
     * updateTalentServiceOrderRefund.
     */
    private boolean fromAgreeBack;

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_master_service_order_reback_detail_sub_select_address;
    }

    @Override
    public void initIntent() {
        // With no arguments, all three fields keep their defaults: a null id, a null rebackInfo
        // and false.
        if (getArguments() != null) {
            masterServiceOrderId = getArguments().getString(ARG_MASTER_SERVICE_ORDER_ID);
            rebackInfo = (MasterServiceOrderRebackInfoEntity) getArguments().getSerializable(ARG_MASTER_SERVICE_REBACK_IFNO);
            fromAgreeBack = getArguments().getBoolean(ARG_IS_FROM_AGREE_BACK);
        }
    }

    @Override
    public void initConstants() {
        // Reads rebackInfo without a null check, so it needs the arguments to have carried a
        // refund info. Only the contact name, mobile and detail address are filled in.
        userAddress = new UserAddressEntity();
        userAddress.setContactName(rebackInfo.getRebackContackName());
        userAddress.setMobile(rebackInfo.getRebackMobile());
        userAddress.setDetailAddress(rebackInfo.getRebackAddress());
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {
        rlUserAddressNeedSelect.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void showSelectedAddress(String address) {
        tvSelectUserAddress.setText(address);
    }

    private void showReturnInfo() {
        // With no refund info nothing is shown, so the address text stays empty and submit is
        // refused.
        if (rebackInfo != null) {
            showSelectedAddress(rebackInfo.getRebackAddress());
            // The delivery container is only ever made visible here, never hidden. Without
            // delivery details it keeps whatever visibility the layout gives it.
            if (hasDeliveryInfo()) {
                llDeliverContainer.setVisibility(View.VISIBLE);
                // The label is the delivery name followed by a fixed suffix; for example, a name X
                // gives "X单号：".
                tvDeliverLabel.setText(rebackInfo.getDeliveryName() + "单号：");
                tvDeliverOrderNumber.setText(rebackInfo.getDeliveryOrderNumber());
            }
        }
    }

    /**
     * True only when both the delivery name and the order number are non-null and non-empty. A
     * name with an empty number, for example, gives false.
     */
    private boolean hasDeliveryInfo() {
        return rebackInfo.getDeliveryName() != null && !rebackInfo.getDeliveryName().isEmpty()
                && rebackInfo.getDeliveryOrderNumber() != null && !rebackInfo.getDeliveryOrderNumber().isEmpty();
    }

    @Override
    public void setupData() {
        showReturnInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks the shown text rather than userAddress itself. A TextView shows empty
                // text after setText(null), so a missing refund address also lands here.
                if (tvSelectUserAddress.getText().toString().isEmpty()) {
                    showToast("请选择退货地址");
                } else {
                    showConfirmDialog("是否" + "提交地址" + "?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The dialog is dismissed before the request starts, and
                                    // fromAgreeBack decides which endpoint receives the same four
                                    // parameters.
                                    if (fromAgreeBack) {
                                        agreeRefundAddress();
                                    } else {
                                        submitRefundAddress();
                                    }
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.rl_user_address_need_select:
                // 10644: request code of the address list
                AddressListActivity.launchWithMode(context, 10644, true);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the address chosen in the list. userAddress is replaced rather than merged, so the
     * next submit sends every field of the picked address.
     */
    public void onEvent(AccountAddressHolder event) {
        userAddress = event.address;
        showSelectedAddress(userAddress.getFullAddress());
    }

    /**
     * Sends the order id, contact name, mobile and full address string, and the response body is
     * parsed into OrderOperationData.
     */
    private void submitRefundAddress() {
        showProgress("正在提交");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", masterServiceOrderId);
        params.put("refundConsignor", userAddress.getContactName());
        params.put("refundSmsPhone", userAddress.getMobile());
        params.put("refundAddress", userAddress.getFullAddress());
        ApiClient.request(ApiRequestCode.updateTalentServiceOrderRefund, params, new BaseHttpResponse() {

            @Override
            public Class getTargetDataClass() {
                return OrderOperationData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                // A callback can arrive after the view is gone; this check keeps it from touching
                // the progress display or the UI then.
                if (isViewCreated()) {
                    dismissProgress();
                    showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse httpResponse) {
                if (isViewCreated()) {
                    dismissProgress();
                    // A request can succeed at the HTTP level yet fail in its body. isSuccess
                    // tells the two apart, and a failure shows the response's error message.
                    if (((OrderOperationData)httpResponse.getTarget()).isSuccess()) {
                        // On success the host is cast to BaseActivity, so the fragment must live
                        // in one. The event carrying the order id is posted before the activity
                        // finishes.
                        showToast("提交退货地址成功");
                        ((BaseActivity)getContext()).postEvent(
                                new AccountTextHolder(masterServiceOrderId));
                        ((BaseActivity)getContext()).finish();
                    } else {
                        showToast(httpResponse.getErrorMsg());
                    }
                }
            }
        });
    }

    /**
     * Uses the same parameters, parsing and outcome handling as submitRefundAddress; only the
     * request code and the success toast differ.
     */
    private void agreeRefundAddress() {
        showProgress("正在提交");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", masterServiceOrderId);
        params.put("refundConsignor", userAddress.getContactName());
        params.put("refundSmsPhone", userAddress.getMobile());
        params.put("refundAddress", userAddress.getFullAddress());
        ApiClient.request(ApiRequestCode.agreeTalentServiceOrderRefund, params, new BaseHttpResponse() {

            @Override
            public Class getTargetDataClass() {
                return OrderOperationData.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String msg) {
                if (isViewCreated()) {
                    dismissProgress();
                    showToast(msg);
                }
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse httpResponse) {
                if (isViewCreated()) {
                    dismissProgress();
                    if (((OrderOperationData)httpResponse.getTarget()).isSuccess()) {
                        showToast("同意退款退货成功");
                        ((BaseActivity)getContext()).postEvent(
                                new AccountTextHolder(masterServiceOrderId));
                        ((BaseActivity)getContext()).finish();
                    } else {
                        showToast(httpResponse.getErrorMsg());
                    }
                }
            }
        });
    }
}
