/**
 * Stand-in for RongCloud IMLib's RongIMClient (not served by any registry): holds the connection
 * status (DISCONNECTED until RongIM.connect is called; there is no RongCloud server to reach) and
 * the local real-time-location state per conversation.
 */
package io.rong.imlib;

import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

public class RongIMClient {

    private static RongIMClient instance;

    ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    ConnectionStatusListener connectionStatusListener;
    private final Map<String, RealTimeLocationConstant.RealTimeLocationStatus> realTimeLocations = new HashMap<>();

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
