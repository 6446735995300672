/**
 * Stand-in for WeChat SDK's WXAPIFactory (not served by any registry). The handle it makes asks the
 * package manager for WeChat (com.tencent.mm), reads the open-SDK level WeChat declares in its
 * meta-data, and hands requests to WeChat's entry activity. Under Robolectric WeChat is not
 * installed unless a test installs it, so it answers "not installed" and sends nothing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public int getWXAppSupportAPI() {
                try {
                    ApplicationInfo info = context.getPackageManager()
                            .getApplicationInfo(WECHAT_PACKAGE, PackageManager.GET_META_DATA);
                    return info.metaData == null ? 0 : info.metaData.getInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return 0;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                Bundle bundle = new Bundle();
                req.toBundle(bundle);
                Intent intent = new Intent();
                intent.setClassName(WECHAT_PACKAGE, WECHAT_PACKAGE + ".plugin.base.stub.WXEntryActivity");
                intent.putExtras(bundle);
                intent.putExtra("_mmessage_appPackage", context.getPackageName());
                intent.putExtra("_wxapi_appid", registeredAppId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
