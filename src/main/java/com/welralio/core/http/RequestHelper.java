/*
 * Builds, sends and dispatches JSON requests. sendRequest wraps the params in a JSON body carrying
 * an optional session, and either encrypts that body or signs it into a sign URL parameter,
 * depending on encryptMode. It then adds fixed client headers plus any caller headers, tags the
 * request with its URL and puts it on the shared queue. DataRequest parses the reply into the
 * given response. A resultCode of "0" then reaches onHttpSuccess, and any other code reaches
 * onHttpError together with a RequestParams event. Volley failures become NETWORK_ERROR or
 * HTTP_ERROR. The secret key and the session come from LoginManager.
 */
package com.welralio.core.http;

import android.text.TextUtils;

import com.welralio.core.startup.App;
import com.welralio.core.startup.AppInfo;
import com.welralio.core.request.RequestParams;
import com.welralio.core.request.BaseRequest;
import com.welralio.core.request.queue.RequestManager;
import com.welralio.core.support.crypto.CryptoUtil;
import com.welralio.core.support.crypto.SignatureUtil;
import com.welralio.core.util.DeviceInfo;
import com.welralio.core.util.ErrorMessageFactory;
import com.welralio.core.util.EventBus;
import com.welralio.core.util.Logger;
import com.welralio.core.util.StringUtils;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request工具
 *
 */
public class RequestHelper {


    public static String encryptString(String data) {
        String key = LoginManager.getInstance().getSecretKey();
        // Returns the plaintext when there is no secret key, so encryptMode 1 alone does not
        // guarantee an encrypted body.
        return key != null ? CryptoUtil.encrypt(key, data) : data;
    }

    /**
     * Produces {"session":...,"data":...,"encryptType":0}. data is the params object as a string,
     * so {"id":"5"} becomes "data":"{\"id\":\"5\"}". A null map gives "{}", and session is left
     * out when empty.
     */
    private static String buildRequestBody(String url, Map<String, String> paramsMap, int encryptMode) {
        JSONObject jo = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            String paramsKey = null;
            if (paramsMap != null) {
                for (Iterator iterator = paramsMap.keySet().iterator(); iterator.hasNext(); ) {
                    paramsKey = (String) iterator.next();
                    params.put(paramsKey, paramsMap.get(paramsKey));
                }
            }
            String data = params.toString();
            Logger.debug("http", "请求data：" + data);
            if (encryptMode == 1) {
                data = encryptString(data);
            }
            String session = LoginManager.getInstance().getSession(url);
            if (StringUtils.isNotEmpty(session)) {
                jo.put("session", session);
            }
            jo.put("data", data);
            jo.put("encryptType", 0);
        } catch (JSONException e) {
            // On JSONException, whatever had been added to jo by then is still returned.
            e.printStackTrace();
        }
        Logger.debug("http", "请求参数：" + jo.toString());
        return jo.toString();
    }

    /**
     * Adds the phoneuuid header.
     */
    private static void addPhoneUuidHeader(BaseRequest request) {
        // The value is deviceId + "_" + macAddress. Each part is looked up from the device once
        // and then cached in AppInfo's static fields.
        StringBuilder phoneUuid = new StringBuilder();

        if (!TextUtils.isEmpty(AppInfo.deviceId)) {
            phoneUuid.append(AppInfo.deviceId);
        } else {
            AppInfo.deviceId = DeviceInfo.getImei(App.appContext);
            phoneUuid.append(AppInfo.deviceId);
        }

        phoneUuid.append("_");

        if (!TextUtils.isEmpty(AppInfo.macAddress)) {
            phoneUuid.append(AppInfo.macAddress);
        } else {
            AppInfo.macAddress = AppInfo.getWifiMacAddress(App.appContext);
            phoneUuid.append(AppInfo.macAddress);
        }

        // The header is skipped only when both parts are still empty after the lookup.
        if (!TextUtils.isEmpty(AppInfo.deviceId) || !TextUtils.isEmpty(AppInfo.macAddress)) {
            request.addHeader("phoneuuid", phoneUuid.toString());
        }
    }


    private static void addCommonParams(BaseRequest request, //
                                        Map<String, String> headers) {
        request.addHeader("clientos", "101")//
                .addHeader("osversion", AppInfo.osVersion + "")//
                .addHeader("clientphone", AppInfo.deviceModel + "")//
                .addHeader("weiLeversion", AppInfo.versionCode + "")//
                .addHeader("shequVersion", AppInfo.versionCode + "")//
                .addHeader("weileversion", "290");
        // Caller headers are added after the fixed ones and the phoneuuid header.
        addPhoneUuidHeader(request);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }


    public static void sendRequest(final String url,
                                   final BaseHttpResponse response, int method,
                                   final Map<String, String> params, //
                                   final Map<String, String> headers,//
                                   final int encryptMode,
                                   final boolean useAESKey, //
                                   final HttpCallback callback) {
        // Required because DataRequest writes the parsed reply into this object.
        if (response == null)
            throw new RuntimeException("响应实体必须要指定！");
        String finalUrl = url;
        // Mode 2 builds the unencrypted body, signs it and appends the signature after '&', which
        // assumes url already has a query string.
        if (encryptMode == 2)
            finalUrl = url + "&sign="
                    + SignatureUtil.sign(buildRequestBody(url, params, 0));
        Logger.debug("http", "请求url:" + finalUrl);
        BaseRequest<BaseHttpResponse> request = new DataRequest(
                method, finalUrl,//
                response,//
                encryptMode,//
                new Response.Listener<BaseHttpResponse>() {

                    @Override
                    public void onResponse(BaseHttpResponse result) {
                        dispatchResult(headers, params,//
                                result, //
                                callback);
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // No-connection, timeout and network errors become NETWORK_ERROR. Everything else,
                // including DataRequest's parse failures, becomes HTTP_ERROR. The message comes
                // from ErrorMessageFactory, not from the server.
                if (callback != null) {
                    ErrorCode errorCode = null;
                    if (error instanceof NoConnectionError//
                            || error instanceof TimeoutError//
                            || error instanceof NetworkError)
                        errorCode = ErrorCode.NETWORK_ERROR;
                    else
                        errorCode = ErrorCode.HTTP_ERROR;
                    String msg = ErrorMessageFactory//
                            .resolveMessage(errorCode, null);
                    callback.onHttpError(errorCode, //
                            msg);
                }
            }
        });
        // The body goes in the "request" param. Mode 2 sends the same plaintext body that was
        // signed, and only mode 1 encrypts it.
        request.addParam("request", encryptMode == 2 ? buildRequestBody(
                url, params, 0) : buildRequestBody(url, params,
                encryptMode));
        addCommonParams(request, headers);
        // The tag is the unsigned URL, so cancelling by tag must use that URL.
        request.setTag(url);
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    public static void sendEncryptedRequest(final String url,
                                            BaseHttpResponse response,//
                                            final Map<String, String> params, //
                                            final Map<String, String> headers,//
                                            final int encryptMode,
                                            final boolean useAESKey, //
                                            final HttpCallback callback) {
        // Identical to sendRequest with the method fixed to POST.
        sendRequest(url, response, Request.Method.POST, params, headers,
                encryptMode, useAESKey, callback);
    }

    private static void dispatchResult(Map<String, String> headers, //
                                       Map<String, String> params,//
                                       BaseHttpResponse result, HttpCallback callback) {
        // Replies delivered here are always marked as not from cache.
        result.setFromCache(false);
        if (callback != null) {
            // A non-"0" code gives an ErrorCode built from the integer code (0 when it cannot be
            // parsed) plus the server msg. The RequestParams event is posted only when a callback
            // exists.
            if (result.isSuccess())
                callback.onHttpSuccess(result);
            else {
                callback.onHttpError(new ErrorCode(
                        result.getResultCodeAsInt()), //
                        result.getErrorMsg());
                EventBus.getInstance()
                        .post(new RequestParams(result, headers, params));
            }
        }
    }
}
