/*
 * Renders one voucher row from an OrderVouchersEntity: name, amount, spend threshold, code,
 * description, end date and a status label. bindData first lets getValidityText pick the label and
 * colour the text from the begin and end dates. It then overrides the label and colours when the
 * status is 2 or 0. Every path through getValidityText sets the colours, so the colours of the six
 * text views it touches depend only on this row's data.
 */
package com.welralio.yuebei.renderer.mime;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.startup.App;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.NumberUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.order.OrderVouchersEntity;
import com.welralio.yuebei.util.TimeFormatter;

public class MineVouchersRenderer extends ListItemRenderer {
    @Bind(R.id.rl_item)
    RelativeLayout rl_item;
    @Bind(R.id.tv_vouchersMoney)
    TextView tv_vouchersMoney;
    @Bind(R.id.tv_useLimit)
    TextView tv_useLimit;
    @Bind(R.id.tv_vouchersName)
    TextView tv_vouchersName;
    @Bind(R.id.tv_vouchersNo)
    TextView tv_vouchersNo;
    @Bind(R.id.tv_descript)
    TextView tv_descript;
    @Bind(R.id.tv_endTime)
    TextView tv_endTime;
    @Bind(R.id.img_choice)
    ImageView img_choice;
    @Bind(R.id.tv_day_out)
    TextView tv_day_out;
    @Bind(R.id.tv_vouchersMoney_unit)
    TextView tv_vouchersMoney_unit;

    /**
     * Checks the end date first. If daysUntil returns -1, the label is 已过期 and the text turns
     * grey. Otherwise the begin date decides the label, and both dates use the yyyy-MM-dd pattern.
     * For example, daysUntil 5 with daysSince -1 gives 还有5天过期, while daysUntil 5 with daysSince 2
     * gives 还有2天开始.
     */
    private String getValidityText(final String beginTime, final String endTime) {
        int daysUntil = TimeFormatter.daysUntil("yyyy-MM-dd", endTime);
        if (daysUntil == -1) {
            setTextColors(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            return "已过期";
        }
        int daysSince = TimeFormatter.daysSince("yyyy-MM-dd", beginTime);
        // Both remaining branches apply the same two-tone scheme; they differ only in the label
        // text and the count it shows.
        if (daysSince == -1) {
            setTwoToneColors(DisplayUtils.getColorCompat(App.context, R.color.title_bar_title_text_color),
                             DisplayUtils.getColorCompat(App.context, R.color.colorAccent));
            return "还有" + daysUntil + "天过期";
        } else {
            setTwoToneColors(DisplayUtils.getColorCompat(App.context, R.color.title_bar_title_text_color),
                             DisplayUtils.getColorCompat(App.context, R.color.colorAccent));
            return "还有" + daysSince + "天开始";
        }
    }

    /**
     * tv_endTime and tv_day_out are left out and keep their own colours.
     */
    private void setTextColors(final int color) {
        tv_vouchersName.setTextColor(color);
        tv_vouchersMoney.setTextColor(color);
        tv_useLimit.setTextColor(color);
        tv_vouchersNo.setTextColor(color);
        tv_descript.setTextColor(color);
        tv_vouchersMoney_unit.setTextColor(color);
    }

    /**
     * Name, code and description take the first colour; the amount, its unit and the usage
     * threshold take the second.
     */
    private void setTwoToneColors(final int firstColor, final int secondColor) {
        tv_vouchersName.setTextColor(firstColor);
        tv_vouchersMoney.setTextColor(secondColor);
        tv_useLimit.setTextColor(secondColor);
        tv_vouchersNo.setTextColor(firstColor);
        tv_descript.setTextColor(firstColor);
        tv_vouchersMoney_unit.setTextColor(secondColor);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_myvoucher_use;
    }

    @Override
    public void bindData() {
        OrderVouchersEntity myVouchersEntity = (OrderVouchersEntity) getItem();
        tv_vouchersName.setText(myVouchersEntity.getVouchersName());
        // The value is printed with String.valueOf and parsed back, so it must print as a number
        // or parseDouble throws NumberFormatException. It is then passed through
        // metersToKilometers and rounded to 2 decimals. The threshold below goes through the same
        // steps.
        tv_vouchersMoney.setText(NumberUtils.roundToScale(NumberUtils.metersToKilometers(
                Double.parseDouble(String.valueOf(myVouchersEntity.getVouchersMoney()))).doubleValue(), 2));
        tv_useLimit.setText("满"
                + NumberUtils.roundToScale(NumberUtils.metersToKilometers(
                Double.parseDouble(String.valueOf(myVouchersEntity.getUseLimit()))).doubleValue(), 2) + "元使用");
        tv_vouchersNo.setText("编码:" + myVouchersEntity.getVouchersShowId());
        tv_descript.setText(myVouchersEntity.getDescript());
        tv_endTime.setText("有效期至:" + myVouchersEntity.getEndTime());
        // This label and its colours may be overwritten by the status checks that follow.
        tv_day_out.setText(getValidityText(myVouchersEntity.getBeginTime(), myVouchersEntity.getEndTime()));

        // Status 2 shows 已使用 and status 0 shows 已失效, and both grey the same six views. Any other
        // status keeps the date-based label.
        if (myVouchersEntity.getStatus() == 2) {
            tv_day_out.setText("已使用");
            tv_vouchersMoney_unit.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_vouchersMoney.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_useLimit.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_vouchersName.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_vouchersNo.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_descript.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
        }
        if (myVouchersEntity.getStatus() == 0) {
            tv_day_out.setText("已失效");
            tv_vouchersMoney_unit.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_vouchersMoney.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_useLimit.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_vouchersName.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_vouchersNo.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_descript.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
        }
    }
}
