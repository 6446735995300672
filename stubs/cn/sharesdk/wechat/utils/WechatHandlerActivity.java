/**
 * Stand-in for ShareSDK's WechatHandlerActivity (not served by any registry): the activity WeChat
 * opens. It reads WeChat's request from the intent (command 3: WeChat asks for a message,
 * command 4: WeChat shows a message from the app), calls the matching method and finishes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            switch (extras.getInt("_wxapi_command_type")) {
                case 3:
                    onGetMessageFromWXReq(WXMediaMessage.fromBundle(extras));
                    break;
                case 4:
                    onShowMessageFromWXReq(WXMediaMessage.fromBundle(extras));
                    break;
                default:
                    break;
            }
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
