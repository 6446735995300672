/*
 * Connects the app to the RongIM client and registers its listeners through one shared instance.
 * requestImLogin fetches an IM token from the server for a login name and hands it to connect. A
 * rejected token or a failed request adds one to a failure counter kept in Prefs and calls
 * requestImLogin again, so the two methods retry each other until the counter reaches 5 or a
 * connection succeeds. A successful connect resets the counter and caches the returned user id.
 * The set...Listener methods each install a new listener object on RongIM when an instance exists.
 */
package com.welralio.yuebei.receiver;

import android.util.Log;

import com.welralio.core.http.BaseHttpResponse;
import com.welralio.core.http.ErrorCode;
import com.welralio.core.http.HttpCallback;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.api.ApiClient;
import com.welralio.yuebei.api.ApiRequestCode;
import com.welralio.yuebei.entity.common.IMLoginData;
import com.pixplicity.easyprefs.library.Prefs;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.Map;

import org.ydh.baidumaplib.data.cache.UserIdCache;

/**
 * 融云IM，工具类
 */
public class RongIMUtils {

    /**
     * Lazily created singleton; getInstance is synchronized so concurrent first calls still create
     * only one instance.
     */
    private static RongIMUtils imManager;

    public static synchronized RongIMUtils getInstance() {
        if (imManager == null) {
            imManager = new RongIMUtils();
        }
        return imManager;
    }

    /**
     * 登录IM
     *
     * @param token
     * @param loginName
     */
    public void connect(String token, final String loginName) {
        // The token comes from requestImLogin's server response; loginName is kept only so that a
        // rejected token can start a fresh token request.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                Log.d("LoginActivity", "--onTokenIncorrect");
                // Counts the rejected token as one failure before retrying; requestImLogin stops
                // once the count reaches 5, which ends the connect and request loop.
                int requestImLoginCount = Prefs.getInt("requestImLoginCount", 0);
                Prefs.putInt("requestImLoginCount", ++requestImLoginCount);
                requestImLogin(loginName);
            }

            @Override
            public void onSuccess(String userid) {
                // A successful connection clears the failure count, so a later reconnect gets the
                // full five attempts again.
                Prefs.putInt("requestImLoginCount", 0);
                // An empty user id does not overwrite the cached one.
                if (StringUtils.isNotEmpty(userid)) {
                    UserIdCache.save(userid);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Other connection errors are only logged; they neither retry nor change the
                // counter.
                Log.d("LoginActivity", "--onError" + errorCode);
            }
        });
    }

    /**
     * 融云请求，未连接时获取token并连接，连续失败5次后不再请求
     */
    public void requestImLogin(final String loginName) {

        // Requests a token only when the status matches neither "1" nor "0" and fewer than five
        // failures are stored. Example: after five failures in a row the count is 5, 5 < 5 is
        // false, and the recursive call returns without a request.
        if (!RongIM.getInstance().getCurrentConnectionStatus().equals("1") &&
                !RongIM.getInstance().getCurrentConnectionStatus().equals("0") &&
                Prefs.getInt("requestImLoginCount", 0) < 5) {
            Map<String, String> map = new HashMap<>();
            map.put("loginName", loginName);
            ApiClient.request(ApiRequestCode.requestImLogin, map, new BaseHttpResponse() {
                @Override
                public Class getTargetDataClass() {
                    return IMLoginData.class;
                }
            }, new HttpCallback() {
                @Override
                public void onHttpSuccess(BaseHttpResponse response) {
                    Log.d("rongyun", "requestImLogin success");
                    // The cast relies on getTargetDataClass above naming IMLoginData as the
                    // response type.
                    IMLoginData loginData = (IMLoginData) response.getTarget();
                    connect(loginData.getImToken(), loginName);
                }

                @Override
                public void onHttpError(ErrorCode errorCode, String msg) {
                    // Uses the same counting as onTokenIncorrect, so token rejections and network
                    // failures share one limit of five.
                    int requestImLoginCount = Prefs.getInt("requestImLoginCount", 0);
                    Prefs.putInt("requestImLoginCount", ++requestImLoginCount);
                    requestImLogin(loginName);
                }
            });

        }

    }

    /**
     * 设置接收消息的监听器。所有新接收到的消息、离线消息、以及其他客户端发送的消息，均在此处获得回调。
     */
    public void setOnReceiveMessageListener() {
        // Each registration is skipped while RongIM has no instance, so calling these setters
        // before then has no effect.
        if (RongIM.getInstance() != null) {
            RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
        }
    }

    /**
     * 设置连接状态变化的监听器.
     */
    public void setConnectionStatusListener() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setConnectionStatusListener(new MyConnectionStatusListener());
        }
    }

    /**
     * 设置会话界面操作的监听器。
     */
    public void setConversationBehaviorListener() {
        if (RongIM.getInstance() != null) {
            RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());
        }
    }

    /**
     * 设置会话列表界面操作的监听器。
     */
    public void setConversationListBehaviorListener() {
        if (RongIM.getInstance() != null) {
            RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
        }
    }

    /**
     * 设置消息发送前监听器，目前未设置。
     */
    public void setSendMessageListener() {
        if (RongIM.getInstance() != null) {
        }
    }

    /**
     * 设置接收消息时的未读消息数变化监听器
     */
    public void setReceiveUnreadCountChangedListener() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener());
        }
    }

}
