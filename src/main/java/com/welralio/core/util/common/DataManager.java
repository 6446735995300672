/*
 * Singleton that deletes the plain files directly inside the "cache" subdirectory path given by
 * StatisticsHelper. Subdirectories and their contents are left alone.
 */
package com.welralio.core.util.common;

import com.welralio.core.util.StatisticsHelper;

import java.io.File;

/**
 * 本地数据管理
 */
public class DataManager {

    private static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * 清除磁盘缓存的接口数据(ImageCache所配置的cache目录)，之后页面从服务器重新加载
     */
    public void refresh() {
        File[] files = new File(StatisticsHelper.getSubDir("cache")).listFiles();
        // listFiles returns null when the directory is missing or cannot be listed, and that
        // counts as nothing to clear.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
