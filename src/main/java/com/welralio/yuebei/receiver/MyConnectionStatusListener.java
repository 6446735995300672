package com.welralio.yuebei.receiver;

import com.welralio.core.http.LoginManager;
import com.welralio.core.util.EventBus;
import com.welralio.yuebei.session.UserManager;
import com.pixplicity.easyprefs.library.Prefs;

import io.rong.imkit.IMConnectEvent;
import io.rong.imlib.RongIMClient;

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    /**
     * 融云连接状态监听，断开连接后在已登录时重新登录
     */

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {

        switch (connectionStatus) {

            case CONNECTED://连接成功。

                EventBus.getInstance().post(new IMConnectEvent());
                break;
            case DISCONNECTED://断开连接。
                if(LoginManager.getInstance().isLoggedIn()){
                    Prefs.putInt("requestImLoginCount",0);
                    RongIMUtils.getInstance().requestImLogin(UserManager.getInstance().getUserInfo().getMemberNo());
                }
                break;
            default:
                break;
        }

    }

}
