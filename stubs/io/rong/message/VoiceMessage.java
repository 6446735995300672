/** Stand-in for RongCloud IMLib's VoiceMessage (not served by any registry): the voice message. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage();
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
