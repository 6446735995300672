/*
 * Holds the fixed settings that DiskCache reads: the directory that holds entry files, the version
 * stamped into and checked against each entry, and the byte limit used when trimming.
 */
package com.welralio.core.cache;

import java.io.File;
import java.io.IOException;

/**
 * 磁盘缓存配置
 */
public class DiskCacheConfig {

    private final File directory;
    private final int appVersion;
    private final long maxSize;

    /**
     * @param directory  缓存目录, 不存在时创建
     * @param appVersion 缓存版本, 版本不同的缓存视为无效
     * @param maxSize    缓存最大字节数, 超出时删除最早的缓存
     */
    public DiskCacheConfig(File directory, int appVersion, long maxSize) throws IOException {
        // An existing directory is accepted as it is. If the path cannot be made into a directory,
        // IOException is thrown before any field is set, so every constructed config points to a
        // directory that existed when it was built.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("无法创建缓存目录: " + directory);
        }
        this.directory = directory;
        this.appVersion = appVersion;
        this.maxSize = maxSize;
    }

    public File getDirectory() {
        return directory;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public long getMaxSize() {
        return maxSize;
    }
}
