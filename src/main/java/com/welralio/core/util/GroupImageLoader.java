/*
 * Builds one combined group avatar from up to five image URLs. load first looks for a saved PNG
 * named after the group key or the URLs' file names and hands it straight back. Otherwise it marks
 * the key as loading in a static map and downloads the images one at a time through a shared
 * Volley queue. When the last image arrives, composeGroup draws all bitmaps onto a square canvas
 * off the main thread, saves it, reports it and clears the flag. urls, index and bitmaps belong to
 * one load, so overlapping loads on one instance would mix their state.
 */
package com.welralio.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;

import com.welralio.core.startup.App;
import com.welralio.core.view.common.CircularImage;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupImageLoader {

    public interface GroupImageListener {

        public void onBitmapReady(String groupKey, Bitmap bitmap);

        public void onError(int errCode, String message);

        /**
         * 群聊的图片已被加载至手机中
         * @param groupKey
         */
        public void onGroupLoaded(String groupKey);
    }

    /**
     * Side length in pixels of the square composite, set by load.
     */
    private int size;
    /**
     * Position of the download in progress; load resets it to 0.
     */
    private int index;
    private List<String> urls = new ArrayList<>();
    private List<Bitmap> bitmaps = new ArrayList<>();
    private String groupKey;
    private GroupImageListener listener;

    // 标记群组头像是否正在加载
    public static Map<String, Boolean> loadingState = new HashMap<>();

    private static RequestQueue requestQueue;

    /**
     * Synchronized so concurrent first calls cannot create two queues.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(App.appContext);
        }
        return requestQueue;
    }

    /**
     * The file name is the group key, or, when that is null or blank, the last path segments of
     * the URLs joined together; for example a/x.png and b/y.png give x.pngy.png.
     */
    private File buildGroupFile(List<String> urls) {
        String name = this.groupKey;

        if (name == null || name.trim().length() == 0) {
            StringBuilder nameSb = new StringBuilder();
            for (String url : urls) {
                String file = url.substring(url.lastIndexOf("/") + 1);
                nameSb.append(file);
            }
            name = nameSb.toString();
        }
        return new File(StatisticsHelper.getSubDir("group") + "/" + name);
    }

    /**
     * Requests run strictly in sequence, and each success starts the next position, so bitmaps
     * stay in URL order. Any failure reports error code 1, clears the loading flag and recycles
     * the bitmaps fetched so far, which ends the load.
     */
    private void loadImage(final int position) {
        if (urls == null || urls.size() <= position)
            return;
        String url = urls.get(position);
        final ImageRequest request = new ImageRequest(url,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object o) {
                        handleBitmap((Bitmap) o);
                    }

                    public void handleBitmap(Bitmap bitmap) {
                        bitmaps.add(bitmap);
                        // index always equals position here, because it is advanced right before
                        // each follow-up request. onGroupLoaded fires before composition starts.
                        if (index == urls.size() - 1) {//全部加载完毕才回调onGroupLoaded
                            if (listener != null)
                                listener.onGroupLoaded(groupKey);
                            composeGroup();
                        } else {
                            index = position + 1;
                            loadImage(index);
                        }
                    }
                }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onError(1, error.getMessage());
                }
                loadingState.put(groupKey, false);
                recycleBitmaps();
            }
        });

        // Volley's cache is off for these downloads; the saved composite PNG is what gets reused.
        request.setShouldCache(false);
        getRequestQueue().add(request);
    }

    /**
     * Writes the composite as PNG, for which the quality value is ignored, to the file from
     * buildGroupFile. Write errors are only logged.
     */
    private void saveBitmap(Bitmap bitmap) {
        File f = buildGroupFile(this.urls);
        try {
            FileOutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void composeGroup() {
        // With no bitmaps there is nothing to draw, so the listener gets error 1 and the loading
        // flag is cleared.
        if (bitmaps == null || bitmaps.size() == 0) {
            if (listener != null) {
                listener.onError(1, "图片不存在");
            }
            loadingState.put(this.groupKey, false);
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Drawing and saving run on the background thread.
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                CircularImage.CircularImageRenderer.draw(canvas, size, bitmaps, 0.15f);
                saveBitmap(bitmap);
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread: delivers the composite, clears the flag and recycles
                // the source bitmaps, which are not needed once drawn.
                if (listener != null) {
                    listener.onBitmapReady(groupKey, bitmap);
                }
                loadingState.put(groupKey, false);
                recycleBitmaps();
            }
        }.execute();
    }

    /**
     * Recycles every downloaded source bitmap that is not already recycled and empties the list.
     * Errors are logged, not thrown.
     */
    public void recycleBitmaps() {
        try {
            if (bitmaps != null && bitmaps.size() > 0) {
                for (Bitmap bitmap : bitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            bitmaps.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param groupKey 群图片标记
     * @param urls     图片列表
     * @param size     图片尺寸(长宽一致, 单位为px)
     */
    public void load(String groupKey, List<String> urls, int size, GroupImageListener listener) {
        // A null or empty list returns without any callback.
        if (urls == null || urls.size() == 0)
            return;
        this.urls.clear();
        // Only the first five URLs are kept; for example, eight URLs load positions 0 to 4.
        if (urls.size() > 5) {
            for (int i = 0; i < 5; i++) {
                this.urls.add(urls.get(i));
            }
        } else {
            this.urls.addAll(urls);
        }

        this.groupKey = groupKey;
        this.size = size;
        this.listener = listener;
        this.index = 0;

        File file = buildGroupFile(urls);
        if (file != null && file.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (listener != null) {
                listener.onBitmapReady(groupKey, bm);
            }
            // Clears any bitmaps left over from an earlier load on this instance.
            recycleBitmaps();//移除
        } else {
            if (groupKey != null) {
                // While a download for this key is running, the call returns without starting
                // another.
                if (loadingState.get(groupKey) != null && loadingState.get(groupKey)) {
                    return;
                }
                loadingState.put(groupKey, true);
            }
            loadImage(index);
        }
    }
}
