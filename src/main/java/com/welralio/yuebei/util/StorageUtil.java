/*
 * Returns the absolute path of the app's file directory, creating it when absent; App.appContext
 * must be set before the first call.
 */
package com.welralio.yuebei.util;

import android.content.Context;
import android.os.Environment;

import com.welralio.core.startup.App;

import java.io.File;

/**
 * 应用文件存储目录: 有外部存储时用外部存储的应用目录, 否则用内部目录
 */
public class StorageUtil {

    public static String getDirectory() {
        Context context = App.appContext;
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        // Also covers a null from getExternalFilesDir, not only unmounted storage, by falling back
        // to internal storage.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
