/*
 * Carries one image-picker album, made of its name, its bucket id and an isAll flag, between
 * Android components as a Parcelable, with value equality over those three fields. writeToParcel
 * and AlbumItemCreator must agree on field order: name first, then isAll as an int, then bucketId.
 */
package com.valnedor.ValneDor.ui.imagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import om.h_2;

public final class AlbumItem implements Parcelable {

    public static final Creator CREATOR = new AlbumItemCreator();
    public final String bucketId;

    public final String name;

    public final boolean isAll;

    public AlbumItem(String name, String bucketId,boolean isAll) {
        h_2.g(name, "name");
        h_2.g(bucketId, "bucketId");
        this.name = name;
        this.bucketId = bucketId;
        this.isAll = isAll;
    }

    @Override
    public final int describeContents() {
        // Returning 0 means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        h_2.g(dest, "parcel");

        dest.writeString(this.name);
        dest.writeInt(this.isAll ? 1 : 0);
        dest.writeString(this.bucketId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AlbumItem) {
                AlbumItem albumItem = (AlbumItem) other;
                if (h_2.a(this.name, albumItem.name) && this.isAll == albumItem.isAll && h_2.a(this.bucketId, albumItem.bucketId)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String value = this.name;
        // For name "a", isAll true and bucketId "b", this gives (97*31 + 1)*31 + 98 = 93346.
        int result = ((value != null ? value.hashCode() : 0) * 31 + (this.isAll ? 1 : 0)) * 31;
        value = this.bucketId;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AlbumItem(name=" + this.name + ", isAll=" + this.isAll + ", bucketId=" + this.bucketId + ")";
    }

    public static final class AlbumItemCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            h_2.g(in, "in");
            String name = in.readString();
            // Any nonzero int reads back as true; writeToParcel only ever writes 1 or 0.
            boolean isAll = in.readInt() != 0;
            String bucketId = in.readString();
            // The constructor takes bucketId before isAll, unlike the parcel order, so the locals
            // are reordered here.
            return new AlbumItem(name, bucketId, isAll);
        }

        @Override
        public final Object[] newArray(int size) {
            // The entries of the new array start as null.
            return new AlbumItem[size];
        }
    }
}
