/*
 * Builds H5 page addresses under the current server's /webapp/ path and opens them in WebActivity.
 * Each public opener passes a fixed page file and title through openPage, which uses the title
 * both as the screen title and as the source.
 */
package com.welralio.yuebei.util;

import android.content.Context;

import com.welralio.yuebei.activity.other.WebActivity;
import com.welralio.yuebei.api.ServerConfig;

/**
 * 打开各H5页面, 页面地址相对于当前服务器地址
 */
public class WebNavigator {

    public static String pageUrl(String page) {
        // ServerConfig.serverUrl is read on every call, so a server change takes effect on the
        // next open; for example "help.html" becomes serverUrl + "/webapp/help.html".
        return ServerConfig.serverUrl + "/webapp/" + page;
    }

    /**
     * Takes a full address, so callers can open pages outside /webapp/.
     */
    public static void openWebPage(Context context, String url, String title, String source) {
        WebActivity.start(context, url, title, source);
    }

    private static void openPage(Context context, String page, String title) {
        openWebPage(context, pageUrl(page), title, title);
    }

    /**
     * 拼团规则
     */
    public static void openGroupRules(Context context) {
        openPage(context, "groupRules.html", "拼团规则");
    }

    /**
     * 帮助
     */
    public static void openHelp(Context context) {
        openPage(context, "help.html", "帮助");
    }

    /**
     * 用户服务协议
     */
    public static void openUserAgreement(Context context) {
        openPage(context, "agreement.html", "用户服务协议");
    }

    /**
     * 红包使用说明
     */
    public static void openVoucherHelp(Context context) {
        openPage(context, "voucherHelp.html", "红包使用说明");
    }

    /**
     * 申请加盟服务站
     */
    public static void openServiceApply(Context context) {
        openPage(context, "serviceApply.html", "申请加盟服务站");
    }

    /**
     * 商户入驻申请
     */
    public static void openClientServiceApply(Context context) {
        openPage(context, "clientServiceApply.html", "商户入驻");
    }

    /**
     * 社区活动
     */
    public static void openCommunityActivities(Context context) {
        openPage(context, "communityActivities.html", "社区活动");
    }
}
