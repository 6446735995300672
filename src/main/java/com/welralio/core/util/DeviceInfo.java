/*
 * Static helpers that read device and app facts from Android system services, build fields and the
 * package manager on every call, with no cached state. The package-manager lookups print the stack
 * trace and return "" or 0 when the package is not found, and the network checks return false
 * instead of throwing. The screen helpers all query the default display and sort width and height,
 * so a 1920x1080 landscape screen and a 1080x1920 portrait screen give the same answers.
 * hideKeyboard needs an Activity, while the other methods accept any Context.
 */
package com.welralio.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class DeviceInfo {

	/**
	 * 获取到手机的IMEI
	 */
	public static String getImei(Context context) {
		// A null device ID from the telephony service becomes "", so this method never returns
		// null; a SecurityException from the service is not caught.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		return imei != null ? imei : "";
	}

	// 获取到手机的IMSI
	public static String getImsi(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		return imsi != null ? imsi : "";
	}

	// 获取到手机的Model
	public static String getModel() {
		return Build.MODEL;
	}

	// 获取到手机的SDK版本
	public static int getSdkVersion() {
		// 7 is returned only if reading SDK_INT throws.
		int version = 7;
		try {
			version = Build.VERSION.SDK_INT;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	// /获取到当前应用的版本信息
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			// Looks up this app's own package; on NameNotFoundException the initial "" is
			// returned.
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	// 获取到手机os版本
	public static String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	// 获取package包名
	public static String getAppPackageName(Context context) {
		String packageName = "";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION);
			packageName = pInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageName;
	}

	// 获取apk地址
	public static String getApkPath(Context context) {
		String pathString = "";
		try {
			PackageManager pm = context.getPackageManager();
			// sourceDir is the path of the installed base APK file.
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
			pathString = ai.sourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pathString;
	}

	// 获取当前VersionCode
	public static int getVersionCode(Context context) {
		// Falls back to 0 if the package lookup fails.
		int versionCode = 0;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取网络是否连接上
	 * 
	 * @return true:网络连接上。false：网络未连接上
	 */
	public synchronized static boolean isNetworkAvailable(Context context) {
		// A null context, a missing ConnectivityManager or no active network all give false;
		// otherwise the active network must be both available and connected.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (cm == null) {
				return false;
			} else {
				NetworkInfo networkinfo = cm.getActiveNetworkInfo();
				if (networkinfo != null && networkinfo.isAvailable() && networkinfo.isConnected()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 是否连接到了Wifi
	 * 
	 * @return true:Wifi已连接。false：WIfi未连接
	 */
	public static boolean isWifiConnected(Context context) {
		if (context != null) {
			try {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Returns true only when an active network exists, is available and has type
				// TYPE_WIFI; any exception thrown in this block is caught and reported as false.
				if (connectivityManager == null || (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable())) {
					return connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Returns min(width, height): 1080x1920 and 1920x1080 both give 1080.
	 */
	public static int getScreenShortSide(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
	}

	/**
	 * Returns max(width, height): 1080x1920 and 1920x1080 both give 1920.
	 */
	public static int getScreenLongSide(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels < dm.heightPixels ? dm.heightPixels : dm.widthPixels;
	}

	/**
	 * Formats the result as "short*long", for example "1080*1920", whatever the orientation.
	 */
	public static String getScreenResolution(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return (dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels) + "*" + (dm.widthPixels < dm.heightPixels ? dm.heightPixels : dm.widthPixels);
	}

	/**
	 * A new array is built on each call, holding [short side, long side] in pixels.
	 */
	public static int[] getScreenSize(Context context) {
		int mSize[] = new int[2];

		if (mSize[0] == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			// 宽
			mSize[0] = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
			// 高
			mSize[1] = dm.widthPixels < dm.heightPixels ? dm.heightPixels : dm.widthPixels;
		}
		return mSize;
	}
	
	/**
	 * 获取CPU架构
	 * @return 架构类型，多个以,分隔，如armeabi-v7a,armeabi
	 */
	public static String getCpuAbi() {
		// A null or blank CPU_ABI is replaced by "", so the concatenation below never yields
		// "null".
		String abi = android.os.Build.CPU_ABI;
		if (abi == null || abi.trim().length() == 0) {
			abi = "";
		}
		try {
			// CPU_ABI2 is a static field and is read by reflection, hence get(null); if it is
			// absent or unreadable, the exception is swallowed and only the primary ABI is
			// returned.
			String abi2 = Build.class.getField("CPU_ABI2").get(null).toString();
			if (abi2 == null || abi2.trim().length() == 0) {
				abi2 = null;
			}
			if (abi2 != null) {
				abi += "," + abi2;
			}
		} catch (Exception e) {
		}
		return abi;
	}
	
	public static void hideKeyboard(Context context) {
        // The context is cast to Activity, so any other Context throws ClassCastException. Nothing
        // happens without a focused view that has a window token; HIDE_NOT_ALWAYS leaves a
        // keyboard that was shown with SHOW_FORCED open.
        if (((Activity) context).getCurrentFocus() != null && ((Activity) context).getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
