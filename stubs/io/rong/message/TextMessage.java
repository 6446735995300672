/** Stand-in for RongCloud IMLib's TextMessage (not served by any registry): the text message. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * Holds only the text: writeToParcel writes that one string, and CREATOR reads it back.
 */
public class TextMessage extends MessageContent {

    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source.readString());
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
