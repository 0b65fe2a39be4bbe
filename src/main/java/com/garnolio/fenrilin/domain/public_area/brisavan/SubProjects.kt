/*
 * Moves four nullable strings and an optional ImagesObject through a Parcel. The fields are
 * written and read by position, so their order defines the format.
 */
package com.garnolio.fenrilin.domain.public_area.brisavan

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.common.ImagesObject

data class SubProjects(
    var title: String? = null,
    var title_ar: String? = null,
    var titleText: String? = null,
    var link: String? = null,
    var images: ImagesObject? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no flag because writeString records null itself. The order title, title_ar,
        // titleText, link must match the four readString calls.
        parcel.writeString(title)
        parcel.writeString(title_ar)
        parcel.writeString(titleText)
        parcel.writeString(link)
        val imagesObject = images
        // ImagesObject gets an explicit 0/1 flag, and its own writeToParcel runs only when it
        // exists.
        if (imagesObject == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imagesObject.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubProjects> {
        override fun createFromParcel(parcel: Parcel): SubProjects {
            // Constructor arguments are evaluated left to right, which keeps the reads in write
            // order.
            return SubProjects(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SubProjects?> {
            return arrayOfNulls(size)
        }
    }
}
