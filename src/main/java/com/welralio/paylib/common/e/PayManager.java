/*
 * Holds the payment SDK's process-wide state in static fields and drives each payment from order
 * submission to result. getInstance sets up logging and Hawk encrypted SQLite storage once, and
 * records the current Activity on every call. The chained setters write merchant, key and WeChat
 * values into shared config classes. Each pay*Order method goes through payOrder, which posts the
 * order id and payment type to the server and passes the returned parameter map to startPayment.
 * Alipay ("11") runs on a worker thread and posts its result to the main thread; other channels
 * are built by PaymentFactory and executed.
 */
package com.welralio.paylib.common.e;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.paylib.order.AlipayConfig;
import com.welralio.paylib.common.callback.PayCallback;
import com.welralio.paylib.common.config.AppConfig;
import com.welralio.paylib.common.f.HttpUtils;
import com.welralio.paylib.common.f.LogUtils;
import com.welralio.paylib.common.model.PayChannel;
import com.welralio.paylib.common.model.PayContext;
import com.welralio.paylib.common.model.PayResult;
import com.welralio.paylib.order.alipay.AliPayRequester;
import com.welralio.paylib.weixinpay.WeixinPayConfig;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayManager {
    /**
     * Created lazily by getInstance and cleared by release; the next getInstance after release
     * repeats the logger and Hawk setup.
     */
    private static PayManager instance;
    /**
     * Read by LogCollector as the API domain recorded in each log entry and as the prefix of the
     * log upload URL.
     */
    public static String baseUrl;
    /**
     * Holds the callback of the latest payOrder call, so channels that finish outside payOrder's
     * own HTTP callback can report to it; getInstance resets it to null only when it creates the
     * instance.
     */
    public static PayCallback payConfig;

    public static boolean debugEnabled = false;

    /**
     * Drops both the singleton and the Activity reference; config values written by the setters
     * and payChannels keep their values.
     */
    public static void release() {
        instance = null;
        activity = null;
    }

    /**
     * The first call dereferences context, so it must be non-null then; later calls with null keep
     * the previously stored Activity. A non-null context is cast to Activity, so passing an
     * application context throws ClassCastException.
     */
    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager();
            LogUtils.initLogger(true, true, "paylib", 5);
            // Hawk is bound to the application context, so the stored data outlives the Activity;
            // LogCollector keeps its pending log list in this store.
            Hawk.init(context.getApplicationContext())
                    .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSqliteStorage(context.getApplicationContext()))
                    .setLogLevel(LogLevel.FULL)
                    .build();
            payConfig = null;
        }
        if (context != null) {
            activity = (Activity) context;
        }
        return instance;
    }


    /**
     * Used by initWechatPay to create the WeChat API and captured by payByAlipay when a payment
     * starts.
     */
    public static Activity activity;


    /**
     * 设置环境标志：true 为 "01"，false 为 "00"。
     *
     * @param isTestMode
     */
    public static void setTestMode(boolean isTestMode) {
        AppConfig.testMode = isTestMode ? "01" : "00";
    }

    /**
     * 商户号
     */
    public PayManager setMerchantId(String merchantId) {
        AppConfig.merchantId = merchantId;
        return this;
    }

    /**
     * 支付宝商户信息
     */
    public PayManager setMerchantInfo(String merchantId, String merchantKey) {
        AlipayConfig.merchantId = merchantId;
        AlipayConfig.merchantKey = merchantKey;
        return this;
    }

    /**
     * Stays null until initWechatPay passes its argument checks; while it is null,
     * isWechatInstalled and isWechatApiSupported both return false.
     */
    private IWXAPI wxApi = null;

    /**
     * 注册微信支付，失败时返回错误信息，成功时返回null。
     */
    public String initWechatPay(String appId, boolean debugEnabled) {
        String msg = null;
        // The flag is stored before any check, so it takes effect even when registration then
        // fails.
        PayManager.debugEnabled = debugEnabled;
        //检查参数合法性
        if (activity == null) {
            msg = "Error: initWechatPay里，context参数不能为null.";
            LogUtils.logInfo(msg);
        } else if (appId == null || appId.length() == 0) {
            msg = "Error: initWechatPay里，wx_appid必须为合法的微信AppID.";
            LogUtils.logInfo(msg);
        } else {
            // 将该app注册到微信
            wxApi = WXAPIFactory.createWXAPI(activity, null);
            // The AppID is stored before the install and version checks, so it stays set even when
            // one of them fails and an error message is returned.
            AppConfig.wechatAppId = appId;
            try {
                // Checks run in order: installed, then supported version, then registration; msg
                // stays null only when both checks pass and registration throws nothing.
                if (!isWechatInstalled()) {
                    msg = "Error: 未安装微信";
                    LogUtils.logInfo(msg);
                } else {
                    if (!isWechatApiSupported()) {
                        msg = "Error: 微信版本过低，请升级最新版本后再试.";
                        LogUtils.logInfo(msg);
                    } else {
                        wxApi.registerApp(appId);
                    }
                }
            } catch (Exception e) {
                // Any exception from the WeChat calls becomes the returned message instead of
                // propagating to the caller.
                msg = "Error: " + "无法注册微信 " + appId + ". Exception: " + e.getMessage();
                LogUtils.logInfo(msg);
            }
        }
        return msg;
    }

    /**
     * 设置partner key
     *
     * @param partnerKey
     */
    public PayManager setPartnerKey(String partnerKey) {
        AppConfig.partnerKey = partnerKey;
        return this;
    }

    /**
     * 检查手机是否装有微信且是否支持支付功能
     */
    public boolean isWechatApiSupported() {
        // Compares the installed WeChat's supported API level with a fixed minimum.
        return wxApi == null ? false : wxApi.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * 设置微信AppID
     *
     * @param wx_appid
     */
    public PayManager setWechatKey(String wx_appid) {
        // Writes WeixinPayConfig.appId, a different field from AppConfig.wechatAppId, which
        // initWechatPay sets.
        WeixinPayConfig.appId = wx_appid;
        return this;
    }

    /**
     * 检查手机是否安装微信
     */
    public boolean isWechatInstalled() {
        return wxApi == null ? false : wxApi.isWXAppInstalled();
    }

    /**
     * 支付通道：支付宝、微信、银联，依次对应支付方式 3、4、5
     */
    public static List<PayChannel> payChannels = new ArrayList<>();

    static {
        // These codes must match startPayment and PaymentFactory: "11" takes the Alipay branch,
        // while "12" and "13" go through the factory.
        payChannels.add(createChannel("11", "支付宝"));
        payChannels.add(createChannel("13", "微信"));
        payChannels.add(createChannel("12", "银联"));
    }

    private static PayChannel createChannel(String code, String name) {
        PayChannel channel = new PayChannel();
        channel.setCode(code);
        channel.setName(name);
        return channel;
    }

    /**
     * 设置支付宝、微信支付结果的服务端回调地址
     */
    public void initPaySdk(String alipayNotifyUrl, String weixinpayNotifyUrl) {
        // The Alipay notify URL is stored in AlipayConfig.baseUrl, not in PayManager.baseUrl.
        AlipayConfig.baseUrl = alipayNotifyUrl;
        WeixinPayConfig.notifyUrl = weixinpayNotifyUrl;
    }

    /**
     * 支付商家商品订单
     */
    public static void payMenuGoodsOrder(PayChannel payChannel, String orderId, String payType, PayCallback callback) {
        // The public pay methods differ only in the ApiRequestCode sent to the server; orderId and
        // payType are passed on unchanged.
        payOrder(ApiRequestCode.payProvidersMenuGoods, payChannel, orderId, payType, callback);
    }

    /**
     * 支付商家拼团活动订单
     */
    public static void payGroupOrder(PayChannel payChannel, String orderId, String payType, PayCallback callback) {
        payOrder(ApiRequestCode.payProvidersGroupOrder, payChannel, orderId, payType, callback);
    }

    /**
     * 支付达人服务订单
     */
    public static void payTalentServiceOrder(PayChannel payChannel, String orderId, String payType, PayCallback callback) {
        payOrder(ApiRequestCode.payTalentServiceOrder, payChannel, orderId, payType, callback);
    }

    /**
     * 余额已付清，无需第三方支付，直接回调成功
     */
    public static void notifySuccess(PayCallback callback) {
        // Calls back synchronously on the caller's thread with code 0, without contacting the
        // server or any channel.
        callback.onResult(new PayResult("SUCCESS", 0, "SUCCESS", "余额支付成功"));
    }

    /**
     * 向服务器提交订单的支付，按返回的支付参数调起支付通道；结果回调给 callback
     */
    private static void payOrder(ApiRequestCode action, final PayChannel payChannel, String orderId, String payType,
                                 final PayCallback callback) {
        // Stored before the request is sent, so a later payOrder call replaces the callback of one
        // still in progress.
        payConfig = callback;
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payment", payType);
        // payType is sent under the key "payment"; MapHttpResponse turns the server reply into the
        // map of payment parameters read below.
        ApiClient.request(action, params, new MapHttpResponse(), new HttpCallback() {
            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                Map<String, Object> payParams = (Map<String, Object>) response.getTarget();
                LogUtils.logDebug("pay params:" + payParams);
                startPayment(payChannel, payParams, callback);
            }

            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                // Any server or network failure is reported as a FAIL result with code -12 and the
                // server's message, and no channel is started.
                callback.onResult(new PayResult("FAIL", -12, "FAIL_ERR_FROM_SERVER", errorMsg));
            }
        });
    }

    /**
     * 用订单串调起支付宝（payV2 须在子线程调用），结果在主线程回调给 callback
     */
    public static void payByAlipay(final String orderString, final PayCallback callback) {
        // The Activity is read once here, so a later getInstance call with another Activity does
        // not affect this payment.
        final Activity payActivity = activity;
        // Posting through a main-looper Handler makes callback.onResult run on the UI thread,
        // whatever thread called payByAlipay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PayResult result = AliPayRequester.parseResult(payActivity, orderString);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    private static void startPayment(PayChannel payChannel, Map<String, Object> payParams, final PayCallback callback) {
        // Only code "11" bypasses the factory. Its order string comes from the server's
        // "orderString" key; if that key is absent, String.valueOf passes the text "null".
        if ("11".equals(payChannel.getCode())) {
            // 支付宝：用服务端签好的订单串调起支付，payV2 须在子线程调用
            payByAlipay(String.valueOf(payParams.get("orderString")), callback);
        } else {
            // 银联、微信：结果经 payConfig 回调
            PayContext payContext = HttpUtils.getGson().fromJson(HttpUtils.getGson().toJson(payParams), PayContext.class);
            // The map is serialized to JSON and read back as PayContext, copying the keys that
            // match its fields. The raw map is also passed so the UnionPay handler gets the
            // server's values. A non-numeric or unknown channel code throws from the factory.
            PaymentFactory.createPaymentWithParams(payContext, payChannel, payParams).execute();
        }
    }
}
