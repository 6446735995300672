/*
 * Holds one payment channel's settings: channel code, merchant id, signing private key, rate,
 * callback URLs, and the package and timestamp strings marked for WeChat Pay. Code, name, merchant
 * id and key have setters and getters. The other fields are read only through toString or their
 * own getters. toString masks the key, so a logged channel does not show it.
 */
package com.welralio.paylib.common.model;

import java.io.Serializable;

/**
 * 通道信息
 */

public class PayChannel implements Serializable {
    /**
     * 通道编号
     */
    private String code;
    /**
     * Numeric id, display name and fee rate; toString prints id and rate unquoted.
     */
    private int id;
    private String name;

    /**
     * 商户id
     */
    private String merchantId;

    /**
     * 秘钥<br>
     */
    private String privateKey;
    private double rate;
    private String returnUrl;
    private String notifyUrl;

    /**
     * State, creation time and type are plain numbers whose meaning this class does not fix;
     * callers see them only through toString.
     */
    private int state;
    private long createTime;
    private int type;

    /**
     * 订单详情包（微信支付）
     */
    private String packageInfo;

    /**
     * 时间戳（微信支付）
     */
    private String timestamp;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the key unmasked, unlike toString, so callers such as AlipayPayment get the real
     * value.
     */
    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * Package info and timestamp have getters but no setters here, and toString leaves them out.
     */
    public String getPackageInfo() {
        return packageInfo;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // A null private key prints as 'null' and any other value as ******, e.g. key "abc" gives
        // privateKey : '******'.
        return "PayChannel{" +
                "code : '" + code + '\'' +
                ", id : " + id +
                ", name : '" + name + '\'' +
                ", merchantId : '" + merchantId + '\'' +
                ", privateKey : '" + (privateKey == null ? null : "******") + '\'' +
                ", rate : " + rate +
                ", returnUrl : '" + returnUrl + '\'' +
                ", notifyUrl : '" + notifyUrl + '\'' +
                ", state : " + state +
                ", createTime : " + createTime +
                ", type : " + type +
                '}';
    }
}
