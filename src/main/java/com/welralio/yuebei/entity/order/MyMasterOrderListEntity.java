/*
 * Wraps a list of orders together with the server time and a payment window in minutes. Both
 * getters convert to milliseconds, the unit that MyMasterOrderEntity.isNeedAutoCancel takes for
 * its limit.
 */
package com.welralio.yuebei.entity.order;

import com.welralio.core.util.DateFormatter;

import java.io.Serializable;
import java.util.List;

public class MyMasterOrderListEntity implements Serializable {
    private String paymentTimeLimit;
    private String systemTime;
    private List<MyMasterOrderEntity> talentOrderList;

    public String getPaymentTimeLimit() {
        return paymentTimeLimit;
    }

    public long getPaymentTimeLimitAsLong() {
        // Defaults to 900000 ms (15 minutes) when paymentTimeLimit is null or not an integer,
        // while "30" gives 1800000. The product is computed in int, so it stays exact only up to
        // 35791 minutes.
        long paymentTimeLimitAsLong = 15 * 60 *1000;
        try {
            paymentTimeLimitAsLong = Integer.parseInt(paymentTimeLimit) * 60 * 1000;

        } catch (Exception e) {
        }
        return paymentTimeLimitAsLong;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public long getSystemTimeAsLong() {
        // Returns -1 when parsing throws, the same as the order entity's own time getters.
        long systemTimeAsLong = -1;
        try {
            systemTimeAsLong = DateFormatter.parseDateTimeMillis(systemTime);

        } catch (Exception e) {
        }
        return systemTimeAsLong;
    }

    public List<MyMasterOrderEntity> getTalentOrderList() {
        return talentOrderList;
    }

    public void setPaymentTimeLimit(String paymentTimeLimit) {
        this.paymentTimeLimit = paymentTimeLimit;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setTalentOrderList(List<MyMasterOrderEntity> talentOrderList) {
        this.talentOrderList = talentOrderList;
    }
}
