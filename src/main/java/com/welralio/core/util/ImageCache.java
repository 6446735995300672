/*
 * Creates one shared disk cache at class load, in the app's "cache" folder, with a 10 * 1024 *
 * 1024 = 10485760 byte limit. If building the config throws, the error is logged and create
 * receives null.
 */
package com.welralio.core.util;

import com.welralio.core.cache.DiskCache;
import com.welralio.core.cache.DiskCacheConfig;

import java.io.File;
import java.io.IOException;

public class ImageCache {

    private static DiskCache diskCache;

    static {
        File cacheDir = new File(StatisticsHelper.getSubDir("cache"));
        DiskCacheConfig config = null;
        try {
            config = new DiskCacheConfig(cacheDir, 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        diskCache = DiskCache.create(config);
    }

    public static DiskCache getDiskCache() {
        return diskCache;
    }
}
