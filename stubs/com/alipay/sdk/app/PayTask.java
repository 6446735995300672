/**
 * Stand-in for Alipay SDK's PayTask (not served by any registry). With no Alipay app and no network
 * (the SDK would fall back to its web cashier) nothing is paid: payV2 answers resultStatus 6002,
 * "网络连接出错", as the SDK does when it cannot reach Alipay.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores orderInfo and isShowPayLoading; the Alipay SDK's payV2 can also answer 9000 (paid)
     * or 6001 (cancelled).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}
