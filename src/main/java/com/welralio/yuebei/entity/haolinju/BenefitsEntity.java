/*
 * Holds a String count and a Vouchers reference as one Serializable object, with plain getters and
 * setters and no derived values.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;

public class BenefitsEntity implements Serializable{
    private String obtainRedPacketsCount;
    private Vouchers vouchers;

    public String getObtainRedPacketsCount() {
        return obtainRedPacketsCount;
    }

    public Vouchers getVouchers() {
        return vouchers;
    }

    public void setObtainRedPacketsCount(String obtainRedPacketsCount) {
        this.obtainRedPacketsCount = obtainRedPacketsCount;
    }

    public void setVouchers(Vouchers vouchers) {
        this.vouchers = vouchers;
    }
}
