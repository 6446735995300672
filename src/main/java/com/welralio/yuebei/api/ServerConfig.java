/*
 * Holds the server address that ApiClient puts in front of its URLs, loaded from Hawk on first use
 * (empty if never saved) and stored again on each change.
 */
package com.welralio.yuebei.api;

import com.orhanobut.hawk.Hawk;

public class ServerConfig {
    protected static String baseUrl;
    public static String serverUrl;

    static {
        setServerUrl(Hawk.get("HAWK_KEY_SERVICE_URL", ""));
    }

    /**
     * 设置服务器地址, 并保存到本地
     */
    public static void setServerUrl(String serverUrl) {
        ServerConfig.serverUrl = serverUrl;
        // baseUrl mirrors serverUrl; a null argument leaves it as the text "null".
        baseUrl = ServerConfig.serverUrl + "";
        Hawk.put("HAWK_KEY_SERVICE_URL", serverUrl);
    }

    /**
     * 保存服务器地址到本地.
     */
    public static void saveServerUrl(String url) {
        setServerUrl(url);
    }
}
