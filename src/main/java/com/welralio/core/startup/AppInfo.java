/*
 * Holds process-wide device, app and session values in public static fields so any code can read
 * them without a Context. loadDeviceInfo fills most fields from a Context, using DeviceInfo and
 * Android's display metrics, and getWifiMacAddress and getOperatorCode are called inside it.
 * Fields it does not set, such as userId, pushToken, sessionId, the flags and the request fields,
 * keep their defaults until other code writes them.
 */
package com.welralio.core.startup;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;

import com.welralio.core.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class AppInfo {

    public static String deviceId = "";
    /**
     * 当前安装版本编号
     */
    public static int versionCode = 0;

    public static String versionName = "";

    public static String imei = "";
    public static String imsi = "";

    public static String operatorCode = "";

    public static String osVersion = "";
    public static String deviceModel = "";
    public static String screenResolution = "";
    public static int sdkVersion = 8;
    public static String deviceBrand = "";

    public static int[] screenSize = new int[2];
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Unlike the other string fields, this starts as null, so readers must check for null.
     */
    public static String userId = null;

    public static float density = 0f;

    /**
     * 渲染密度
     */
    public static int densityDpi = 0;

    public static String macAddress = "";

    /**
     * Set once when the class is first initialized, not when loadDeviceInfo runs.
     */
    public static long startTime = System.currentTimeMillis();


    public static String filesDir;

    public static List<String> historyUrls = new ArrayList<String>();

    public static String pushToken = "";

    public static String sessionId = "";

    public static boolean isRegistered = false;

    public static boolean isFirstLaunch = false;

    public static boolean isDebugMode = false;

    public static String lastRequestUrl = "";
    public static String lastRequestParams = "";
    public static String apkPath = "";


    public static void loadDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        AppInfo.density = dm.density;
        AppInfo.densityDpi = dm.densityDpi;

        // deviceId and imei are filled by the same DeviceInfo.getImei call.
        AppInfo.deviceId = DeviceInfo.getImei(context);

        AppInfo.screenResolution = DeviceInfo.getScreenResolution(context);
        AppInfo.screenSize = DeviceInfo.getScreenSize(context);
        // Width takes the short side and height the long side, whatever the current orientation.
        AppInfo.screenWidth = DeviceInfo.getScreenShortSide(context);
        AppInfo.screenHeight = DeviceInfo.getScreenLongSide(context);
        AppInfo.versionCode = DeviceInfo.getVersionCode(context);
        AppInfo.versionName = DeviceInfo.getVersionName(context);
        AppInfo.apkPath = DeviceInfo.getApkPath(context);
        AppInfo.imei = DeviceInfo.getImei(context);
        // imsi must be assigned before getOperatorCode runs, because that method reads
        // AppInfo.imsi. If the order were swapped, a first call would see the empty default and
        // get "0" unless on Wi-Fi.
        AppInfo.imsi = DeviceInfo.getImsi(context);
        AppInfo.osVersion = DeviceInfo.getOsVersion();
        AppInfo.sdkVersion = DeviceInfo.getSdkVersion();
        AppInfo.operatorCode = getOperatorCode(context);
        AppInfo.macAddress = AppInfo.getWifiMacAddress(context);
        AppInfo.deviceModel = DeviceInfo.getModel();

        AppInfo.filesDir = context.getFilesDir().getAbsolutePath();
    }


    /**
     * 获取Wifi的MAC地址。 注意： getWifiMacAddress()函数需要用到ACCESS_WIFI_STATE 权限，必须在 AndroidManifest.xml中声明。
     */

    public static String getWifiMacAddress(Context paramContext) {
        // Any exception from the service lookup or connection info is swallowed, and the empty
        // string is returned.
        String str = "";
        try {
            WifiManager localWifiManager = (WifiManager) paramContext
                    .getSystemService("wifi");
            WifiInfo localWifiInfo = localWifiManager.getConnectionInfo();
            str = localWifiInfo.getMacAddress();
        } catch (Exception localIOException) {
        }
        return str;
    }

    /**
     * 获取运营商代码
     *
     * @param context 上下文句柄
     * @return 运营商代码
     */
    static String getOperatorCode(Context context) {
        // "10" on Wi-Fi wins over any IMSI. Otherwise the two IMSI characters at index 3 and 4
        // pick the code. For example, "460011234567890" gives "01" and so "31". Unknown pairs, or
        // an IMSI of five characters or fewer, leave "0".
        String str = "0";
        if (DeviceInfo.isWifiConnected(context))
            str = "10";
        else if (AppInfo.imsi.length() > 5) {
            String str2 = AppInfo.imsi.substring(3, 5);
            if ((str2.equals("00")) || (str2.equals("02")))
                str = "53";
            else if (str2.equals("01"))
                str = "31";
            else if (str2.equals("03"))
                str = "32";
        }
        return str;
    }
}
