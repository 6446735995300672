/*
 * Reads the channel name from this package's manifest meta-data and falls back to the caller's
 * default when the package info, the meta-data bundle or the value is missing.
 */
package com.welralio.yuebei.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 渠道信息: 读取AndroidManifest中meta-data "UMENG_CHANNEL"
 */
public class ChannelHelper {
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * @param context        上下文
     * @param defaultChannel 没有配置渠道时返回的默认值
     */
    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(CHANNEL_KEY);
                // toString covers meta-data values that are not strings, such as integers; a value
                // that prints as empty also yields the default.
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
