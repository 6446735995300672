/*
 * Holds cache expiry periods as durations in milliseconds.
 */
package com.welralio.core.util.cache;

/**
 * 缓存配置
 */
public class CacheConfig {

    /**
     * 缓存有效期
     */
    public enum CacheExpiry {
        /**
         * 30 days is 2,592,000,000 ms, which is past the int limit, so the long literal keeps the
         * product from overflowing.
         */
        ONE_MONTH(30L * 24 * 60 * 60 * 1000);

        private final long millis;

        CacheExpiry(long millis) {
            this.millis = millis;
        }

        public long getMillis() {
            return millis;
        }
    }
}
