/**
 * Stand-in for RongCloud IMKit's RongIM (not served by any registry). There is no RongCloud server
 * here: init works, the connection status stays DISCONNECTED until connect() is called, and connect()
 * takes the token as the user's id (the only thing it can tell from it) and reports CONNECTED.
 * Listeners, providers and registered message types are kept; no message ever arrives.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.provider.ContactNotificationMessageProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    private static RongIM instance;
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static ConversationBehaviorListener conversationBehaviorListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final List<ContactNotificationMessageProvider> messageTemplates = new ArrayList<>();
    private static final Map<String, UserInfo> userInfoCache = new HashMap<>();

    private OnReceiveUnreadCountChangedListener unreadCountChangedListener;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        getInstance();
    }

    public static synchronized RongIM getInstance() {
        if (instance == null) {
            instance = new RongIM();
        }
        return instance;
    }

    /**
     * Connects with the token; the user id is the token itself. An empty token is incorrect.
     * The answer comes on the main thread, as the SDK's does.
     */
    public static RongIMClient connect(final String token, final RongIMClient.ConnectCallback callback) {
        final RongIMClient client = RongIMClient.getInstance();
        client.setCurrentConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    client.setCurrentConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                } else {
                    client.setCurrentConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    if (callback != null) {
                        callback.onSuccess(token);
                    }
                }
            }
        });
        return client;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener) {
        unreadCountChangedListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        messageTypes.add(messageContentClass);
    }

    public static void registerMessageTemplate(ContactNotificationMessageProvider provider) {
        messageTemplates.add(provider);
    }

    /** Replaces the cached information of the user. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    static UserInfo getCachedUserInfo(String userId) {
        return userInfoCache.get(userId);
    }

    /** Opens the public service's profile page, by the same uri the IMKit uses. */
    public void startPublicServiceProfile(Context ctx, Conversation.ConversationType conversationType, String targetId) {
        Uri uri = Uri.parse("rong://" + ctx.getApplicationInfo().packageName).buildUpon()
                .appendPath("publicServiceProfile")
                .appendPath(conversationType.name().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, View view, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, Conversation.ConversationType conversationType, String targetId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public enum SentMessageErrorCode {
        UNKNOWN, NOT_IN_DISCUSSION, NOT_IN_GROUP, NOT_IN_CHATROOM, REJECTED_BY_BLACKLIST
    }
}
