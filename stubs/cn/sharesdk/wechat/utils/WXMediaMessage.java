/** Stand-in for ShareSDK's WXMediaMessage (not served by any registry): a message WeChat sends or shows, with its media object. */
package cn.sharesdk.wechat.utils;

import android.os.Bundle;

public class WXMediaMessage {

    public String title;
    public String description;
    public IMediaObject mediaObject;

    /** Reads the message from the bundle WeChat sends, by the WeChat SDK's keys. */
    static WXMediaMessage fromBundle(Bundle bundle) {
        WXMediaMessage message = new WXMediaMessage();
        message.title = bundle.getString("_wxobject_title");
        message.description = bundle.getString("_wxobject_description");
        if (bundle.containsKey("_wxappextendobject_extInfo")) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = bundle.getString("_wxappextendobject_extInfo");
            message.mediaObject = object;
        }
        return message;
    }

    public interface IMediaObject {
    }
}
