/*
 * Loads and shows the refund details of one service order. launch and launchWithOperation put the
 * order id, a status string and an operation code into the intent, and initIntent reads them back.
 * setupData sends the refund-detail request with the order id. On success the reply is stored in
 * refundInfo, and showStageFragment puts one of two fragments into fl_container, chosen by the
 * operation code and the refund status. Addresses returned to onActivityResult are posted on
 * EventBus as AccountAddressHolder, so the activity never stores them itself.
 */
package com.welralio.yuebei.activity.order;

import android.content.Context;
import android.content.Intent;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.mime.UserAddressEntity;
import com.welralio.yuebei.entity.order.MasterServiceOrderRebackInfoEntity;
import com.welralio.yuebei.event.account.AccountAddressHolder;
import com.welralio.yuebei.fragment.order.MasterServiceOrderRebackDetailSubBasisFragment;
import com.welralio.yuebei.fragment.order.MasterServiceOrderRebackDetailSubSelectAddressFragment;

import java.util.HashMap;
import java.util.Map;

public class MasterServiceOrderRebackDetailActivity extends BaseActivity {

    /**
     * Read from EXTRA_SERVICE_ORDER_ID and sent as the orderId request parameter. It is also
     * passed to every fragment created here, so it must be set before loadRefundDetail runs.
     */
    private String serviceOrderId;
    private String serviceOrderStatus;
    private boolean addressEditable = false;
    // 1: open address selection directly, 2: address editable
    private int operation;

    /**
     * Null until the refund-detail request succeeds. Both fragment methods pass it straight into
     * newInstance, so calling showSelectAddressFragment before the reply hands the fragment null.
     */
    private MasterServiceOrderRebackInfoEntity refundInfo;

    /**
     * Passes operation 0, which matches neither special code, so the fragment is chosen by the
     * fetched refund status alone.
     */
    public static void launch(Context context, String serviceOrderId, String serviceOrderStatus) {
        launchWithOperation(context, serviceOrderId, serviceOrderStatus, 0);
    }

    /**
     * Operation 1 skips the status switch and opens address selection, 2 sets addressEditable
     * before the switch, and any other value behaves like 0. The three extra keys must match the
     * ones initIntent reads.
     */
    public static void launchWithOperation(Context context, String serviceOrderId, String serviceOrderStatus, int operation) {
        Intent openIntent = new Intent(context, MasterServiceOrderRebackDetailActivity.class);
        openIntent.putExtra("EXTRA_SERVICE_ORDER_ID", serviceOrderId);
        openIntent.putExtra("EXTRA_SERVICE_ORDER_STATUS", serviceOrderStatus);
        openIntent.putExtra("EXTRA_SERVICE_OPERATION", operation);
        context.startActivity(openIntent);
    }

    @Override
    public void initIntent() {
        // With no intent the ids stay null; a missing operation extra falls back to 0 through
        // getIntExtra's default.
        if (getIntent() != null) {
            serviceOrderId = getIntent().getStringExtra("EXTRA_SERVICE_ORDER_ID");
            serviceOrderStatus = getIntent().getStringExtra("EXTRA_SERVICE_ORDER_STATUS");
            operation = getIntent().getIntExtra("EXTRA_SERVICE_OPERATION", 0);
        }
    }

    @Override
    public void initViews() {
        setTitle("退款详情");
        setBack(true);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {
        // This is the only place the refund detail is requested, and fl_container stays empty
        // until the reply arrives.
        loadRefundDetail();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_master_service_order_reback_detail;
    }

    private void loadRefundDetail() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("orderId", this.serviceOrderId);
        // The reply body is parsed into MasterServiceOrderRebackInfoEntity, the class
        // getTargetDataClass names, and errors go to refreshError.
        ApiClient.request(ApiRequestCode.getTalentServiceOrderRefundDetail, paramsMap,
                new BaseHttpResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return MasterServiceOrderRebackInfoEntity.class;
                    }
                },
                new HttpCallback() {
                    @Override
                    public void onHttpError(ErrorCode errorCode, String message) {
                        refreshError(errorCode, message);
                    }

                    @Override
                    public void onHttpSuccess(BaseHttpResponse response) {
                        // The reply can arrive after the activity is no longer bound. Returning
                        // here leaves refundInfo unset and runs no fragment transaction.
                        if (!isBinded()) {
                            return;
                        }
                        MasterServiceOrderRebackInfoEntity entity = (MasterServiceOrderRebackInfoEntity) response.getTarget();
                        // Stored before showStageFragment, which reads refundInfo for the status
                        // and passes it to the fragment.
                        MasterServiceOrderRebackDetailActivity.this.refundInfo = entity;
                        showStageFragment();
                    }
                }
        );
    }

    /**
     * Operation 1 overrides any status. Otherwise the status switch decides: status 9 with
     * operation 0 gives the select-address fragment, and with operation 1 the switch is never
     * reached.
     */
    private void showStageFragment() {
        if (operation == 1) {
            showSelectAddressFragment();
        } else {
            if (operation == 2) {
                this.addressEditable = true;
            }
            // 显示当前阶段应该显示的对应fragment
            switch (Integer.valueOf(refundInfo.getStatus())) {
                case 0:
                    // replace removes the fragment already in fl_container, so a repeated load
                    // swaps fragments instead of stacking them. commitAllowingStateLoss lets the
                    // commit run even when the asynchronous reply lands after state has been
                    // saved.
                    getSupportFragmentManager()
                            .beginTransaction().replace(R.id.fl_container,
                            MasterServiceOrderRebackDetailSubBasisFragment.newInstance(serviceOrderId, refundInfo)).commitAllowingStateLoss();
                    break;
                case 11:
                    getSupportFragmentManager()
                            .beginTransaction().replace(R.id.fl_container,
                            MasterServiceOrderRebackDetailSubBasisFragment.newInstance(serviceOrderId, refundInfo)).commitAllowingStateLoss();
                    break;
                case 8:
                    getSupportFragmentManager()
                            .beginTransaction().replace(R.id.fl_container,
                            MasterServiceOrderRebackDetailSubBasisFragment.newInstance(serviceOrderId, refundInfo)).commitAllowingStateLoss();
                    break;
                case 9:
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_container,
                                    MasterServiceOrderRebackDetailSubSelectAddressFragment.newInstance(serviceOrderId, refundInfo))
                            .commitAllowingStateLoss();
                    break;
                case 72:
                    getSupportFragmentManager()
                            .beginTransaction().replace(R.id.fl_container,
                            MasterServiceOrderRebackDetailSubBasisFragment.newInstance(serviceOrderId, refundInfo)).commitAllowingStateLoss();
                    break;
                case 75:
                    getSupportFragmentManager()
                            .beginTransaction().replace(R.id.fl_container,
                            MasterServiceOrderRebackDetailSubBasisFragment.newInstance(serviceOrderId, refundInfo)).commitAllowingStateLoss();
                    break;
                case 74:
                    getSupportFragmentManager()
                            .beginTransaction().replace(R.id.fl_container,
                            MasterServiceOrderRebackDetailSubBasisFragment.newInstance(serviceOrderId, refundInfo)).commitAllowingStateLoss();
                    break;
            }
        }
    }

    /**
     * Public, so other code can switch the screen to address selection. It passes true as a third
     * argument, unlike the status 9 branch.
     */
    public void showSelectAddressFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                MasterServiceOrderRebackDetailSubSelectAddressFragment.newInstance(serviceOrderId, refundInfo, true)).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before data is touched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10644:
                // Only request code 10644 is handled. The address is not kept here; it is
                // re-posted as AccountAddressHolder so that listeners for that event apply it.
                UserAddressEntity address = (UserAddressEntity) data.getSerializableExtra("RESULT_DATA_KEY");
                EventBus.getInstance().post(new AccountAddressHolder(address));
                break;
        }
    }

}
