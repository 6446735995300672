/** Stand-in for RongCloud IMLib's LocationMessage (not served by any registry): the location message. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class LocationMessage extends MessageContent {

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel source) {
            return new LocationMessage();
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
