/** Stand-in for Getui's GTCmdMessage (not served by any registry): the receipt of a command. */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    public GTCmdMessage(String appid, String pkgName, String clientId) {
        super(appid, pkgName, clientId);
    }
}
