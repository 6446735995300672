/*
 * Serializable bean for the bank card used in a withdrawal, together with the balances that go
 * with it, all held as strings. Only getAllBanlanceAsInt does any work: it hands the
 * available-balance text to OrderUtil.toFen and returns that int, leaving the stored string
 * untouched. Every other method is a plain getter or setter that accepts null or any text.
 */
package com.welralio.yuebei.entity.cash;

import com.welralio.yuebei.util.OrderUtil;

import java.io.Serializable;

/**
 * 做点单的银行卡信息
 */
public class ProductDrawMoneyBank implements Serializable {

    private String allBanlance;//可用余额
    private String banlance;//总收入
    /**
     * Another balance kept as text; unlike allBanlance it has no int helper here.
     */
    private String banlanceBktx;
    private String cityName;
    /**
     * drawAccountId and drawBankId are separate fields; setting one does not touch the other.
     */
    private String drawAccountId;
    private String drawAccountName;
    private String drawAccountNo;//卡号
    private String drawBankBranch;
    private String drawBankId;//银行卡ID
    /**
     * Held as a String, not a boolean, so callers compare the text themselves.
     */
    private String isLandMerchant;
    /**
     * Kept apart from phoneNumber; nothing here keeps the two in step.
     */
    private String msisdn;
    private String phoneNumber;
    private String provinceName;

    public String getAllBanlance() {
        return allBanlance;
    }

    /**
     * Computed from the current allBanlance on each call, so it follows any later setAllBanlance;
     * what happens on null or unparsable text depends on OrderUtil.toFen.
     */
    public int getAllBanlanceAsInt() {
        return OrderUtil.toFen(allBanlance);
    }

    public String getBanlance() {
        return banlance;
    }

    public String getBanlanceBktx() {
        return banlanceBktx;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDrawAccountId() {
        return drawAccountId;
    }

    public String getDrawAccountName() {
        return drawAccountName;
    }

    public String getDrawAccountNo() {
        return drawAccountNo;
    }

    public String getDrawBankBranch() {
        return drawBankBranch;
    }

    public String getDrawBankId() {
        return drawBankId;
    }

    public String getIsLandMerchant() {
        return isLandMerchant;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setAllBanlance(String allBanlance) {
        this.allBanlance = allBanlance;
    }

    public void setBanlance(String banlance) {
        this.banlance = banlance;
    }

    public void setBanlanceBktx(String banlanceBktx) {
        this.banlanceBktx = banlanceBktx;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDrawAccountId(String drawAccountId) {
        this.drawAccountId = drawAccountId;
    }

    public void setDrawAccountName(String drawAccountName) {
        this.drawAccountName = drawAccountName;
    }

    public void setDrawAccountNo(String drawAccountNo) {
        this.drawAccountNo = drawAccountNo;
    }

    public void setDrawBankBranch(String drawBankBranch) {
        this.drawBankBranch = drawBankBranch;
    }

    public void setDrawBankId(String drawBankId) {
        this.drawBankId = drawBankId;
    }

    public void setIsLandMerchant(String isLandMerchant) {
        this.isLandMerchant = isLandMerchant;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
