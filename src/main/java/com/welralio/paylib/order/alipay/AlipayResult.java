/*
 * Copies the status code and memo out of the map that the Alipay payV2 call returns.
 */
package com.welralio.paylib.order.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果
 */
public class AlipayResult {

    /**
     * 结果码：9000 成功，8000 处理中，6001 用户取消，4000 失败等
     */
    private String resultStatus;

    /**
     * 结果说明
     */
    private String memo;

    /**
     * A null map leaves both fields null, and so does a missing key, so callers must null-check
     * before comparing codes such as "9000".
     */
    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
