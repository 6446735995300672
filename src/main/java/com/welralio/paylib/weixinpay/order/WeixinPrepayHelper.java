/*
 * Starts a WeChat payment for one prepared order. startPay first registers with WeChat through
 * PayManager and stops if an error string comes back. Otherwise it copies order fields into a
 * PayReq, signs them with the partner key, and sends the request through the WeChat API. Either
 * failure is logged and, when a PayManager.payConfig is set, reported to it as a FAIL result with
 * code -12. A successful send is not reported here.
 */
package com.welralio.paylib.weixinpay.order;

import android.app.Activity;

import com.welralio.paylib.common.e.PayManager;
import com.welralio.paylib.common.f.DeviceUtils;
import com.welralio.paylib.common.f.LogUtils;
import com.welralio.paylib.common.model.PayResult;
import com.welralio.paylib.weixinpay.WeixinPayConfig;
import com.welralio.paylib.weixinpay.WeixinPayKeys;
import com.welralio.paylib.weixinpay.model.PayOrderInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付：检查微信客户端后，按订单信息生成签名的支付请求并调起微信
 */
public class WeixinPrepayHelper {

    private final Activity activity;
    private final PayOrderInfo payOrder;
    private final String partnerKey;

    public WeixinPrepayHelper(Activity activity, PayOrderInfo payOrder, String partnerKey) {
        this.activity = activity;
        this.payOrder = payOrder;
        this.partnerKey = partnerKey;
    }

    public void startPay() {
        // 注册到微信，未安装或版本过低时返回错误信息
        String error = PayManager.getInstance(activity).initWechatPay(WeixinPayConfig.appId, PayManager.debugEnabled);
        // A non-null string is the error text to report; null means registration succeeded.
        if (error != null) {
            notifyFail(error);
            return;
        }

        PayReq req = new PayReq();
        req.appId = payOrder.getAppId();
        req.partnerId = WeixinPayKeys.merchantId;
        req.nonceStr = payOrder.getNonceStr();
        req.timeStamp = payOrder.getTimestamp();
        req.packageValue = payOrder.getPackageInfo();
        // The sign is computed last because sign reads the request fields set just above.
        req.sign = sign(req);
        LogUtils.logDebug("weixin pay req sign:" + req.sign);

        // A false return means WeChat did not accept the request, and it is reported like a
        // registration failure.
        if (!WXAPIFactory.createWXAPI(activity, WeixinPayConfig.appId).sendReq(req)) {
            notifyFail("Error: 无法调起微信支付");
        }
    }

    /**
     * 签名：参数按名称排序后以 key=value 用 & 连接（含 appkey），取 sha1
     */
    private String sign(PayReq req) {
        // TreeMap orders keys alphabetically, so the string is always appid, appkey, noncestr,
        // package, partnerid, timestamp, traceid, e.g. "appid=A&appkey=K&noncestr=N&...". A null
        // value is written as the text "null".
        Map<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("appkey", partnerKey);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("timestamp", req.timeStamp);
        params.put("traceid", payOrder.getTraceId());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every entry except the first, so no leading or trailing
            // '&' appears.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return DeviceUtils.sha1Hex(sb.toString());
    }

    private void notifyFail(String message) {
        LogUtils.logInfo(message);
        // With no config registered, the failure is only logged.
        if (PayManager.payConfig != null) {
            PayManager.payConfig.onResult(new PayResult("FAIL", -12, "FAIL_ERR_FROM_CHANNEL", message));
        }
    }
}
