/** Stand-in for RongCloud IMLib's Conversation (not served by any registry): the conversation types, and a conversation of the list. */
package io.rong.imlib.model;

public class Conversation {

    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;
    private final int unreadMessageCount;

    /**
     * This stub sets its fields only through this constructor and has no setters, unlike the
     * library's Conversation.
     */
    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public enum ConversationType {
        NONE(0), PRIVATE(1), DISCUSSION(2), GROUP(3), CHATROOM(4), CUSTOMER_SERVICE(5), SYSTEM(6),
        APP_PUBLIC_SERVICE(7), PUBLIC_SERVICE(8), PUSH_SERVICE(9);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
