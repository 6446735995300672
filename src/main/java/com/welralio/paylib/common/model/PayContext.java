/*
 * Models a payment order with its amounts, order identity, channel list, and the nonce and trace
 * id used by WeChat Pay. totalFee counts hundredths of a yuan, which getAmountYuan turns into yuan
 * text for AlipayPayment. The class offers only getters, so its values come from whatever builds
 * the object. nonce starts as a random value unless the builder overwrites it.
 */
package com.welralio.paylib.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.List;

/**
 * The JSON keys orderTitle and amount map to title and totalFee; under Gson's default naming, the
 * other fields use their own names as keys.
 */
public class PayContext implements Serializable {
    /** 创建时间 */
    private long createTime;
    /** 私有信息 */
    private String privateData;
    /** 币种code */
    private String currencyCode;
    /** 商户订单号 */
    private String outNo;
    /** 消息 */
    private String showMsg;
    /** 状态 */
    private int state;
    /** 待支付金额 */
    private int pendingAmount;
    /** 主键ID */
    private int id;
    /** 用户ID */
    private int userId;
    /** 支付通道列表bean */
    private List<PayChannel> payChannelList;
    /** 已支付金额 */
    private int paymentsAmount;
    /** 溢出金额 */
    private int spillAmount;
    /** 订单标题 */
    @SerializedName("orderTitle")
    private String title;
    /** 订单号 */
    private String orderNo;
    /** 应付金额 */
    @SerializedName("amount")
    private Integer totalFee;
    /** 随机串（微信支付），未给出时随机生成 */
    private String nonce = Long.toHexString(new SecureRandom().nextLong());
    /** 跟踪号（微信支付） */
    private String traceId;

    /**
     * 返回以元为单位的金额字符串
     */
    public String getAmountYuan() {
        // Divides exactly by 100 and keeps only the digits needed: 1999 gives 19.99, 150 gives 1.5
        // and 100 gives 1. A null totalFee cannot be unboxed and throws a NullPointerException.
        return new BigDecimal(totalFee).divide(new BigDecimal(100)).toString();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalFee() {
        return totalFee;
    }

    /**
     * Returns the stored list itself, so callers see it and can change it.
     */
    public List<PayChannel> getPayChannelList() {
        return payChannelList;
    }

    public int getPendingAmount() {
        return pendingAmount;
    }

    public String getShowMsg() {
        return showMsg;
    }

    /**
     * Hex of a SecureRandom long, at most 16 characters because leading zeros are dropped; for
     * example, 255 would give ff.
     */
    public String getNonce() {
        return nonce;
    }

    public String getTraceId() {
        return traceId;
    }

    @Override
    public String toString() {
        // Labels the output PayOrderResponse and leaves out nonce and traceId; the channel list
        // prints through PayChannel.toString, which masks keys.
        return "PayOrderResponse{" +
                "createTime : " + createTime +
                ", privateData : '" + privateData + '\'' +
                ", currencyCode : '" + currencyCode + '\'' +
                ", outNo : '" + outNo + '\'' +
                ", showMsg : '" + showMsg + '\'' +
                ", state : " + state +
                ", pendAmout : " + pendingAmount +
                ", id : " + id +
                ", userId : " + userId +
                ", payChannelList : " + payChannelList +
                ", paymentsAmout : " + paymentsAmount +
                ", spillAmout : " + spillAmount +
                ", title : '" + title + '\'' +
                ", orderNo : '" + orderNo + '\'' +
                ", totalFee : " + totalFee +
                '}';
    }
}
