package com.welralio.yuebei.receiver;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.igexin.sdk.PushManager;

public class PushInitUtil {

    private static final int REQUEST_PERMISSION = 0;

    public static void initialize(Activity activity) {

        /**
         * 判断权限及手机版本问题
         */

        PackageManager pkgManager = activity.getApplicationContext().getPackageManager();
        // SDK 检测是否有写入 SD 卡权限
        boolean sdCardWritePermission =
                pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getApplicationContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // SDK 检测是否有读取手机状态权限
        boolean phoneSatePermission =
                pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, activity.getApplicationContext().getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // 缺少权限时先申请权限，否则初始化个推
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission || !phoneSatePermission) {
            requestPermission(activity);
        } else {
            PushManager.getInstance().initialize(activity.getApplicationContext(), PushService.class);
        }

        // 注册接收个推消息的 IntentService
        PushManager.getInstance().registerPushIntentService(activity.getApplicationContext(), PushIntentService.class);

    }

    private static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        }, REQUEST_PERMISSION);
    }

}
