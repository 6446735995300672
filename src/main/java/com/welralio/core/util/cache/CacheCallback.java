package com.welralio.core.util.cache;

/**
 * 读取缓存的回调
 */
public interface CacheCallback {

    /**
     * @param result 缓存的对象; 未缓存或已过期时为传入的默认值; 缓存的是null时为CacheEmpty
     */
    void onSuccess(Object result);

    void onError(Exception e);
}
