/** Stand-in for WeChat SDK's BaseReq (not served by any registry): a request sent to WeChat, written into a bundle. */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
    }
}
