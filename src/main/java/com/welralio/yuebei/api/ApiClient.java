/*
 * Sends the app's API calls from one static class. buildUrl turns an action into a URL, and the
 * many request overloads funnel into the seven-argument request. That request can read the disk
 * cache first, then calls dispatchRequest, which checks network and session before sendRequest
 * hands off to RequestHelper. With caching on, a successful network result is written back under
 * the same action-plus-params key and only then given to the listener. Logout is a retry loop that
 * shares the static failureCount and pendingCallback fields with loginCallback, so a second logout
 * replaces the stored listener.
 */
package com.welralio.yuebei.api;

import com.welralio.core.startup.App;
import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.FileUploadListener;
import com.welralio.core.network.http.FileUploadTask;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.http.LoginManager;
import com.welralio.core.http.MapHttpResponse;
import com.welralio.core.http.RequestHelper;
import com.welralio.core.cache.DiskCache;
import com.welralio.core.request.callback.RequestCallback;
import com.welralio.core.tool.cache.CacheEmpty;
import com.welralio.core.util.DeviceInfo;
import com.welralio.core.util.ToastUtil;
import com.welralio.core.util.cache.CacheCallback;
import com.welralio.core.util.cache.CacheConfig;
import com.welralio.yuebei.session.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApiClient {
    /**
     * Counts failed logout attempts. logout resets it to 0, and loginCallback raises it only on
     * errors other than UNKNOWN_ERROR.
     */
    private static int failureCount;
    /**
     * Listener of the logout flow in progress; loginCallback and logoutIfExpired report to
     * whichever listener is stored here.
     */
    private static ResultListener pendingCallback;
    /**
     * Actions allowed without a session: dispatchRequest lets them through and updateSessionFor
     * sets the session from their URL. The list is public and mutable, so entries added elsewhere
     * change both checks.
     */
    public static List<ApiRequestCode> anonymousActions;

    static {
        anonymousActions = new ArrayList<>();
        anonymousActions.add(ApiRequestCode.requestIdentifyingCode);
        anonymousActions.add(ApiRequestCode.requestAppLogin);
    }

    /**
     * Bare endpoint URL: base B and action X give B?act=X. sendRequest and upload use this form,
     * so request parameters never appear in it.
     */
    public static String buildUrl(ApiRequestCode action) {
        return ServerConfig.baseUrl + "?act=" + action.toString();
    }

    /**
     * Builds the cache key: base B, action X and params {a=1, b=2} give B?act=X&a=1&b=2, in the
     * map's iteration order. A null or empty map gives the same string as buildUrl(action), and
     * keys and values are appended as given.
     */
    public static String buildUrl(ApiRequestCode action, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(ServerConfig.baseUrl);
        sb.append("?act=").append(action.toString());
        if (params != null && params.size() > 0) {
            sb.append("&");
            for (String key : params.keySet()) {
                sb.append(key).append("=").append(params.get(key)).append("&");
            }
            sb.deleteCharAt(sb.length() - 1); // remove last "&"
        }
        return sb.toString();
    }

    private static void updateSessionFor(ApiRequestCode action, String url) {
        // Only anonymous actions set the session, taking it from the request URL just before they
        // are sent.
        if (anonymousActions.contains(action)) {
            LoginManager.getInstance().setSession(url);
        }
    }

    /**
     * Sends files to the bare action URL with no cache, network or session checks; results reach
     * only the given listener.
     */
    public static void upload(final ApiRequestCode action, List<File> files, FileUploadListener listener) {
        String url = buildUrl(action);
        FileUploadTask task = new FileUploadTask(url, files, listener);
        task.execute(new String[0]);
    }

    /**
     * 请求服务器数据
     *
     * @param action   执行的操作
     * @param params   请求的参数
     * @param response 请求响应
     * @param listener 回调
     */
    public static void request(final ApiRequestCode action, Map<String, String> params, BaseHttpResponse response, int method, HttpCallback listener) {
        // The int goes to status and the cache flag is fixed to false, so this call neither reads
        // nor writes the cache.
        request(action, params, null, response, method, false, listener);
    }

    /**
     * 请求服务器数据
     *
     * @param action   执行的操作
     * @param params   请求的参数
     * @param response 请求响应
     * @param dataMust 是否使用缓存
     * @param listener 回调
     */
    public static void request(final ApiRequestCode action, Map<String, String> params, BaseHttpResponse response, int method, boolean dataMust, HttpCallback listener) {
        // dataMust becomes the cache flag of the seven-argument request, turning on both the cache
        // read before sending and the cache write after it.
        request(action, params, null, response, method, dataMust, listener);
    }

    /**
     * 请求服务器数据
     *
     * @param action   执行的操作
     * @param params   请求的参数
     * @param response 请求响应
     * @param listener 回调
     */
    public static void request(final ApiRequestCode action, Map<String, String> params, BaseHttpResponse response, HttpCallback listener) {
        // Resolves to the headParams overload, so true becomes status 1 and the cache stays off.
        request(action, params, null, response, true, listener);
    }

    /**
     * 请求服务器数据
     *
     * @param action        执行的操作
     * @param params        请求的参数
     * @param response      请求响应
     * @param listener      回调
     */
    public static void request(final ApiRequestCode action, Map<String, String> params, BaseHttpResponse response, boolean shouldHandler, HttpCallback listener) {
        // shouldHandler only picks status 1 or 0 here; the cache flag passed on is false.
        request(action, params, null, response, shouldHandler, listener);
    }

    /**
     * 请求服务器数据
     *
     * @param action        执行的操作
     * @param params        请求的参数
     * @param response      请求响应
     * @param dataMust      是否使用缓存
     * @param listener      回调
     */
    public static void request(final ApiRequestCode action, Map<String, String> params, BaseHttpResponse response, boolean shouldHandler, boolean dataMust, HttpCallback listener) {
        // shouldHandler picks status 1 or 0, and dataMust becomes the cache flag of the
        // seven-argument request.
        request(action, params, null, response, shouldHandler, dataMust, listener);
    }

    /**
     * 将数据存入本地缓存, 缓存键由操作和参数生成
     *
     * @param action   执行的操作
     * @param params   请求的参数
     * @param target   要缓存的数据
     * @param listener 回调
     */
    public static void request(ApiRequestCode action, Map<String, String> params,
                               Object target, final RequestCallback listener) {
        // Same key the caching request reads, so data stored here can be read back by a later
        // cached request with equal action and params.
        String url = buildUrl(action, params);
        // Kept for one month; the listener gets only the cache write's own outcome, and no network
        // call is made.
        DiskCache.getInstance().put(url, target, CacheConfig.CacheExpiry.ONE_MONTH.getMillis(), true, listener);
    }

    /**
     * 请求服务器数据
     *
     * @param action        执行的操作
     * @param params        请求的参数
     * @param headParams    请求的头部参数
     * @param response      请求响应
     * @param shouldHandler 是否使用缓存: 先读取缓存再请求, 成功后写入缓存
     * @param listener      回调
     */
    public static void request(final ApiRequestCode action, final Map<String, String> params, final Map<String, String> headParams,
                               final BaseHttpResponse response, final int status, final boolean shouldHandler, final HttpCallback listener) {
        // 先读取缓存数据, 再发起请求
        if (shouldHandler) {
            // 构建postKey
            final String url = buildUrl(action, params);
            // 从缓存中取出数据, 取到则先回调, 然后进行网络请求
            DiskCache.getInstance().get(url, null, response.getTargetDataClass(), new CacheCallback() {
                // A cache hit is delivered first and the network request still runs, so the
                // listener can get onHttpSuccess twice for one call: once with fromCache true,
                // once with fromCache false.
                @Override
                public void onSuccess(Object resultTarget) {
                    // 读到缓存数据则先回调
                    if (resultTarget != null && !(resultTarget instanceof CacheEmpty)) {
                        // The cached target goes into the same response object later handed to the
                        // network request, and its result code is forced to "0".
                        response.setTarget(resultTarget);
                        response.setFromCache(true);
                        response.setResultCode("0");
                        if (listener != null) {
                            listener.onHttpSuccess(response);
                        }
                    }
                    // Runs after a hit and after a miss (null or CacheEmpty) alike, so the network
                    // request is never skipped.
                    dispatchRequest(action, params, headParams, response, status, shouldHandler, listener);
                }

                @Override
                public void onError(Exception e) {
                    // A failed cache read only loses the early callback; the request still goes
                    // out.
                    dispatchRequest(action, params, headParams, response, status, shouldHandler, listener);
                }
            });
        } else { //不读缓存, 直接发起请求
            // With caching off, the listener gets only the network result.
            dispatchRequest(action, params, headParams, response, status, shouldHandler, listener);
        }
    }

    public static void request(final ApiRequestCode action, Map<String, String> params, Map<String, String> headParams,
                               BaseHttpResponse response, boolean shouldHandler, HttpCallback listener) {
        // The boolean becomes status 1 or 0 and caching is off; the logout request in
        // logoutIfExpired reaches the seven-argument request through here.
        request(action, params, headParams, response, shouldHandler ? 1 : 0, false, listener);
    }


    /**
     * 请求服务器数据
     *
     * @param action          执行的操作
     * @param params          请求的参数
     * @param headParams      请求的头部参数
     * @param response        请求响应
     * @param cacheWithoutNet 是否使用缓存: 先读取缓存再请求, 成功后写入缓存
     * @param listener        回调
     */
    public static void request(final ApiRequestCode action, Map<String, String> params, Map<String, String> headParams,
                               BaseHttpResponse response, boolean shouldHandler, boolean cacheWithoutNet, HttpCallback listener) {
        // The first boolean becomes status 1 or 0, and the second becomes the cache flag.
        request(action, params, headParams, response, shouldHandler ? 1 : 0, cacheWithoutNet, listener);
    }

    /**
     * 登出
     *
     * @param callback 回调
     */
    public static void logout(final ResultListener callback) {
        // Reset first so a new logout always gets its full set of retries, even after an earlier
        // flow reached the limit.
        failureCount = 0;
        logoutIfExpired(callback);
    }

    /**
     * Sends without the network and session checks of dispatchRequest. params go to RequestHelper
     * instead of into the URL.
     */
    public static void sendRequest(final ApiRequestCode action, Map<String, String> params, Map<String, String> headParams, BaseHttpResponse response, int status, final boolean shouldHandler, final HttpCallback listener) {
        // 构建postKey
        final String url = buildUrl(action);
        // 更新session
        updateSessionFor(action, url);
        // 进行网络请求操作
        RequestHelper.sendEncryptedRequest(url, response, params, headParams, status, shouldHandler, new HttpCallback() {
            @Override
            public void onHttpSuccess(BaseHttpResponse response) {
                // With caching on, only successful responses are cached, and the listener then
                // hears from saveToCache once the write ends; all other responses go straight to
                // the listener.
                if (shouldHandler && response.isSuccess()) {
                    saveToCache(action, params, response, listener);
                } else if (listener != null) {
                    response.setFromCache(false);
                    listener.onHttpSuccess(response);
                }
            }

            @Override
            public void onHttpError(ErrorCode errorCode, String errorMsg) {
                if (listener != null) {
                    // Errors pass through unchanged; with caching on, the listener may already
                    // have received cached data for this call.
                    listener.onHttpError(errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * Delivers the response after the cache write whether the write succeeds or fails, so a cache
     * failure never hides network data.
     */
    private static void saveToCache(final ApiRequestCode action, Map<String, String> params, final BaseHttpResponse response, final HttpCallback listener) {
        String url = buildUrl(action, params);
        DiskCache.getInstance().put(url, response.getTarget(), CacheConfig.CacheExpiry.ONE_MONTH.getMillis(), true, new RequestCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    response.setFromCache(false);
                    listener.onHttpSuccess(response);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) {
                    response.setFromCache(false);
                    listener.onHttpSuccess(response);
                }
            }
        });
    }


    // 失败次数超过5次时直接回调, 否则发起登出请求
    private static void logoutIfExpired(ResultListener callback) {
        // Worked example: the first attempt runs at count 0, and each counted failure adds one and
        // retries. After the sixth failure the count is 6, so at most six logout requests are sent
        // before giving up.
        if (failureCount > 5) {
            if (pendingCallback != null) {
                // onSuccess here signals that the retries ran out.
                pendingCallback.onSuccess();
            }
        } else {
            pendingCallback = callback;
            // The listener is stored before sending so loginCallback can reach it. This becomes a
            // no-cache, status-0 request, and requestAppLogout passes dispatchRequest without a
            // session.
            request(ApiRequestCode.requestAppLogout, null, new MapHttpResponse(), false, loginCallback);
        }
    }

    /**
     * Handles each logout attempt, reading the flow's state only from the static fields.
     */
    private static HttpCallback loginCallback = new HttpCallback() {
        @Override
        public void onHttpSuccess(BaseHttpResponse baseResponse) {
            if (baseResponse == null) {
                // A null response retries without counting as a failure, so it never moves toward
                // the limit.
                logoutIfExpired(pendingCallback);
                return;
            }
            // The response is read as a map whose session and key values replace the stored
            // session.
            MapHttpResponse response = (MapHttpResponse) baseResponse;
            LoginManager.getInstance().setSession(response.getMapValue("session"), true, response.getMapValue("key"));

            if (pendingCallback != null) {
                // Success is reported through onError with the new session value; onSuccess is
                // kept for running out of retries.
                pendingCallback.onError(response.getMapValue("session"));
            }
        }

        @Override
        public void onHttpError(ErrorCode errorCode, String errorMsg) {
            // UNKNOWN_ERROR, which dispatchRequest raises when offline, ends the flow without
            // calling pendingCallback.
            if (errorCode != ErrorCode.UNKNOWN_ERROR) {
                failureCount++;
                logoutIfExpired(pendingCallback);
            }
        }
    };

    /**
     * 检查网络和登录状态后请求服务器数据
     *
     * @param action        执行的操作
     * @param params        请求的参数
     * @param headParams    请求的头部参数
     * @param response      请求响应
     * @param shouldHandler 是否使用缓存
     * @param listener      回调
     */
    private static void dispatchRequest(final ApiRequestCode action, final Map<String, String> params, final Map<String, String> headParams, final BaseHttpResponse response, final int status, final boolean shouldHandler, final HttpCallback listener) {
        // Offline requests fail at once with UNKNOWN_ERROR and an empty message, before any
        // session check.
        if (!DeviceInfo.isNetworkAvailable(App.appContext)) {
            if (listener != null) {
                listener.onHttpError(ErrorCode.UNKNOWN_ERROR, "");
            }
        } else {
            // Sends when a session exists or the action needs none; logout also passes, so it can
            // run without a session.
            if (LoginManager.getInstance().hasSession() || anonymousActions.contains(action) || action == ApiRequestCode.requestAppLogout) {
                // 请求服务器数据
                sendRequest(action, params, headParams, response, status, shouldHandler, listener);
            } else {
                // Without a session the user is logged out first. onError goes on to send the
                // original request, while onSuccess shows a toast and fails the call with
                // SERVER_ERROR. In ApiClient.logout, these two callbacks mean a new session and
                // exhausted retries.
                UserManager.getInstance().logout(new ResultListener() {
                    @Override
                    public void onError(String error) {
                        sendRequest(action, params, headParams, response, status, shouldHandler, listener);
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.show2("");

                        if (listener != null) {
                            listener.onHttpError(ErrorCode.SERVER_ERROR, "");
                        }
                    }
                });
            }
        }
    }

}
