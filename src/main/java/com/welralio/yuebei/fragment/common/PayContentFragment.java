/*
 * Extends the pay library's payment-type list and configures it from arguments. newInstance packs
 * the shared PayManager.payChannels list, the Alipay and WeChat Pay notify URLs, a release flag
 * and the item layout. onCreate reads them back, sets layoutResId and initialises the pay SDK with
 * the two URLs. When the flag is true, onDestroy releases PayManager before the base teardown.
 */
package com.welralio.yuebei.fragment.common;

import android.os.Bundle;

import com.welralio.paylib.common.ui.PayTypeListFragment;
import com.welralio.paylib.common.e.PayManager;

import java.io.Serializable;

public class PayContentFragment extends PayTypeListFragment {
    private boolean destroyOnExit;

    public static PayContentFragment newInstance(String alipayNotifyUrl, String weixinpayNotifyUrl, boolean destroyOnExit, int adapterItemLayout) {
        PayContentFragment fragment = new PayContentFragment();
        Bundle args = new Bundle();
        // The static channel list is cast to Serializable, so the list PayManager.payChannels
        // holds must be serializable or the cast fails here.
        args.putSerializable("ARG_LIST", (Serializable) PayManager.payChannels);
        args.putString("ARG_ALIPAY_NOTIFY_URL", alipayNotifyUrl);
        args.putString("ARG_WEIXINPAY_NOTIFY_URL", weixinpayNotifyUrl);
        args.putBoolean("ARG_IS_DESTORY_ON_THIS_FRAGMENT", destroyOnExit);
        args.putInt("ARG_ADAPTER_ITEM_LAYOUT", adapterItemLayout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String alipayNotifyUrl = getArguments().getString("ARG_ALIPAY_NOTIFY_URL");
            String weixinpayNotifyUrl = getArguments().getString("ARG_WEIXINPAY_NOTIFY_URL");
            destroyOnExit = getArguments().getBoolean("ARG_IS_DESTORY_ON_THIS_FRAGMENT");
            // Written into the inherited layoutResId field after super.onCreate has run.
            layoutResId = getArguments().getInt("ARG_ADAPTER_ITEM_LAYOUT");
            PayManager.getInstance(getActivity()).initPaySdk(alipayNotifyUrl, weixinpayNotifyUrl);
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; PayDialogFragment passes false, so a list shown inside
        // that dialog leaves PayManager initialised.
        if (destroyOnExit) PayManager.release();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
