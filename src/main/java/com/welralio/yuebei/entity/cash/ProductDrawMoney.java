/*
 * Serializable bean describing one withdrawal record, kept entirely as strings, with one getter
 * and setter per field and no logic; ProductDrawMoneyList groups these into a page. Setters accept
 * null and any text, so format rules for times, amounts and status values belong to whoever fills
 * or reads the bean.
 */
package com.welralio.yuebei.entity.cash;

import java.io.Serializable;

public class ProductDrawMoney implements Serializable {

    /**
     * Stored separately from drawAccountNo and drawAccountName; nothing here keeps it in step with
     * them when either changes.
     */
    private String accountAndName;
    /**
     * Held as raw text; nothing here parses it, so ordering or formatting by time must be done on
     * the caller's side.
     */
    private String createTime;
    private String drawAbstract;
    private String drawAccountGroup;
    private String drawAccountName;
    private String drawAccountNo;
    private String drawBankBranch;
    private String drawBankId;
    private String drawFlow;
    /**
     * Amount as text; unlike ProductDrawMoneyBank, this bean offers no helper that turns it into
     * an int.
     */
    private String drawMoney;
    private String homeCityName;
    /**
     * The field, getter and setter all use the spelling menberNo, so any name-based mapping has to
     * use that exact key.
     */
    private String menberNo;
    private String phoneNum;
    private String reason;
    /**
     * Status arrives as plain text, and no fixed set of values is checked here; reason is likewise
     * free text.
     */
    private String status;


    public String getAccountAndName() {
        return accountAndName;
    }

    public void setAccountAndName(String accountAndName) {
        this.accountAndName = accountAndName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDrawAbstract() {
        return drawAbstract;
    }

    public void setDrawAbstract(String drawAbstract) {
        this.drawAbstract = drawAbstract;
    }

    public String getDrawAccountGroup() {
        return drawAccountGroup;
    }

    public void setDrawAccountGroup(String drawAccountGroup) {
        this.drawAccountGroup = drawAccountGroup;
    }

    public String getDrawAccountName() {
        return drawAccountName;
    }

    public void setDrawAccountName(String drawAccountName) {
        this.drawAccountName = drawAccountName;
    }

    public String getDrawAccountNo() {
        return drawAccountNo;
    }

    public void setDrawAccountNo(String drawAccountNo) {
        this.drawAccountNo = drawAccountNo;
    }

    public String getDrawBankBranch() {
        return drawBankBranch;
    }

    public void setDrawBankBranch(String drawBankBranch) {
        this.drawBankBranch = drawBankBranch;
    }

    public String getDrawBankId() {
        return drawBankId;
    }

    public void setDrawBankId(String drawBankId) {
        this.drawBankId = drawBankId;
    }

    public String getDrawFlow() {
        return drawFlow;
    }

    public void setDrawFlow(String drawFlow) {
        this.drawFlow = drawFlow;
    }

    public String getDrawMoney() {
        return drawMoney;
    }

    public void setDrawMoney(String drawMoney) {
        this.drawMoney = drawMoney;
    }

    public String getHomeCityName() {
        return homeCityName;
    }

    public void setHomeCityName(String homeCityName) {
        this.homeCityName = homeCityName;
    }

    public String getMenberNo() {
        return menberNo;
    }

    public void setMenberNo(String menberNo) {
        this.menberNo = menberNo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
