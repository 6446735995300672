/*
 * Holds an image Uri, a free-text info string and a UUID string that gives the entity its
 * identity. writeToParcel and the Parcel constructor move the three fields in the same fixed
 * order, and CREATOR rebuilds instances from that stream. equals and hashCode look only at uuid,
 * so two instances with the same uuid are equal even when their imageUri or info differ.
 */
package com.welralio.core.entity.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class ImageInfoEntity extends BaseEntity {
    private Uri imageUri;
    private String uuid;
    private String info;

    public ImageInfoEntity() {
        // Each instance built here gets a fresh random UUID, so two such instances compare equal
        // only if one took its uuid from a Parcel written by the other.
        uuid = UUID.randomUUID().toString();
    }

    // ================= Parcelable功能及对象序列化代码 ================
    protected ImageInfoEntity(Parcel in) {
        // The read order must match writeToParcel (uuid, info, then the Uri), or the fields are
        // read into the wrong slots.
        uuid = in.readString();
        info = in.readString();
        imageUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(info);
        dest.writeParcelable(imageUri, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<ImageInfoEntity> CREATOR = new Creator<ImageInfoEntity>() {


        @Override
        public ImageInfoEntity createFromParcel(Parcel source) {
            return new ImageInfoEntity(source);
        }

        @Override
        public ImageInfoEntity[] newArray(int size) {
            return new ImageInfoEntity[size];
        }
    };


    @Override
    public String toString() {
        return "ImageInfoEntity{" +
                "imageUri : " + imageUri +
                ", uuid : '" + uuid + '\'' +
                ", info : '" + info + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageInfoEntity that = (ImageInfoEntity) o;

        // Identity is the uuid alone, which keeps equals consistent with hashCode.
        return uuid.equals(that.uuid);

    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
