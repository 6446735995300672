package com.welralio.core.tool.cache;

/**
 * 缓存中保存的空值(缓存时对象为null)
 */
public class CacheEmpty {
}
