/*
 * Runs the Alipay SDK payment for an order-info string and maps the SDK's resultStatus to a
 * PayResult. parseResult waits for payV2 to return its result map, logs the map, and reads the
 * status through AlipayResult. From that status it chooses the result, error code, errMsg and
 * detail.
 */
package com.welralio.paylib.order.alipay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.welralio.paylib.common.model.PayResult;

import java.util.Map;

public class AliPayRequester {
    /**
     * 调用支付宝支付并解析返回结果
     * @param activity  上下文
     * @param orderInfo 订单信息
     * @return 解析后的支付结果
     */
    public static PayResult parseResult(Activity activity, String orderInfo) {
        // 构造PayTask 对象
        @SuppressWarnings("ConstantConditions")
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, true);
        // Logs the whole result map at info level under the tag msp.
        Log.i("msp", result.toString());
        AlipayResult payResult = new AlipayResult(result);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        // 转化为统一的支付结果
        String result1;
        // result1 becomes PayResult.result, result3 its errMsg and result2 its detailInfo,
        // matching the constructor's argument order.
        String result2;
        String result3;
        int err_code;
        if (resultStatus.equals("9000")) {
            result1 = "SUCCESS";
            result2 = "SUCCESS";
            result3 = "SUCCESS";
            err_code = 0;
        } else if (resultStatus.equals("6001")) {  // 用户取消
            // Example: status 6001 yields PayResult("CANCEL", -1, "CANCEL", "CANCEL").
            result1 = "CANCEL";
            result2 = "CANCEL";
            result3 = "CANCEL";
            err_code = -1;
        } else if (resultStatus.equals("8000")) {  // 订单正在处理中，
            // 8000 shares error code -12 with failures but reports UNKNOWN, so callers can tell an
            // unconfirmed payment from a failure only by its result or errMsg.
            result1 = "UNKNOWN";
            result2 = "订单正在处理中，无法获取成功确认信息";
            result3 = "RESULT_PAYING_UNCONFIRMED";
            err_code = -12;
        } else {    //其他值判断为支付失败
            result1 = "FAIL";
            result3 = "FAIL_ERR_FROM_CHANNEL";
            err_code = -12;
            // Status 4000 gets fixed failure text; any other unlisted status uses the SDK memo as
            // the detail.
            if (resultStatus.equals("4000")) {
                result2 = "订单支付失败";
            } else {
                result2 = payResult.getMemo();
            }
        }
        PayResult payClientResult = new PayResult(result1,  err_code, result3, result2);
        return payClientResult;
    }
}
