/** Stand-in for RongCloud IMLib's PublicServiceRichContentMessage (not served by any registry): the public service's rich-content message. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * Carries no data; writeToParcel writes nothing, CREATOR makes an empty one.
 */
public class PublicServiceRichContentMessage extends MessageContent {

    public static final Creator<PublicServiceRichContentMessage> CREATOR = new Creator<PublicServiceRichContentMessage>() {
        @Override
        public PublicServiceRichContentMessage createFromParcel(Parcel source) {
            return new PublicServiceRichContentMessage();
        }

        @Override
        public PublicServiceRichContentMessage[] newArray(int size) {
            return new PublicServiceRichContentMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
