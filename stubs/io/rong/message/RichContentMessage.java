/** Stand-in for RongCloud IMLib's RichContentMessage (not served by any registry): the rich-content (picture and text) message. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {

    public static final Creator<RichContentMessage> CREATOR = new Creator<RichContentMessage>() {
        @Override
        public RichContentMessage createFromParcel(Parcel source) {
            return new RichContentMessage();
        }

        @Override
        public RichContentMessage[] newArray(int size) {
            return new RichContentMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
