/*
 * Parcelable record for one trash entry: path, size, time, flag, checked state and an extras
 * Bundle. writeToParcel and the Parcel constructor must agree on field order. CategoryInfo embeds
 * lists of these items.
 */
package com.qihoo.cleandroid.cleanwx.sdk.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class TrashInfo implements Parcelable {

    public long id;
    public String path;
    public boolean isChecked;
    public long size;
    public long time;
    public int flag;

    public Bundle extras = new Bundle();


    @Override
    public String toString() {
        return "TrashInfo{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", isChecked=" + isChecked +
                ", size=" + size +
                ", time=" + time +
                ", flag=" + flag +
                ", bundle=" + extras +
                '}';
    }

    public TrashInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: long, string, byte, long,
     * long, int, bundle.
     */
    public TrashInfo(Parcel in) {
        this.id = in.readLong();
        this.path = in.readString();
        // Decodes the byte that writeToParcel stores as 1 for checked and 0 for unchecked.
        this.isChecked = in.readByte() != 0;
        this.size = in.readLong();
        this.time = in.readLong();
        this.flag = in.readInt();
        this.extras = in.readBundle(getClass().getClassLoader());
    }

    public static final Creator<TrashInfo> CREATOR = new Creator<TrashInfo>() {
        @Override
        public TrashInfo createFromParcel(Parcel in) {
            return new TrashInfo(in);
        }

        @Override
        public TrashInfo[] newArray(int size) {
            return new TrashInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this sequence has to be mirrored in the Parcel constructor, or the values read
     * back will misalign.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.path);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeLong(this.size);
        dest.writeLong(this.time);
        dest.writeInt(this.flag);
        dest.writeBundle(this.extras);
    }
}
