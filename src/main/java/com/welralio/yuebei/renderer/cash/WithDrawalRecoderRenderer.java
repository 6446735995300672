/*
 * Fills one row of a withdrawal history list from a ProductDrawMoney. render copies the account
 * name, amount, creation time, status and account type into the bound text views, and a tap on the
 * row opens the detail screen for the same record. render keeps the record in product so the click
 * handler can pass it on.
 */
package com.welralio.yuebei.renderer.cash;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.cash.ProductDrawMoneyDetailActivity;
import com.welralio.yuebei.entity.cash.ProductDrawMoney;
import com.welralio.yuebei.util.DateUtils;

public class WithDrawalRecoderRenderer extends ListItemRenderer {
    @Bind(R.id.tv_account_group)
    TextView tv_account_group;
    @Bind(R.id.tv_draw_money)
    TextView tv_draw_money;
    @Bind(R.id.tv_account_time)
    TextView tv_account_time;
    @Bind(R.id.tv_draw_status)
    TextView tv_draw_status;
    @Bind(R.id.tv_account_name)
    TextView tv_account_name;
    /**
     * Set on each render and read by onItemClick, so a click only carries a record once the row
     * has been rendered.
     */
    ProductDrawMoney product;

    @Override
    protected int getLayoutId() {
        return R.layout.withdrawal_recorder_item;
    }

    @Override
    public void render() {
        product = (ProductDrawMoney) getContent();
        // Each field is written only when its string is non-empty; an empty value leaves the
        // view's current text as it is.
        if (!TextUtils.isEmpty(product.getDrawAccountName())) {
            tv_account_name.setText(product.getDrawAccountName());
        }

        if (!TextUtils.isEmpty(product.getDrawMoney())) {
            tv_draw_money.setText("" + MoneyFormatter.divideAndFormat(product.getDrawMoney(), "1000", 2, "%.2f"));
        }
        if (!TextUtils.isEmpty(product.getCreateTime())) {
            tv_account_time.setText(DateUtils.format(product.getCreateTime()));
        }
        if (!TextUtils.isEmpty(product.getStatus())) {
            // Status "1" shows paid in green, "0" shows under review in a light black, and "2"
            // shows payment refused in red; any other value changes nothing.
            if ("1".equals(product.getStatus())) {
                tv_draw_status.setText("已支付");
                tv_draw_status.setTextColor(getContext().getResources().getColor(R.color.account_green_color));
            } else if ("0".equals(product.getStatus())) {
                tv_draw_status.setText("审核中");
                tv_draw_status.setTextColor(getContext().getResources().getColor(R.color.text_common_color_black_light));
            } else if ("2".equals(product.getStatus())) {
                tv_draw_status.setText("拒支付");
                tv_draw_status.setTextColor(getContext().getResources().getColor(R.color.btn_red_normal));
            }

        }

        if (!TextUtils.isEmpty(product.getDrawAccountGroup())) {
            // Group "1" means a personal account; every other non-empty value is shown as a
            // corporate account.
            if ("1".equals(product.getDrawAccountGroup())) {
                tv_account_group.setText("个人账户");
            } else {
                tv_account_group.setText("对公账户");
            }
        }

    }


    @OnClick(R.id.item_root)
    public void onItemClick(View view) {
        ProductDrawMoneyDetailActivity.start(view.getContext(), product);
    }
}
