/*
 * Holds one group order record as plain properties with getters and setters and no other logic.
 * Each setter stores its argument as is, null included, and each getter returns the stored value
 * or reference. Besides its text fields it carries a list of GroupMembersEntity and a nested
 * GroupBuyEntity. Because it implements Serializable, Java serialization writes the list and the
 * nested entity along with it, so those types must be serializable as well or writeObject throws
 * NotSerializableException.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;
import java.util.List;

public class ParticipateGroupOrderEntity implements Serializable {

    private String address;
    private String comments;
    private String consignor;
    private String contactPhone;
    /**
     * createTime, finishTime and systemTime are kept as text; nothing here parses them or checks
     * their format.
     */
    private String createTime;
    private String finishTime;
    /**
     * Null until setGroupMembers runs; the getter hands out this same list, so changes made
     * through it change this object.
     */
    private List<GroupMembersEntity> groupMembers;
    private String memberId;
    private String orderCategory;
    private String orderId;
    private String other;
    private String otherTradeId;
    /**
     * payment, price and quantity are Strings, so any arithmetic needs the caller to parse them,
     * and a null or non-numeric value is passed through unchanged.
     */
    private String payment;
    private String price;
    /**
     * Nested entity, null unless setProvidersGroupOrderInfo has been called.
     */
    private GroupBuyEntity providersGroupOrderInfo;
    private String providersId;
    private String quantity;
    private String status;
    private String systemTime;
    /**
     * vouchersMoney and vouchersUserId are also plain text, with no link checked between them.
     */
    private String vouchersMoney;
    private String vouchersUserId;

    public String getAddress() {
        return address;
    }

    public String getComments() {
        return comments;
    }

    public String getConsignor() {
        return consignor;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public List<GroupMembersEntity> getGroupMembers() {
        return groupMembers;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOther() {
        return other;
    }

    public String getOtherTradeId() {
        return otherTradeId;
    }

    public String getPayment() {
        return payment;
    }

    public String getPrice() {
        return price;
    }

    public GroupBuyEntity getProvidersGroupOrderInfo() {
        return providersGroupOrderInfo;
    }

    public String getProvidersId() {
        return providersId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public String getVouchersMoney() {
        return vouchersMoney;
    }

    public String getVouchersUserId() {
        return vouchersUserId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setConsignor(String consignor) {
        this.consignor = consignor;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes the caller makes to that
     * list show up here.
     */
    public void setGroupMembers(List<GroupMembersEntity> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setOtherTradeId(String otherTradeId) {
        this.otherTradeId = otherTradeId;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Replaces the nested entity reference; passing null clears it.
     */
    public void setProvidersGroupOrderInfo(GroupBuyEntity providersGroupOrderInfo) {
        this.providersGroupOrderInfo = providersGroupOrderInfo;
    }

    public void setProvidersId(String providersId) {
        this.providersId = providersId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setVouchersMoney(String vouchersMoney) {
        this.vouchersMoney = vouchersMoney;
    }

    public void setVouchersUserId(String vouchersUserId) {
        this.vouchersUserId = vouchersUserId;
    }
}
