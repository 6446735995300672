/** Stand-in for Getui's GTPushMessage (not served by any registry): what every Getui message carries. */
package com.igexin.sdk.message;

public class GTPushMessage {

    private String appid;
    private String pkgName;
    private String clientId;

    public GTPushMessage(String appid, String pkgName, String clientId) {
        this.appid = appid;
        this.pkgName = pkgName;
        this.clientId = clientId;
    }

    public String getAppid() {
        return appid;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
