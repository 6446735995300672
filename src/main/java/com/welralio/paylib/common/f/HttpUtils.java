/*
 * Provides one OkHttp client with a 30-second connect timeout and one Gson instance, both shared
 * across the library. The request helpers run synchronously and return the raw Response, so they
 * must run off the main thread, and the caller reads or closes the body.
 */
package com.welralio.paylib.common.f;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static Gson gson;
    static {
        client.setConnectTimeout(30, TimeUnit.SECONDS);

        // Pretty printing and disabled HTML escaping apply to all JSON produced through getGson,
        // including the PayContext conversion and log uploads.
        gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create();
    }

    public static Gson getGson() {
        return gson;
    }

    public static Response executeGet(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        return client.newCall(request).execute();
    }

    /**
     * The given headers replace any set earlier on the builder before the POST body is attached.
     */
    public static Response executePost(String url, RequestBody body, Headers headers) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(body)
                .build();
        return client.newCall(request).execute();
    }
}
