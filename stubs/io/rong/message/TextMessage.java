/** Stand-in for RongCloud IMLib's TextMessage (not served by any registry): the text message. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage();
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
