/*
 * Order helpers in three groups. Money helpers treat an int as thousandths through BigDecimal with
 * scale 3, string amounts pass through toFen first, and toOrderGoodsList, sumGoodsAmount and
 * getPayableAmount chain from cart items to a payable total. buildTalentServiceParams assembles
 * the request map for a talent service order. The status helpers map order states to display text,
 * and the list variants check payment time limits first.
 */
package com.welralio.yuebei.util;

import android.text.TextUtils;

import com.welralio.yuebei.entity.haolinju.GoodsItemEntity;
import com.welralio.yuebei.entity.order.MyMasterOrderEntity;
import com.welralio.yuebei.entity.order.OrderGoodsInfoEntity;
import com.welralio.yuebei.entity.order.OrderInfoEntity;
import com.welralio.yuebei.entity.order.PinGroupOrderEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单相关: 金额换算(服务器金额单位为厘, 千分之一元)、订单状态文字、下单参数
 */
public class OrderUtil {

    /**
     * 分转元, 保留两位小数
     */
    public static String formatYuan(int fen) {
        // Rounds half up to two places: 12345 becomes 12.35 and 10500 becomes 10.50.
        return BigDecimal.valueOf(fen, 3).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 分转元, 去掉末尾的0
     */
    public static String fenToYuan(int fen) {
        // Keeps only the needed decimals: 10500 gives 10.5, and 10000 strips to 1E+1, which
        // toPlainString prints as 10.
        return BigDecimal.valueOf(fen, 3).stripTrailingZeros().toPlainString();
    }

    /**
     * 价格显示: 分转元, 保留两位小数
     */
    public static String formatPrice(int fen) {
        return formatYuan(fen);
    }

    public static String formatPrice(String fen) {
        // Same result as formatYuan(toFen(fen)): "10500" gives 10.50, and empty or unparsable text
        // gives 0.00.
        return BigDecimal.valueOf(toFen(fen), 3).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 价格文字: 分转元, 去掉末尾的0
     */
    public static String formatPriceText(String fen) {
        return fenToYuan(toFen(fen));
    }

    /**
     * 服务器返回的金额(分)转为int, 空或无法解析时为0
     */
    public static int toFen(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return 0;
        }
        try {
            // Fractions round half up before intValue, so "12.5" gives 13; text is trimmed first,
            // and whitespace-only text ends in NumberFormatException and so 0.
            return new BigDecimal(fen.trim()).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 购物车商品转为下单商品
     */
    public static List<OrderGoodsInfoEntity> toOrderGoodsList(List<GoodsItemEntity> goodsList) {
        List<OrderGoodsInfoEntity> result = new ArrayList<>();
        // A null list throws NullPointerException here; an empty list gives an empty result.
        for (GoodsItemEntity goods : goodsList) {
            OrderGoodsInfoEntity entity = new OrderGoodsInfoEntity();
            entity.setGoodsId(goods.getGoodsId());
            entity.setName(goods.getName());
            entity.setImager(goods.getImager());
            entity.setUnit(goods.getUnit());
            // Price text becomes an int through toFen, and the cart count fills both cart_nums and
            // quantity.
            entity.setPrice(toFen(goods.getPrice()));
            entity.setCart_nums(goods.getCart_nums());
            entity.setQuantity(goods.getCart_nums());
            result.add(entity);
        }
        return result;
    }

    /**
     * 商品总价(分): 单价 x 购物车数量
     */
    public static int sumGoodsAmount(List<OrderGoodsInfoEntity> goodsList) {
        int total = 0;
        for (OrderGoodsInfoEntity goods : goodsList) {
            // For prices 10500 x 2 and 3000 x 1 the total is 24000, which shows as 24 after the
            // thousandths conversion.
            total += goods.getPrice() * goods.getCart_nums();
        }
        return total;
    }

    /**
     * 应付金额(分): 商品总价减去红包, 不小于0
     */
    public static int getPayableAmount(List<OrderGoodsInfoEntity> goodsList, int vouchersMoney) {
        // With a total of 24000, a 5000 voucher leaves 19000 and a 30000 voucher leaves 0 rather
        // than a negative amount.
        return Math.max(0, sumGoodsAmount(goodsList) - vouchersMoney);
    }

    /**
     * 创建达人服务订单的参数
     */
    public static Map<String, String> buildTalentServiceParams(String talentServiceId, String serviceMode, String buyNumber,
                                                               String unitPrice, String totalPrice, String contactName,
                                                               String mobile, String address, String latitude, String longitude,
                                                               String serviceTime, String freightType, String serviceFreight,
                                                               String upperDoorAmount, String masterAddress) {
        Map<String, String> params = new HashMap<>();
        // The first five entries are put even when null, which HashMap accepts; buyNumber goes out
        // under the key serviceCount.
        params.put("talentServiceId", talentServiceId);
        params.put("serviceMode", serviceMode);
        params.put("serviceCount", buyNumber);
        params.put("unitPrice", unitPrice);
        params.put("totalPrice", totalPrice);
        putIfNotNull(params, "contactName", contactName);
        putIfNotNull(params, "mobile", mobile);
        putIfNotNull(params, "address", address);
        putIfNotNull(params, "latitude", latitude);
        putIfNotNull(params, "longitude", longitude);
        putIfNotNull(params, "serviceTime", serviceTime);
        putIfNotNull(params, "freightType", freightType);
        putIfNotNull(params, "serviceFreight", serviceFreight);
        putIfNotNull(params, "upperDoorAmount", upperDoorAmount);
        putIfNotNull(params, "masterAddress", masterAddress);
        return params;
    }

    /**
     * Optional fields are left out of the map entirely when null instead of being sent as empty
     * values.
     */
    private static void putIfNotNull(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * 商城订单状态文字
     */
    private static String getOrderStatusText(OrderInfoEntity order) {
        // The back-order flag wins over every status, so an order with flag 1 shows 退单中 whatever
        // its status.
        if (order.getIsApplyBackOrder() == 1) {
            return "退单中";
        }
        switch (order.getStatus()) {
            case OrderInfoEntity.STATUS_WAIT_QUERY:
                return "待确认";
            case OrderInfoEntity.STATUS_WAIT_PAY:
                return "待付款";
            case OrderInfoEntity.STATUS_DELIVERING:
                return "配送中";
            case OrderInfoEntity.STATUS_ARRIVE:
                return "已送达";
            case OrderInfoEntity.STATUS_COMPLETE:
                return "已完成";
            case OrderInfoEntity.STATUS_SHOP_CANCEL:
                return "商家未接单，已取消";
            case OrderInfoEntity.STATUS_CUSTOMER_CANCEL:
                return "已取消";
            // Both refund stages share one text.
            case OrderInfoEntity.STATUS_BACK_MONEY_FIRST:
            case OrderInfoEntity.STATUS_BACK_MONEY_SECOND:
                return "退款中";
            case OrderInfoEntity.STATUS_BACK_ORDER_REQUEST_ALEADY:
                return "退单中";
            // Unknown statuses show an empty string rather than failing.
            default:
                return "";
        }
    }

    /**
     * 订单详情页标题
     */
    public static String getBuyerOrderStatusText(OrderInfoEntity order) {
        // Buyer and seller views get identical text, since both delegate to getOrderStatusText.
        return getOrderStatusText(order);
    }

    /**
     * 订单列表中的状态
     */
    public static String getSellerOrderStatusText(OrderInfoEntity order) {
        return getOrderStatusText(order);
    }

    /**
     * 我的达人订单状态: 待付款超过支付时限显示已关闭
     */
    public static String getMasterOrderStatusText(MyMasterOrderEntity order, long paymentTimeLimit) {
        if (order.getStatusAsInt() == MyMasterOrderEntity.STATUS_WAIT_PAY) {
            // Only an unpaid order checks the time limit; isNeedAutoCancel picks between the two
            // texts.
            return order.isNeedAutoCancel(paymentTimeLimit) ? "超时自动关闭" : "待付款";
        }
        // Other states use the server description, with null shown as an empty string.
        String description = order.getStatusDescription();
        return description == null ? "" : description;
    }

    /**
     * 拼团订单状态
     */
    public static String getPinGroupStatusText(PinGroupOrderEntity order) {
        switch (order.getStatusAsInt()) {
            case PinGroupOrderEntity.STATUS_ZHUJIAN:
                return "组团中";
            case PinGroupOrderEntity.STATUS_WAIT_QUERY:
                return "待接单";
            case PinGroupOrderEntity.STATUS_DELIVERING:
                return "配送中";
            case PinGroupOrderEntity.STATUS_ARRIVE:
                return "已到达";
            case PinGroupOrderEntity.STATUS_COMPLETE:
                return "已完成";
            case PinGroupOrderEntity.STATUS_BACK_NOT_MATCH:
                return "件数不足，退款中";
            case PinGroupOrderEntity.STATUS_BACK_NOT_ACCEPT:
                return "商家未接单，退款中";
            case PinGroupOrderEntity.STATUS_BACK_SUCCESS_NOT_MATCH:
            // Both refund-success states share one text.
            case PinGroupOrderEntity.STATUS_BACK_SUCCESS_NOT_ACCEPT:
                return "退款成功";
            case PinGroupOrderEntity.STATUS_WAIT_PAY:
                return "待付款";
            case PinGroupOrderEntity.STATUS_CANCEL_BY_SYSTEM:
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * 拼团订单列表中的状态: 待付款超过支付时限显示已取消
     */
    public static String getPinGroupStatusTextAt(PinGroupOrderEntity order, long paymentTimeLimit) {
        // An unpaid order past the limit shows the same text as STATUS_CANCEL_BY_SYSTEM;
        // everything else, including unpaid orders within the limit, falls through to
        // getPinGroupStatusText.
        if (order.getStatusAsInt() == PinGroupOrderEntity.STATUS_WAIT_PAY && order.isNeedAutoCancel(paymentTimeLimit)) {
            return "已取消";
        }
        return getPinGroupStatusText(order);
    }
}
