/** Stand-in for RongCloud IMLib's PublicServiceMultiRichContentMessage (not served by any registry): the public service's multi-item rich-content message. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * Carries no data: writeToParcel writes nothing and CREATOR returns a fresh empty message.
 */
public class PublicServiceMultiRichContentMessage extends MessageContent {

    public static final Creator<PublicServiceMultiRichContentMessage> CREATOR = new Creator<PublicServiceMultiRichContentMessage>() {
        @Override
        public PublicServiceMultiRichContentMessage createFromParcel(Parcel source) {
            return new PublicServiceMultiRichContentMessage();
        }

        @Override
        public PublicServiceMultiRichContentMessage[] newArray(int size) {
            return new PublicServiceMultiRichContentMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
