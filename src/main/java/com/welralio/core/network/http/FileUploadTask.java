/*
 * Uploads a list of files as one multipart POST on the AsyncTask background thread, then reports
 * on the main thread. doInBackground returns the server's list of names, or null on any failure.
 * onPostExecute turns that into either onFilesWithNames or onFiles. All tasks share one
 * OkHttpClient.
 */
package com.welralio.core.network.http;

import android.os.AsyncTask;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.welralio.core.http.FileUploadListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传任务: 以multipart/form-data把文件POST到接口地址, 每个文件一个名为file的部分.
 * 服务器返回 {"resultCode":"0","data":["文件名", ...]}, 文件名顺序与上传顺序一致.
 * 成功回调onFilesWithNames, 失败回调onFiles.
 */
public class FileUploadTask extends AsyncTask<String, Void, List<String>> {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * A static client, so every upload task reuses the same connection settings.
     */
    private static OkHttpClient client = new OkHttpClient();

    private final String url;
    private final List<File> files;
    private final FileUploadListener listener;

    public FileUploadTask(String url, List<File> files, FileUploadListener listener) {
        this.url = url;
        this.files = files;
        this.listener = listener;
    }

    @Override
    protected List<String> doInBackground(String... params) {
        try {
            MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (File file : files) {
                // Every part uses the form name file and the file's own name, and the parts follow
                // the list order.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(OCTET_STREAM, file));
            }
            Request request = new Request.Builder().url(url).post(builder.build()).build();
            Response response = client.newCall(request).execute();
            // A non-2xx HTTP status is treated as failure without reading the body.
            if (!response.isSuccessful()) {
                return null;
            }
            JSONObject json = new JSONObject(response.body().string());
            // resultCode is compared as text. A missing code gives an empty string and counts as
            // failure.
            if (!"0".equals(json.optString("resultCode"))) {
                return null;
            }
            // The data value is read as text and parsed again as an array. A missing key throws
            // and is caught below.
            JSONArray data = new JSONArray(json.getString("data"));
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < data.length(); i++) {
                names.add(data.getString(i));
            }
            return names;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<String> names) {
        // Runs on the main thread after doInBackground. Without a listener, the result is dropped.
        if (listener == null) {
            return;
        }
        // A non-null list, even an empty one, counts as success.
        if (names != null) {
            listener.onFilesWithNames(files, names);
        } else {
            listener.onFiles(files);
        }
    }
}
