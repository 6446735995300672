/*
 * Shows the detail of one withdrawal request: amount, account type and owner, account number,
 * city, bank branch, submit time, masked phone, and a status with its icon. The record arrives
 * either as a Serializable extra put by start, in which case fillViews runs at once, or from a
 * server request when only a detailId extra is present. That request is wired to a refresh layout,
 * and its success stores the record and calls fillViews. fillViews overwrites only views whose
 * values are non-empty, and it switches the money and date labels by status.
 */
package com.welralio.yuebei.activity.cash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.entity.base.RefreshLoadListener;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.cash.ProductDrawMoney;

import java.util.HashMap;
import java.util.Map;

public class ProductDrawMoneyDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.layout_container)
    ViewGroup layout_container;
    @Bind(R.id.layout_attach_view)
    ViewGroup layout_attach_view;

    @Bind(R.id.label_date)
    TextView label_date;

    @Bind(R.id.label_money)
    TextView label_money;

    /**
     * The views below are looked up by id in initViews rather than bound with ButterKnife, so they
     * are null until initViews runs.
     */
    private LinearLayout layoutReason;
    private LinearLayout layoutDealTime;
    private TextView tvDrawMoney;
    private TextView tvAccountGroup;
    private TextView tvAccountName;
    private TextView tvAccountNo;
    private TextView tvCityName;
    private TextView tvPhone;
    private TextView tvBankBranch;
    private TextView tvSubmitTime;
    private TextView tvDealTime;
    private TextView tvDrawStatus;
    private TextView tvReason;
    private ImageView ivDrawStatus;


    /**
     * Read from the detailId extra. It is used only when no record was passed, and it is sent as
     * the drawFlowId of the request.
     */
    private String detailId;
    private ProductDrawMoney drawMoney;

    /**
     * 启动提现详情
     * @param context
     * @param drawMoney
     */
    public static void start(Context context, ProductDrawMoney drawMoney) {
        Intent intent = new Intent(context, ProductDrawMoneyDetailActivity.class);
        intent.putExtra("data", drawMoney);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {
        detailId = getIntent().getStringExtra("detailId");
        // Null when no data extra was put, which sends initViews down the request path.
        drawMoney = (ProductDrawMoney) getIntent().getSerializableExtra("data");
    }

    @Override
    public int bringContentViewId() {
        return R.layout.draw_money_detail;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        setTitle("提现详情");
        setBack(true);

        layoutReason = (LinearLayout) findViewById(R.id.ll_reason);
        layoutDealTime = (LinearLayout) findViewById(R.id.ll_deal_time);
        tvDrawMoney = (TextView) findViewById(R.id.tv_draw_money);
        tvAccountGroup = (TextView) findViewById(R.id.tv_account_group);
        tvAccountName = (TextView) findViewById(R.id.tv_account_name);
        tvAccountNo = (TextView) findViewById(R.id.tv_account_no);
        tvCityName = (TextView) findViewById(R.id.tv_city_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvBankBranch = (TextView) findViewById(R.id.tv_bank_branch);
        tvSubmitTime = (TextView) findViewById(R.id.tv_submit_time);
        tvDealTime = (TextView) findViewById(R.id.tv_deal_time);
        tvDrawStatus = (TextView) findViewById(R.id.tv_draw_status);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        ivDrawStatus = (ImageView) findViewById(R.id.iv_draw_status);

        // With a record in hand, no request is made. With neither a record nor a detailId, the
        // views keep their layout defaults.
        if (drawMoney != null) {
            fillViews();
        } else {
            if (detailId != null) {
                // A pull refresh calls loadDetail again; load-more does nothing for this single
                // record.
                attachRefresh(layout_container, layout_attach_view, true, new RefreshLoadListener() {
                    @Override
                    public void onRefresh() {
                        loadDetail();
                    }

                    @Override
                    public void onLoadMore() {

                    }
                });
                // hasNoDetail is true on this path, since drawMoney is null here.
                loadOrRefresh(hasNoDetail());
            }
        }
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("drawFlowId", detailId);

        ApiClient.request(ApiRequestCode.getProvidersDrawFlowMessage, params, new BaseHttpResponse() {
            @Override
            public Class getTargetDataClass() {
                return ProductDrawMoney.class;
            }
        }, new HttpCallback() {
            @Override
            public void onHttpError(ErrorCode errorCode, String errorMessage) {
                // Errors go to refreshPageError and leave drawMoney null, so hasNoDetail still
                // reports no detail.
                refreshPageError(errorCode, errorMessage);
            }

            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // The record is stored before fillViews is called, because fillViews reads it from
                // the field.
                drawMoney = (ProductDrawMoney) response.getTarget();
                refreshSuccess(false);
                fillViews();
            }
        });
    }

    private boolean hasNoDetail() {
        return drawMoney == null;
    }

    /**
     * Requires drawMoney to be set. Each text view is written only when its value is non-empty, so
     * an empty value keeps whatever text the layout or an earlier fill left.
     */
    public void fillViews() {

        if (!TextUtils.isEmpty(drawMoney.getDrawMoney())) {
            // The amount goes to MoneyFormatter with divisor "1000", two decimals and pattern
            // "%.2f".
            tvDrawMoney.setText("" + MoneyFormatter.divideAndFormat(drawMoney.getDrawMoney(), "1000", 2, "%.2f"));
        }

        // Only account group "1" is treated as personal. Any other value, null included, shows the
        // corporate label.
        if ("1".equals(drawMoney.getDrawAccountGroup())) {
            tvAccountGroup.setText("个人账户");
        } else {
            tvAccountGroup.setText("对公账户");
        }

        if (!TextUtils.isEmpty(drawMoney.getDrawAccountName())) {
            tvAccountName.setText(drawMoney.getDrawAccountName());
        }

        if (!TextUtils.isEmpty(drawMoney.getDrawAccountNo())) {
            tvAccountNo.setText(drawMoney.getDrawAccountNo());
        }
        if (!TextUtils.isEmpty(drawMoney.getCreateTime())) {
            tvSubmitTime.setText(drawMoney.getCreateTime());
        }

        if (!TextUtils.isEmpty(drawMoney.getHomeCityName())) {
            tvCityName.setText(drawMoney.getHomeCityName());
        }

        if (!TextUtils.isEmpty(drawMoney.getReason())) {
            tvReason.setText(drawMoney.getReason());
        }

        if (!TextUtils.isEmpty(drawMoney.getDrawBankBranch())) {
            tvBankBranch.setText(drawMoney.getDrawBankBranch());
        }

        // The phone comes from WithdrawalActivity's static phoneNumber rather than from the
        // record, and StringUtils.maskPhone masks it before display.
        if (!TextUtils.isEmpty(WithdrawalActivity.phoneNumber)) {
            tvPhone.setText(StringUtils.maskPhone(WithdrawalActivity.phoneNumber));
        }
        // Status "0" means under review, "1" paid and "2" rejected. Paid switches the money label
        // to the received amount, and rejected also reveals the reason row. Any other status
        // leaves the labels, icon and status text as laid out.
        if ("0".equals(drawMoney.getStatus())) {
            tvDrawStatus.setText("审核中");
            label_money.setText("提现金额");
            ivDrawStatus.setImageResource(R.mipmap.icon_home_wait);
            label_date.setText("提交时间");
        } else if ("1".equals(drawMoney.getStatus())) {
            tvDrawStatus.setText("已支付");
            label_money.setText("到账金额");
            ivDrawStatus.setImageResource(R.mipmap.icon_home_done);
            label_date.setText("提交时间");
        } else if ("2".equals(drawMoney.getStatus())) {
            tvDrawStatus.setText("拒支付");
            label_date.setText("提交时间");
            label_money.setText("提现金额");
            ivDrawStatus.setImageResource(R.mipmap.icon_home_reject);
            layoutReason.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Finishes the page when called with the back button's id; other ids are ignored.
        switch (v.getId()) {
            case R.id.ib_back_button:
                finish();
                break;
        }
    }

    @Override
    public void setupData() {

    }
}
