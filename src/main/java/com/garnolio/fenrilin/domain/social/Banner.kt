/*
 * Describes a banner with an optional capacity, text fields, optional images and a community id,
 * and writes itself to and reads itself from an Android Parcel. writeToParcel and createFromParcel
 * must agree on field order. The two nullable non-string values, maxCapacity and images, each
 * follow a 0/1 presence int. For example, a null maxCapacity writes only 0, and the reader then
 * moves straight on to id.
 */
package com.garnolio.fenrilin.domain.social

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject

data class Banner(
    var maxCapacity: Int? = null,
    var id: String? = null,
    var title: String? = null,
    var images: ImagesObject? = null,
    var url: String? = null,
    var communityId: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Nullable values are preceded by a 0/1 presence flag
        if (maxCapacity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A plain int cannot hold null, so without the flag a stored 0 could not be told apart
            // from an absent capacity.
            writeInt(maxCapacity!!)
        }

        writeString(id)
        writeString(title)

        // This uses the same flag scheme as maxCapacity, and the images data is written only after
        // a 1.
        if (images == null) {
            writeInt(0)
        } else {
            writeInt(1)
            images!!.writeToParcel(parcel, flags)
        }

        writeString(url)
        writeString(communityId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            // Reads mirror the writes: a flag and then the value for maxCapacity, two strings, a
            // flag and then images, and last url and communityId.
            return Banner(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else ImagesObject.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The framework uses this to size arrays for parcelled lists, and every entry starts as
         * null.
         */
        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
