/*
 * Base for Volley requests that keeps headers and form parameters in two maps, hands them to
 * Volley when it asks, and passes a parsed result to a settable listener. A subclass builds it,
 * may call initRequest, and then adds it to the queue. Volley then calls getHeaders, getParams
 * and, on success, deliverResponse on the main thread.
 */
package com.welralio.core.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley请求基类: 保存请求头和表单参数, 成功结果交给Listener
 */
public abstract class BaseRequest<T> extends Request<T> {

    /**
     * 请求超时时间(毫秒)
     */
    private static final int TIMEOUT_MS = 15 * 1000;

    private Response.Listener<T> listener;
    private final Map<String, String> headers = new HashMap<String, String>();
    private final Map<String, String> params = new HashMap<String, String>();

    public BaseRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public void setListener(Response.Listener<T> listener) {
        this.listener = listener;
    }

    /**
     * 初始化请求: 不使用Volley缓存, 不自动重试(接口请求不是幂等的)
     */
    protected void initRequest() {
        setShouldCache(false);
        // Zero retries with a 15,000 ms timeout means a slow call fails once instead of being sent
        // again, and caching off means every request reaches the server. None of this applies
        // unless a subclass calls this method.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public BaseRequest<T> addHeader(String key, String value) {
        // A repeated key overwrites the earlier value.
        headers.put(key, value);
        return this;
    }

    public BaseRequest<T> addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public BaseRequest<T> addParams(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener set, a successful result is dropped without notice.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
