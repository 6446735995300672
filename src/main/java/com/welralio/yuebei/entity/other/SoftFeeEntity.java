/*
 * Serializable pair of a description and an income percentage, both kept as strings, so any number
 * must be parsed by the caller before arithmetic.
 */
package com.welralio.yuebei.entity.other;

import java.io.Serializable;

public class SoftFeeEntity implements Serializable{
    private String description;
    private String incomePercent;

    public String getDescription() {
        return description;
    }

    public String getIncomePercent() {
        return incomePercent;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIncomePercent(String incomePercent) {
        this.incomePercent = incomePercent;
    }
}
