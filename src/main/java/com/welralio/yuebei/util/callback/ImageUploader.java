/*
 * Uploads local image files to the server with one FileUploadTask and reports the names the server
 * returns. Each public method turns its paths into File objects. uploadFiles then builds the
 * uploadNoLoginPhoto request URL, with an optional dir parameter, and starts the task. Of the
 * listener's two callbacks, onFilesWithNames carries the returned names and counts as success,
 * while onFiles counts as failure. The static methods report through ResultCallback, with an empty
 * string on failure; upload reports through UploadCallback.
 */
package com.welralio.yuebei.util.callback;

import android.content.Context;

import com.welralio.core.http.FileUploadListener;
import com.welralio.core.network.http.FileUploadTask;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片上传: 上传到服务器的指定目录, 返回服务器上的图片地址
 */
public class ImageUploader {

    public interface UploadCallback {
        void onSuccess(List<String> networkUrls);

        void onFailure();
    }

    private static void uploadFiles(String dir, List<File> files, FileUploadListener listener) {
        Map<String, String> params = new HashMap<>();
        // A null dir leaves the parameter out, which is how upload sends files with no directory.
        if (dir != null) {
            params.put("dir", dir);
        }
        String url = ApiClient.buildUrl(ApiRequestCode.uploadNoLoginPhoto, params);
        new FileUploadTask(url, files, listener).execute(new String[0]);
    }

    /**
     * Joins names with commas and no spaces: ["a.jpg","b.jpg"] yields "a.jpg,b.jpg", and an empty
     * list yields an empty string.
     */
    private static String joinWithComma(List<String> names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(name);
        }
        return sb.toString();
    }

    /**
     * 上传多张图片, 成功回调以逗号分隔的图片地址, 失败回调空字符串
     */
    public static void uploadImages(Context context, String dir, List<ImageItem> items, final ResultCallback<String> callback) {
        List<File> files = new ArrayList<>();
        for (ImageItem item : items) {
            files.add(new File(item.filePath));
        }
        uploadFiles(dir, files, new FileUploadListener() {
            @Override
            public void onFiles(List<File> files) {
                // onFiles is the failure path, reported as an empty string, the same value an
                // empty name list gives on success.
                callback.onResult("");
            }

            @Override
            public void onFilesWithNames(List<File> files, List<String> names) {
                callback.onResult(joinWithComma(names));
            }
        });
    }

    /**
     * 上传一张图片, 成功回调图片地址, 失败回调空字符串
     */
    public static void uploadFirstFrame(Context context, String dir, String path, final ResultCallback<String> callback) {
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        uploadFiles(dir, files, new FileUploadListener() {
            @Override
            public void onFiles(List<File> files) {
                callback.onResult("");
            }

            @Override
            public void onFilesWithNames(List<File> files, List<String> names) {
                // Only the first returned name is passed on; an empty list falls back to the empty
                // string.
                callback.onResult(names.isEmpty() ? "" : names.get(0));
            }
        });
    }

    /**
     * 上传本地图片路径列表, 成功时地址顺序与路径顺序一致
     */
    public void upload(List<String> paths, final UploadCallback callback) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        uploadFiles(null, files, new FileUploadListener() {
            @Override
            public void onFiles(List<File> files) {
                callback.onFailure();
            }

            @Override
            public void onFilesWithNames(List<File> files, List<String> names) {
                callback.onSuccess(names);
            }
        });
    }
}
