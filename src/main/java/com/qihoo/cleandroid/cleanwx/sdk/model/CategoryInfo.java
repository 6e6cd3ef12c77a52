/*
 * Parcelable tree node for a cleanup category. It holds sizes, selection flags, child categories
 * and a list of TrashInfo items. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. compareTo orders categories by descending totalSize.
 */
package com.qihoo.cleandroid.cleanwx.sdk.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CategoryInfo implements Parcelable, Comparable {
    public int id;
    public int parentId;
    public String name;
    public String summary;
    public long totalSize;
    public long selectSize;
    public boolean isSelectDefault;
    public boolean scanComplete;
    /**
     * Child categories of the same type, so a parcel carries the whole subtree recursively.
     */
    public ArrayList<CategoryInfo> childs;
    public Bundle extras = new Bundle();

    public ArrayList<TrashInfo> clusterInfoList;

    @Override
    public String toString() {
        return "CategoryInfo{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", name='" + name + '\'' +
                ", summary='" + summary + '\'' +
                ", totalSize=" + totalSize +
                ", selectSize=" + selectSize +
                ", isSelectDefault=" + isSelectDefault +
                ", scanComplete=" + scanComplete +
                ", childs=" + childs +
                ", bundle=" + extras +
                ", clusterInfoList=" + clusterInfoList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format, and it must match the Parcel constructor exactly.
     * Adding a field on one side only would shift every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.parentId);
        dest.writeString(this.name);
        dest.writeString(this.summary);
        dest.writeLong(this.totalSize);
        dest.writeLong(this.selectSize);
        // Booleans travel as a single byte, 1 or 0, and the constructor decodes them with != 0.
        dest.writeByte(this.isSelectDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.scanComplete ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.childs);
        dest.writeBundle(this.extras);
        dest.writeTypedList(this.clusterInfoList);
    }

    public CategoryInfo() {
    }

    /**
     * Reads the fields back in writeToParcel order. Children are rebuilt recursively through this
     * class's own CREATOR.
     */
    public CategoryInfo(Parcel in) {
        this.id = in.readInt();
        this.parentId = in.readInt();
        this.name = in.readString();
        this.summary = in.readString();
        this.totalSize = in.readLong();
        this.selectSize = in.readLong();
        this.isSelectDefault = in.readByte() != 0;
        this.scanComplete = in.readByte() != 0;
        this.childs = in.createTypedArrayList(CREATOR);
        // Passes this class's loader so the Bundle can unparcel custom values it holds.
        this.extras = in.readBundle(getClass().getClassLoader());
        this.clusterInfoList = in.createTypedArrayList(TrashInfo.CREATOR);
    }

    public static final Parcelable.Creator<CategoryInfo> CREATOR = new Parcelable.Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel source) {
            return new CategoryInfo(source);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };

    /**
     * Orders larger totalSize first. For example, with sizes 500 and 200, comparing 500 to 200
     * returns -1, so a sort places 500 ahead of 200. Equal sizes compare as 0, and an argument
     * that is not a CategoryInfo throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        CategoryInfo o1 = (CategoryInfo) o;
        if (totalSize > o1.totalSize) {
            return -1;
        } else if (totalSize == o1.totalSize) {
            return 0;
        } else {
            return 1;
        }
    }
}
