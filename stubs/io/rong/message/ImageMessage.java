/** Stand-in for RongCloud IMLib's ImageMessage (not served by any registry): an image message with its thumbnail, local and remote uris. */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {

    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;

    /**
     * All three uris stay null here; this stub has no obtain factory or setters to fill them,
     * unlike the library's ImageMessage.
     */
    public ImageMessage() {
    }

    protected ImageMessage(Parcel in) {
        thumUri = in.readParcelable(Uri.class.getClassLoader());
        localUri = in.readParcelable(Uri.class.getClassLoader());
        remoteUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(thumUri, flags);
        dest.writeParcelable(localUri, flags);
        dest.writeParcelable(remoteUri, flags);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
