/** Stand-in for RongCloud IMLib's MessageContent (not served by any registry): the parcelable body of a message. */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
