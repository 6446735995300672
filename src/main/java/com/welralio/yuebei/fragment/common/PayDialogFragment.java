/*
 * Dialog that lets the user pick a payment method and reports it as a pay type code. onCreateView
 * inflates the layout, removes the title bar, binds the views, adds a PayContentFragment into
 * fl_container and wires the buttons. That order matters because bindListeners needs both the
 * bound buttons and the child fragment. OK maps the list's selected id to a code and passes it to
 * PayTypeCallback, and Cancel dismisses the dialog.
 */
package com.welralio.yuebei.fragment.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralio.paylib.common.ui.PayTypeListFragment;
import com.welralio.yuebei.R;

/**
 * Use the {@link PayDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class PayDialogFragment extends DialogFragment implements View.OnClickListener, PayTypeListFragment.OnPayTypeSelectedListener {

    /**
     * Receives the code from getPayTypeCode each time OK is tapped.
     */
    public interface PayTypeCallback {
        void onPayTypeSelected(String payTypeCode);
    }

    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_ok)
    Button btnOk;
    PayContentFragment payContentFragment;
    /**
     * fragment的视图
     */
    private View rootView;
    private int adapterItemLayout;
    /**
     * Set through setPayCallback; while it is null, OK computes the code but sends it nowhere.
     */
    PayTypeCallback payCallback;

    public static PayDialogFragment newInstance(String alipayNotifyUrl, String weixinpayNotifyUrl, int adapterItemLayout) {
        PayDialogFragment fragment = new PayDialogFragment();
        Bundle args = new Bundle();
        args.putString("ARG_ALIPAY_NOTIFY_URL", alipayNotifyUrl);
        args.putString("ARG_WEIXINPAY_NOTIFY_URL", weixinpayNotifyUrl);
        args.putInt("ARG_ADAPTER_ITEM_LAYOUT", adapterItemLayout);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupContentFragment() {
        // Forwards the notify URLs and item layout to the child list with the release flag false,
        // so closing the dialog leaves PayManager initialised.
        if (getArguments() != null) {
            String alipayNotifyUrl = getArguments().getString("ARG_ALIPAY_NOTIFY_URL");
            String weixinpayNotifyUrl = getArguments().getString("ARG_WEIXINPAY_NOTIFY_URL");
            adapterItemLayout = getArguments().getInt("ARG_ADAPTER_ITEM_LAYOUT");
            payContentFragment = PayContentFragment.newInstance(alipayNotifyUrl, weixinpayNotifyUrl, false, adapterItemLayout);
            // commitAllowingStateLoss lets the add go through even after the host's state has been
            // saved, at the cost that the add may not survive a state restore.
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, payContentFragment).commitAllowingStateLoss();
        }
    }

    private void bindListeners() {
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        payContentFragment.setOnPayTypeSelectedListener(this);
    }

    // 选中的支付方式id对应的支付类型代码
    private String getPayTypeCode() {
        // Ids other than 11, 12 and 13 fall back to "0"; e.g. a selected id of 12 gives "5".
        String code = "0";
        switch (payContentFragment.getSelectedId()) {
            case 11:
                code = "3";
                break;
            case 12:
                code = "5";
                break;
            case 13:
                code = "4";
                break;
        }
        return code;
    }

    /**
     * Selection changes are not acted on here; the selected id is read only when OK is pressed.
     */
    @Override
    public void onPayTypeSelected(int position, int id) {

    }

    public void setPayCallback(PayTypeCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The dialog stays open after OK; only Cancel dismisses it in this handler.
                String code = getPayTypeCode();
                if (payCallback != null) payCallback.onPayTypeSelected(code);
                break;
            case R.id.btn_cancel:
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
                // host state has been saved.
                this.dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dialog_for_pay, container);
        // Drops the dialog's default title bar; it must be requested before the dialog's content
        // is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, rootView);
        // Runs after binding because it adds into fl_container, and bindListeners then needs
        // btnOk, btnCancel and the child fragment this call creates.
        setupContentFragment();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
