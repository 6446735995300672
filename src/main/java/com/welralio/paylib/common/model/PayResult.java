/*
 * Unified payment outcome returned to the client as a PayResponse, built once through its
 * constructor and then read through getters and toString.
 */
package com.welralio.paylib.common.model;

import com.welralio.paylib.common.callback.PayResponse;

import java.io.Serializable;

/**
 * 返回给客户端的支付结果
 */
public class PayResult implements PayResponse, Serializable {

    /**
     * 支付结果：
     * SUCCESS - 成功
     * FAIL - 失败
     * CANCEL - 用户取消
     * UNKNOWN - 未知
     */
    private String result;

    private String id;

    /**
     * 错误码
     */
    private Integer errCode;

    /**
     * 根据{@link PayResult#errCode} 对应的错误信息
     */
    private String errMsg;

    /**
     * 支付结果详细信息
     */
    private String detailInfo;

    /**
     * 全参构造
     */
    public PayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        // Arguments are stored as given; AliPayRequester passes a status keyword such as
        // FAIL_ERR_FROM_CHANNEL as errMsg and readable text as detailInfo.
        this.result = result;
        // id is not a constructor parameter and starts as null, so toString prints id='null'.
        this.id = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    /**
     * 获取详细信息
     * @return 详细信息
     */
    public String getDetailInfo() {
        return detailInfo;
    }

    @Override
    public String toString() {
        return "PayClientResult{" +
                "detailInfo='" + detailInfo + '\'' +
                ", result='" + result + '\'' +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
