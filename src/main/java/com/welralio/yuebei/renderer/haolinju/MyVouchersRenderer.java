/*
 * Fills one row of a voucher selection list from an OrderVouchersEntity and lets the user pick at
 * most one voucher. The chosen voucher's vouchersUserId lives in the static
 * UseMyVouchersActivity.vouchersUserId, which every row reads to show its check mark and writes
 * when tapped, so rows share that selection. After each tap the ActionCallback is told, leaving
 * the redraw of the other rows to the host. Rows are greyed out and made unclickable when their
 * use threshold exceeds UseMyVouchersActivity.useLimit, and getExpiryText hides rows that have
 * expired or not yet started.
 */
package com.welralio.yuebei.renderer.haolinju;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.startup.App;
import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.DisplayUtils;
import com.welralio.core.util.NumberUtils;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.haolinju.ActionCallback;
import com.welralio.yuebei.activity.haolinju.UseMyVouchersActivity;
import com.welralio.yuebei.entity.order.OrderVouchersEntity;
import com.welralio.yuebei.util.TimeFormatter;

import java.util.List;

public class MyVouchersRenderer extends ListItemRenderer {
    @Bind(R.id.tv_vouchersNo)
    TextView tv_vouchersNo;
    @Bind(R.id.tv_vouchersName)
    TextView tv_vouchersName;
    @Bind(R.id.tv_descript)
    TextView tv_descript;
    @Bind(R.id.tv_vouchersMoney)
    TextView tv_vouchersMoney;
    @Bind(R.id.tv_vouchersMoney_unit)
    TextView tv_vouchersMoney_unit;
    @Bind(R.id.tv_useLimit)
    TextView tv_useLimit;
    @Bind(R.id.tv_endTime)
    TextView tv_endTime;
    @Bind(R.id.tv_day_out)
    TextView tv_day_out;
    @Bind(R.id.img_choice)
    ImageView img_choice;
    @Bind(R.id.rl_item)
    RelativeLayout rl_item;

    List<OrderVouchersEntity> vouchers;
    ActionCallback listener;
    /**
     * 渲染到界面上
     */
    @Override
    public void render() {
        // getContent is cast without a check, so the content set on this renderer must be an
        // OrderVouchersEntity.
        final OrderVouchersEntity entity = (OrderVouchersEntity)getContent();
        tv_vouchersName.setText(entity.getVouchersName());
        //满减优惠券使用金额
        tv_vouchersMoney.setText(NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.parseDouble(String.valueOf(entity.getVouchersMoney()))), 2));
        // The threshold goes through the same String.valueOf, Double.parseDouble,
        // metersToKilometers and two-decimal rounding as the amount above, then is wrapped as
        // "满…元使用".
        tv_useLimit.setText("满"+NumberUtils.roundToScale(NumberUtils.metersToKilometers(Double.parseDouble(String.valueOf(entity.getUseLimit()))), 2)+"元使用");
        tv_vouchersNo.setText("编码:"+entity.getVouchersShowId());
        //优惠券描述信息
        tv_descript.setText(entity.getDescript());
        //优惠券有效期
        tv_endTime.setText("有效期至:"+entity.getEndTime());

        // Besides returning the text, getExpiryText sets rl_item's visibility, so this call also
        // decides whether the row is shown at all.
        tv_day_out.setText(getExpiryText(entity));

        // The check mark is INVISIBLE rather than GONE, so the row keeps the same layout whether
        // or not it is selected.
        if(entity.getVouchersUserId().equals(UseMyVouchersActivity.vouchersUserId)){
            img_choice.setVisibility(View.VISIBLE);
        }else {
            img_choice.setVisibility(View.INVISIBLE);

        }
        // Tapping the selected voucher clears the shared selection, and tapping any other voucher
        // replaces it. With no selection yet (null or empty), the tap always selects.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(UseMyVouchersActivity.vouchersUserId)){
                    if(UseMyVouchersActivity.vouchersUserId.equals(entity.getVouchersUserId())){
                        UseMyVouchersActivity.vouchersUserId = null;
                    }else {
                        UseMyVouchersActivity.vouchersUserId = entity.getVouchersUserId();
                    }
                }else {
                    UseMyVouchersActivity.vouchersUserId = entity.getVouchersUserId();
                }
                // The other rows still show their old check marks until the host redraws them in
                // response to onAction.
                if (listener!=null)listener.onAction();
            }
        });
        // For example, a threshold of 100 against a page limit of 80 greys the row. Each branch
        // sets all six colours and clickability, so the look does not depend on what an earlier
        // render left on these views. setClickable must come after setOnClickListener above,
        // because setting a click listener makes the view clickable again.
        if(entity.getUseLimit() > UseMyVouchersActivity.useLimit){
            tv_vouchersMoney_unit.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_vouchersMoney.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_useLimit.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_vouchersName.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_vouchersNo.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            tv_descript.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorGray));
            rl_item.setClickable(false);

        }else {
            tv_vouchersMoney_unit.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorAccent));
            tv_vouchersMoney.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorAccent));
            tv_useLimit.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.colorAccent));
            tv_vouchersName.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.title_bar_title_text_color));
            tv_vouchersNo.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.title_bar_title_text_color));
            tv_descript.setTextColor(DisplayUtils.getColorCompat(App.context, R.color.title_bar_title_text_color));
            rl_item.setClickable(true);
        }
    }


    /**获取包装后的过期时间
     */
    private String getExpiryText(OrderVouchersEntity entity) {
        String expiryDesc;
        int expiryDays;
        // Both dates are read with the pattern "yyyy-MM-dd".
        expiryDays = TimeFormatter.daysUntilExpiry("yyyy-MM-dd", entity.getEndTime());

        // A result of -1 is the only value treated as expired. Such a row is hidden, and its text
        // is still returned and set.
        if (expiryDays == -1) {//表示过期的优惠券
            expiryDesc = "已过期";
            rl_item.setVisibility(View.GONE);
        } else {
            // Only a start result of -1 is taken as already started. For example, expiryDays 5 and
            // startDays -1 show the row as "还有5天过期", while startDays 3 hides it and returns
            // "还有3天开始".
            int startDays = TimeFormatter.daysUntilStart("yyyy-MM-dd", entity.getBeginTime());
            if (startDays == -1) {
                rl_item.setVisibility(View.VISIBLE);
                expiryDesc = "还有" + expiryDays + "天过期";
            } else {
                rl_item.setVisibility(View.GONE);
                expiryDesc = "还有" + startDays + "天开始";
            }
        }
        return expiryDesc;
    }

    @Override
    protected int getLayoutId() {
        // The binder looks up its ten ids in this layout.
        return R.layout.list_item_myvoucher_use;
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    public void setVouchers(List<OrderVouchersEntity> vouchers) {
        this.vouchers = vouchers;
    }
}
