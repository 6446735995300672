/**
 * Stand-in for RongCloud IMKit's RongIM (not served by any registry). There is no RongCloud server
 * here: init works, the connection status stays DISCONNECTED until connect() is called, and connect()
 * takes the token as the user's id (the only thing it can tell from it) and reports CONNECTED; the
 * messages are kept by RongIMClient. Users' names and avatars come from the app's user-info provider
 * and are cached; the IMKit screens shown (registered with watch) are redrawn when one arrives.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import io.rong.imkit.provider.ContactNotificationMessageProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIM {

    private static RongIM instance;
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static ConversationBehaviorListener conversationBehaviorListener;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final List<ContactNotificationMessageProvider> messageTemplates = new ArrayList<>();
    private static final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private static final Set<BaseAdapter> shown = new HashSet<>();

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
                    client.connected(token);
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
        RongIMClient.setOnReceiveMessageListener(listener);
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

    /** Replaces the cached information of the user and redraws the screens shown. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        for (BaseAdapter adapter : shown) {
            adapter.notifyDataSetChanged();
        }
    }

    static UserInfo getCachedUserInfo(String userId) {
        return userInfoCache.get(userId);
    }

    /** The user's name for the IMKit screens: cached, else asked of the app's provider; the id until it is known. */
    public static String getUserName(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info == null ? userId : info.getName();
    }

    /** An IMKit screen's list is shown (true) or no longer (false): it is redrawn when user information arrives. */
    public static void watch(BaseAdapter adapter, boolean showing) {
        if (showing) {
            shown.add(adapter);
        } else {
            shown.remove(adapter);
        }
    }

    /** Opens the private conversation with the user, by the uri the IMKit uses, which the app's conversation screen receives. */
    public void startPrivateChat(Context ctx, String targetUserId, String title) {
        Uri uri = Uri.parse("rong://" + ctx.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetUserId)
                .appendQueryParameter("title", title)
                .build();
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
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
