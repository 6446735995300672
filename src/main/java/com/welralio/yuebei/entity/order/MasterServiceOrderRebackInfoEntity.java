/*
 * Holds the return-and-refund details of one service order as a Serializable bean read from JSON.
 * Five fields take their values from differently named keys through @SerializedName, so the Java
 * names can change freely but the annotation strings must match the incoming JSON. Everything
 * except price is stored as text, and no getter parses, formats or checks its value.
 */
package com.welralio.yuebei.entity.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description:达人服务单退货退款信息
 */
public class MasterServiceOrderRebackInfoEntity implements Serializable {
    /**
     * Both times are raw strings, and nothing here turns them into milliseconds.
     */
    private String agreeTime;
    private String createTime;
    @SerializedName("expressCompanyName")
    private String deliveryName;
    @SerializedName("expressOrderNumber")
    private String deliveryOrderNumber;
    /**
     * Because this is an int, a JSON record without a price leaves it at 0 rather than null, so
     * callers cannot tell a missing price from a zero price.
     */
    private int price;
    private String reason;
    @SerializedName("refundAddress")
    private String rebackAddress;
    @SerializedName("refundConsignor")
    private String rebackContackName;
    @SerializedName("refundSmsPhone")
    private String rebackMobile;
    /**
     * Kept as text, and this class has no mapping from status codes to labels.
     */
    private String status;
    public String getAgreeTime() {
        return agreeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryOrderNumber() {
        return deliveryOrderNumber;
    }

    public int getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public String getRebackAddress() {
        return rebackAddress;
    }

    public String getRebackContackName() {
        return rebackContackName;
    }

    public String getRebackMobile() {
        return rebackMobile;
    }

    public String getStatus() {
        return status;
    }

    public void setAgreeTime(String agreeTime) {
        this.agreeTime = agreeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDeliveryOrderNumber(String deliveryOrderNumber) {
        this.deliveryOrderNumber = deliveryOrderNumber;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRebackAddress(String rebackAddress) {
        this.rebackAddress = rebackAddress;
    }

    public void setRebackContackName(String rebackContackName) {
        this.rebackContackName = rebackContackName;
    }

    public void setRebackMobile(String rebackMobile) {
        this.rebackMobile = rebackMobile;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
