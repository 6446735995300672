/** Stand-in for RongCloud IMLib's RealTimeLocationStartMessage (not served by any registry): the "location sharing started" message. */
package io.rong.imlib.location.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * Carries no data: writeToParcel writes nothing and CREATOR rebuilds an empty message.
 */
public class RealTimeLocationStartMessage extends MessageContent {

    public static final Creator<RealTimeLocationStartMessage> CREATOR = new Creator<RealTimeLocationStartMessage>() {
        @Override
        public RealTimeLocationStartMessage createFromParcel(Parcel source) {
            return new RealTimeLocationStartMessage();
        }

        @Override
        public RealTimeLocationStartMessage[] newArray(int size) {
            return new RealTimeLocationStartMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
