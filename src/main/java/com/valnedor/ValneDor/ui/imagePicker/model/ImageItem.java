/*
 * Carries one image-picker entry, made of its path, its source and a mutable selected value,
 * across Android components as a Parcelable, with value equality over all three. The enum is
 * parcelled by its constant name and restored with ImageSource.valueOf, so renaming a constant
 * makes parcels written under the old name fail to read back.
 */
package com.valnedor.ValneDor.ui.imagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import om.h_2;

public final class ImageItem implements Parcelable {

    public static final Creator CREATOR = new ImageItemCreator();

    public final String imagePath;
    public final ImageSource source;
    /**
     * This field is mutable and part of both equals and hashCode, so changing it changes both
     * results for an item already stored in a hash-based collection.
     */
    public int selected;

    public ImageItem(String imagePath, ImageSource source, int selected) {
        h_2.g(imagePath, "imagePath");
        h_2.g(source, "source");

        this.imagePath = imagePath;
        this.source = source;
        this.selected = selected;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        h_2.g(dest, "parcel");

        dest.writeString(this.imagePath);
        dest.writeString(this.source.name());
        dest.writeInt(this.selected);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ImageItem) {
                ImageItem imageItem = (ImageItem) other;
                if (h_2.a(this.imagePath, imageItem.imagePath) && h_2.a(this.source, imageItem.source) && this.selected == imageItem.selected) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String path = this.imagePath;
        int result = (path != null ? path.hashCode() : 0) * 31;
        ImageSource imageSource = this.source;
        // selected is added unchanged as the last term; for example, a partial sum of 10 with
        // selected 3 gives 10*31 + 3 = 313.
        return ((result + (imageSource != null ? imageSource.hashCode() : 0)) * 31) + this.selected;
    }

    @Override
    public final String toString() {
        return "ImageItem(imagePath=" + this.imagePath + ", source=" + this.source + ", selected=" + this.selected + ")";
    }

    public static final class ImageItemCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            h_2.g(in, "in");
            // Java evaluates arguments from left to right, so the three reads happen in the
            // written order: path, then source name, then selected.
            return new ImageItem(in.readString(), ImageSource.valueOf(in.readString()), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ImageItem[size];
        }
    }
}
