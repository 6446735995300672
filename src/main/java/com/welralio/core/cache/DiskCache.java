/*
 * Stores objects on disk, one file per key, as a text header (cache version, absolute expiry time,
 * json/null marker) followed by the object's JSON. Writes build the whole text, write it to a .tmp
 * file, rename it over the key's file and then trim the directory to the configured size. Reads
 * check the header and return the default value for a missing, stale or wrong-version entry. Reads
 * and writes share this instance's lock, and async writes run in order on one background thread,
 * with their callbacks posted to the main thread.
 */
package com.welralio.core.cache;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.welralio.core.request.callback.RequestCallback;
import com.welralio.core.support.crypto.SignatureUtil;
import com.welralio.core.tool.cache.CacheEmpty;
import com.welralio.core.util.ImageCache;
import com.welralio.core.util.JsonUtils;
import com.welralio.core.util.cache.CacheCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 磁盘缓存: 每个键一个文件, 对象以JSON保存, 带有效期.
 * <p/>
 * 文件内容: 缓存版本、过期时间、类型(json/null)各占一行, 之后是对象的JSON.
 */
public class DiskCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TYPE_JSON = "json";
    private static final String TYPE_NULL = "null";

    private final DiskCacheConfig config;
    /**
     * A single worker thread makes async puts run one at a time, in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Async results are posted through this handler, so their callbacks always run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DiskCache(DiskCacheConfig config) {
        this.config = config;
    }

    public static DiskCache create(DiskCacheConfig config) {
        return new DiskCache(config);
    }

    /**
     * 应用的磁盘缓存(由ImageCache配置)
     */
    public static DiskCache getInstance() {
        return ImageCache.getDiskCache();
    }

    /**
     * 写入缓存
     *
     * @param key      缓存键
     * @param value    要缓存的对象, 可为null
     * @param expiry   有效期(毫秒)
     * @param async    是否在后台线程写入, 后台写入时回调在主线程
     * @param callback 回调, 可为null
     */
    public void put(final String key, final Object value, final long expiry, boolean async, final RequestCallback callback) {
        // In the synchronous path the callback runs on the caller's thread, and success is
        // reported only after the write and the trim have both finished.
        if (!async) {
            try {
                write(key, value, expiry);
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                try {
                    write(key, value, expiry);
                } catch (Exception e) {
                    error = e;
                }
                // Without a callback nothing is posted to the main thread.
                if (callback == null) {
                    return;
                }
                final Exception result = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 读取缓存
     *
     * @param key          缓存键
     * @param defaultValue 未缓存或已过期时返回的值
     * @param clazz        缓存对象的类型(缓存的是列表时为元素类型)
     * @param callback     回调
     */
    public void get(String key, Object defaultValue, Class clazz, CacheCallback callback) {
        Object result;
        try {
            // The read runs on the caller's thread even though the result comes back through a
            // callback. A malformed header (for example, a non-numeric version line) throws here
            // and is reported through onError.
            result = read(key, defaultValue, clazz);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    private File fileOf(String key) {
        // The file name is SignatureUtil.sign(key), so the raw key never appears in the directory.
        return new File(config.getDirectory(), SignatureUtil.sign(key));
    }

    private synchronized void write(String key, Object value, long expiry) throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append(config.getAppVersion()).append('\n');
        // The expiry is stored as an absolute time: a write at 1,000,000 ms with expiry 60,000
        // stores 1,060,000. read keeps the entry until the current time is greater than that
        // value.
        sb.append(System.currentTimeMillis() + expiry).append('\n');
        if (value == null) {
            sb.append(TYPE_NULL).append('\n');
        } else {
            sb.append(TYPE_JSON).append('\n').append(JsonUtils.toJson2(value));
        }
        File file = fileOf(key);
        // The text is written to a temporary file and then renamed over the real one, so a reader
        // never sees a half-written entry. If the rename fails, the temp file is removed and an
        // IOException is thrown.
        File temp = new File(file.getPath() + ".tmp");
        OutputStream out = new FileOutputStream(temp);
        try {
            out.write(sb.toString().getBytes(UTF_8));
        } finally {
            out.close();
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("写入缓存失败: " + key);
        }
        // Trimming runs after every write, while this synchronized method still holds the lock.
        trimToSize();
    }

    private synchronized Object read(String key, Object defaultValue, Class clazz) throws Exception {
        File file = fileOf(key);
        if (!file.exists()) {
            return defaultValue;
        }
        // A limit of 4 keeps any newlines inside the JSON together in parts[3].
        String[] parts = readFile(file).split("\n", 4);
        // A file with fewer than three header lines, a different app version, or an expiry already
        // in the past is deleted, and the caller gets defaultValue.
        if (parts.length < 3
                || Integer.parseInt(parts[0]) != config.getAppVersion()
                || Long.parseLong(parts[1]) < System.currentTimeMillis()) {
            file.delete();
            return defaultValue;
        }
        // A stored null comes back as a CacheEmpty object, not as defaultValue, so callers can
        // tell a cached null apart from a missing entry.
        if (TYPE_NULL.equals(parts[2])) {
            return new CacheEmpty();
        }
        String json = parts.length > 3 ? parts[3] : "";
        // JSON text that starts with [ and ends with ] is read as an ArrayList whose element type
        // is clazz. Any other text is read as a single clazz instance.
        if (json.startsWith("[") && json.endsWith("]")) {
            return JsonUtils.fromJsonType(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        }
        return JsonUtils.fromJson(json, clazz);
    }

    private static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * 缓存总大小超过上限时, 从最早写入的开始删除
     */
    private void trimToSize() {
        // listFiles returns null when the directory cannot be listed, and trimming is then
        // skipped.
        File[] files = config.getDirectory().listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        if (size <= config.getMaxSize()) {
            return;
        }
        // Files are ordered by last-modified time, oldest first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.lastModified() < b.lastModified() ? -1 : (a.lastModified() == b.lastModified() ? 0 : 1);
            }
        });
        // Files are deleted from the oldest until the total fits. With a limit of 100 and files of
        // 50, 40 and 30 bytes (120 in total), only the 50-byte file is removed, leaving 70.
        for (File f : files) {
            if (size <= config.getMaxSize()) {
                break;
            }
            size -= f.length();
            f.delete();
        }
    }
}
