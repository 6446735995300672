/*
 * Serializable bean for bill totals: four text fields, each with a plain getter and setter and no
 * parsing or checks, so callers convert amounts and percentages themselves.
 */
package com.welralio.yuebei.entity.cash;

import java.io.Serializable;

public class CashBillEntity implements Serializable {
    /**
     * 账单-提现-drawMoney
     * 账单-收入-incomeAmount
     * 账单-收入比例-incomePercent
     */
    private String drawMoney;
    private String incomeAmount;
    private String incomePercent;
    /**
     * Kept as text like the other amounts; it has no entry in the field comment above and gets no
     * conversion here.
     */
    private String rechargeAmount;

    public String getDrawMoney() {
        return drawMoney;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public String getIncomePercent() {
        return incomePercent;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setDrawMoney(String drawMoney) {
        this.drawMoney = drawMoney;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setIncomePercent(String incomePercent) {
        this.incomePercent = incomePercent;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }
}
