/**
 * Stand-in for RongCloud IMLib's RongIMClient (not served by any registry): holds the connection
 * status (DISCONNECTED until RongIM.connect is called; there is no RongCloud server to reach), the
 * local real-time-location state per conversation, and, in place of RongCloud's server, the members'
 * conversations in memory, in the process: a message sent to a member is stored in both members'
 * conversations, counted unread for the receiver and handed to the receive listener while the
 * receiver is the connected member (at once, or when it connects).
 */
package io.rong.imlib;

import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    private static RongIMClient instance;

    ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    ConnectionStatusListener connectionStatusListener;
    private final Map<String, RealTimeLocationConstant.RealTimeLocationStatus> realTimeLocations = new HashMap<>();
    private String currentUserId;
    private OnReceiveMessageListener receiveMessageListener;
    /** Each member's conversations (by the other member's id), the one with the latest message last. */
    private final Map<String, LinkedHashMap<String, List<Message>>> histories = new HashMap<>();
    /** Unread counts by member + "/" + the other member. */
    private final Map<String, Integer> unread = new HashMap<>();
    /** The messages for each member that the app has not been handed yet. */
    private final Map<String, List<Message>> undelivered = new HashMap<>();

    public static synchronized RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    /** Connection status as the IMKit reports it. */
    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Sets the status and tells the listener, as the SDK does on each change. */
    public void setCurrentConnectionStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        getInstance().connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        getInstance().receiveMessageListener = listener;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** The member is connected: hands it the messages that came while it was not, as the SDK's offline messages. */
    public void connected(String userId) {
        currentUserId = userId;
        setCurrentConnectionStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        List<Message> waiting = undelivered.remove(userId);
        for (int i = 0; waiting != null && i < waiting.size(); i++) {
            if (receiveMessageListener != null) {
                receiveMessageListener.onReceived(waiting.get(i), waiting.size() - 1 - i);
            }
        }
    }

    /** Sends the content from the connected member to the target; fails when no member is connected. */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return new Message(type, targetId, currentUserId, content, Message.SentStatus.FAILED);
        }
        Message sent = new Message(type, targetId, currentUserId, content, Message.SentStatus.SENT);
        store(currentUserId, sent);
        Message received = new Message(type, currentUserId, currentUserId, content, Message.SentStatus.RECEIVED);
        store(targetId, received);
        unread.merge(targetId + "/" + currentUserId, 1, Integer::sum);
        List<Message> waiting = undelivered.get(targetId);
        if (waiting == null) {
            undelivered.put(targetId, waiting = new ArrayList<>());
        }
        waiting.add(received);
        if (targetId.equals(currentUserId)) {
            connected(currentUserId);
        }
        return sent;
    }

    private void store(String owner, Message message) {
        LinkedHashMap<String, List<Message>> conversations = histories.get(owner);
        if (conversations == null) {
            histories.put(owner, conversations = new LinkedHashMap<>());
        }
        List<Message> messages = conversations.remove(message.getTargetId());
        conversations.put(message.getTargetId(), messages == null ? messages = new ArrayList<>() : messages);
        messages.add(message);
    }

    /** The connected member's conversations, the one with the latest message first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        LinkedHashMap<String, List<Message>> conversations = histories.get(currentUserId);
        for (Map.Entry<String, List<Message>> entry : conversations == null ? Collections.<Map.Entry<String, List<Message>>>emptyList() : conversations.entrySet()) {
            List<Message> messages = entry.getValue();
            Message latest = messages.get(messages.size() - 1);
            Integer count = unread.get(currentUserId + "/" + entry.getKey());
            list.add(0, new Conversation(latest.getConversationType(), entry.getKey(), latest.getContent(), count == null ? 0 : count));
        }
        return list;
    }

    /** The connected member's messages with the target, oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        LinkedHashMap<String, List<Message>> conversations = histories.get(currentUserId);
        List<Message> messages = conversations == null ? null : conversations.get(targetId);
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    /** The connected member has read its conversation with the target. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        unread.remove(currentUserId + "/" + targetId);
    }

    public RealTimeLocationConstant.RealTimeLocationStatus getRealTimeLocationCurrentState(Conversation.ConversationType type, String targetId) {
        return realTimeLocations.get(type + ":" + targetId);
    }

    public void startRealTimeLocation(Conversation.ConversationType type, String targetId) {
        realTimeLocations.put(type + ":" + targetId, RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_OUTGOING);
    }

    public void joinRealTimeLocation(Conversation.ConversationType type, String targetId) {
        realTimeLocations.put(type + ":" + targetId, RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_CONNECTED);
    }

    public enum ErrorCode {
        UNKNOWN, RC_NET_UNAVAILABLE, RC_CONN_USER_OR_PASSWD_ERROR
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, SERVER_INVALID
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
