/*
 * Describes an image through URL and size strings, an optional integer index, imageType and heigh,
 * and an optional nested ImagesObject, and makes it Parcelable. writeToParcel emits the five
 * strings, then a flag with each optional value; createFromParcel consumes that same sequence, so
 * both must keep identical field order.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

data class ImagesObject(
    var resized_300Url: String? = null,
    var original: String? = null,
    var resized_160Url: String? = null,
    var width: String? = null,
    var height: String? = null,
    val index: Int? = null,
    var imageType: Int? = null,
    val heigh: Int? = null,
    var defaultImageObj: ImagesObject? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resized_300Url)
        parcel.writeString(original)
        parcel.writeString(resized_160Url)
        parcel.writeString(width)
        parcel.writeString(height)
        // Nullable values are written as a presence flag followed by the value
        index?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        imageType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        heigh?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The nested object is written inline by its own writeToParcel, so serialization recurses
        // once per level of defaultImageObj.
        defaultImageObj?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImagesObject> {
        override fun createFromParcel(parcel: Parcel): ImagesObject {
            // Each Int argument reads its flag first and reads a value only when the flag is
            // nonzero, so flag 0 yields null without consuming a value; the last argument
            // recursively rebuilds defaultImageObj.
            return ImagesObject(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ImagesObject?> {
            return arrayOfNulls(size)
        }
    }
}
