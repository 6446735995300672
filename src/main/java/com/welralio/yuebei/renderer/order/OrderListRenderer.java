/*
 * Renders one row of an order list from an OrderInfoEntity. bindData fills the bound text views
 * with the creation time, a joined goods summary, a seller status text, a formatted total price
 * and a total item count. It also makes the whole row open the order detail screen for that order
 * id. Each private builder walks the goods list separately.
 */
package com.welralio.yuebei.renderer.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.order.OrderDetailActivity;
import com.welralio.yuebei.entity.order.OrderGoodsInfoEntity;
import com.welralio.yuebei.entity.order.OrderInfoEntity;
import com.welralio.yuebei.util.OrderUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OrderListRenderer extends ListItemRenderer {

    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.tv_good_list_name)
    TextView tvGoodListName;

    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;

    @Bind(R.id.tv_total_number) TextView tvTotalNumber;
    @Bind(R.id.tv_create_time) TextView tvCreateTime;

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_order_list;
    }

    @Override
    public void bindData() {
        // The item data must be an OrderInfoEntity; any other type fails here with
        // ClassCastException.
        final OrderInfoEntity orderInfo = (OrderInfoEntity) getData();

        tvCreateTime.setText(orderInfo.getCreateTime());
        tvGoodListName.setText(buildGoodsNames(orderInfo));
        tvStatus.setText(OrderUtil.getSellerOrderStatusText(orderInfo));
        tvTotalPrice.setText("￥" + buildTotalPrice(orderInfo));
        tvTotalNumber.setText("共" + buildTotalQuantity(orderInfo) + "件");

        // The listener is set again on every bind and captures this call's orderInfo, so a reused
        // row opens the order it currently shows.
        getRootView().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        OrderDetailActivity.LaunchParam param = new OrderDetailActivity.LaunchParam();
                        param.orderId = orderInfo.getOrderId();
                        OrderDetailActivity.start(getContext(), param);
                    }
                });
    }

    /**
     * Each entry is prefixed with the separator and the first prefix is cut off afterward. For
     * example, goods A×2 and B×1 give ",  Ax2,  Bx1", which becomes "Ax2,  Bx1".
     */
    private String buildGoodsNames(OrderInfoEntity orderInfo) {
        StringBuilder builder = new StringBuilder();
        for (OrderGoodsInfoEntity goods : orderInfo.getGoodsList()){
            builder.append(",  ");
            builder.append(goods.getName());
            builder.append("x");
            builder.append(goods.getQuantity());
        }
        // The goods list must not be empty: on an empty builder this substring throws
        // StringIndexOutOfBoundsException.
        return builder.substring(",  ".length());
    }

    private String buildTotalPrice(OrderInfoEntity orderInfo) {
        int total = 0;
        for (OrderGoodsInfoEntity goods : orderInfo.getGoodsList()){
            total += goods.getPrice() * goods.getQuantity();
        }
        // The summed int is divided by 1000 and then cut to two decimals with HALF_DOWN. For
        // example, 12345 becomes 12.345 and then 12.34, because an exact half rounds down.
        BigDecimal result = new BigDecimal(total)
                .divide(new BigDecimal(1000))
                .setScale(2, RoundingMode.HALF_DOWN);
        return result.toString();
    }

    /**
     * Sums the quantities over all goods; an empty list gives "0".
     */
    private String buildTotalQuantity(OrderInfoEntity orderInfo) {
        int total = 0;
        for (OrderGoodsInfoEntity goods : orderInfo.getGoodsList()){
            total += goods.getQuantity();
        }
        return String.valueOf(total);
    }
}
