/** Stand-in for RongCloud IMLib's Message (not served by any registry): a parcelable message of a conversation. */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This stub keeps only five of the library Message's fields, with no message id, object name or
 * sent and received times, and its parcel layout covers just those five.
 */
public class Message implements Parcelable {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageContent content;
    private SentStatus sentStatus;

    public Message() {
    }

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId, MessageContent content, SentStatus sentStatus) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentStatus = sentStatus;
    }

    protected Message(Parcel in) {
        int type = in.readInt();
        conversationType = type < 0 ? null : Conversation.ConversationType.values()[type];
        targetId = in.readString();
        senderUserId = in.readString();
        content = in.readParcelable(MessageContent.class.getClassLoader());
        int sent = in.readInt();
        sentStatus = sent < 0 ? null : SentStatus.values()[sent];
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conversationType == null ? -1 : conversationType.ordinal());
        dest.writeString(targetId);
        dest.writeString(senderUserId);
        dest.writeParcelable(content, flags);
        dest.writeInt(sentStatus == null ? -1 : sentStatus.ordinal());
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public enum SentStatus {
        SENDING, FAILED, SENT, RECEIVED, READ, DESTROYED
    }
}
