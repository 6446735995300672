/*
 * Stores one Context in three static fields and sets up app-wide services from it. init is
 * initWithDebug with debug off. The method loads device info, initializes AppHelper and both image
 * loaders, turns off Volley debug logging, and configures Prefs last.
 */
package com.welralio.core.startup;

import android.content.Context;

import com.welralio.core.image.loader.ImageLoaderBuilder;
import com.welralio.core.lib.R;
import com.welralio.core.util.AppHelper;
import com.welralio.core.util.ImageLoader;
import com.android.volley.VolleyLog;
import com.pixplicity.easyprefs.library.Prefs;

public class App {

    public static Context appContext;
    public static Context context;
    public static Context instance;

    /**
     * 设计稿高度(px)，设计稿尺寸为750x1334
     */
    public static int designHeight = 1334;

    public static void init(Context context) {
        initWithDebug(context, false);
    }

    /**
     * 初始化全局Context对象。
     * <p/>
     * 每次调用均会修改并覆盖原有Context对象。
     */
    public static void initWithDebug(final Context context, boolean debugMode) {

        App.appContext = App.context = App.instance = context;
        //加载设备相应信息（装载设备信息）
        AppInfo.loadDeviceInfo(context);
        AppHelper.init(context);
        //Fresco 图片加载库
        ImageLoader.init(context, R.id.fresco_image_tag);
        //ImageLoaderBuilder初始化
        ImageLoaderBuilder.newBuilder()
                .setDebug(debugMode)
                .setContext(context)
                .setConfig(ImageLoaderBuilder.createConfig(context))
                .build();


        VolleyLog.DEBUG = false;


        // Prefs is set up only here, as the last step, using private mode, the package name as the
        // file name and the default shared preferences; code that reads Prefs, such as
        // AddressDatabase, depends on this call having run.
        new Prefs.Builder().setContext(context).setMode(Context.MODE_PRIVATE).setPrefsName(context.getPackageName()).setUseDefaultSharedPreference(true).build();
    }

}
