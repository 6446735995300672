/** Stand-in for ShareSDK's WXAppExtendObject (not served by any registry): app-defined content in a WeChat message. */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
