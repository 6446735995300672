package com.welralio.paylib.common.e;

import android.app.Activity;
import android.content.Context;

import com.welralio.paylib.a.AlipayConfig;
import com.welralio.paylib.common.a.PayCallback;
import com.welralio.paylib.common.b.AppConfig;
import com.welralio.paylib.common.f.LogUtils;
import com.welralio.paylib.weixinpay.WeixinPayConfig;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayManager {
    private static PayManager instance;
    public static String baseUrl;
    public static PayCallback payConfig;

    public static boolean debugEnabled = false;

    public static void release() {
        instance = null;
        activity = null;
    }

    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager();
            LogUtils.initLogger(true, true, "paylib", 5);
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

    private IWXAPI wxApi = null;

    /**
     * 注册微信支付，失败时返回错误信息，成功时返回null。
     */
    public String initWechatPay(String appId, boolean debugEnabled) {
        String msg = null;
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
            AppConfig.wechatAppId = appId;
            try {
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
        return wxApi == null ? false : wxApi.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * 设置微信AppID
     *
     * @param wx_appid
     */
    public PayManager setWechatKey(String wx_appid) {
        WeixinPayConfig.appId = wx_appid;
        return this;
    }

    /**
     * 检查手机是否安装微信
     */
    public boolean isWechatInstalled() {
        return wxApi == null ? false : wxApi.isWXAppInstalled();
    }
}
