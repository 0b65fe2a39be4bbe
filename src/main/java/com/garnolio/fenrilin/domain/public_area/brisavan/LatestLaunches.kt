/*
 * Holds one latest-launch record and lets Android pass it between components as a Parcel.
 * writeToParcel writes the ten strings in declaration order, then images, then __v. The private
 * constructor reads them back in that same order, so any added or reordered field must change both
 * places.
 */
package com.garnolio.fenrilin.domain.public_area.brisavan

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject

data class LatestLaunches (
    var _id:  String? = null,
    var title:  String? = null,
    var title_ar:  String? = null,
    var titleText:  String? = null,
    var subtitle:  String? = null,
    var subtitle_ar: String? = null,
    var subtitleText: String? = null,
    var description:  String? = null,
    var description_ar:  String? = null,
    var descriptionText: String? = null,
    var images: ImagesObject? = null,
    var __v: Int? = null

) : Parcelable {
    /**
     * A 0 flag means the nullable value was absent and nothing follows for it.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ImagesObject.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(title)
        parcel.writeString(title_ar)
        parcel.writeString(titleText)
        parcel.writeString(subtitle)
        parcel.writeString(subtitle_ar)
        parcel.writeString(subtitleText)
        parcel.writeString(description)
        parcel.writeString(description_ar)
        parcel.writeString(descriptionText)
        // A 0 flag marks a null images; otherwise 1 is followed by the object's own parcel data,
        // which ImagesObject.CREATOR must consume when reading.
        images.let {

            if (it == null) {
                parcel.writeInt(0)

            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }


        }

        // The flag keeps null apart from zero: __v = 0 is written as 1, 0, while null is written
        // as a lone 0.
        __v.let {

            if (it == null) {
                parcel.writeInt(0)

            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)


            }


        }




    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LatestLaunches> {
        override fun createFromParcel(parcel: Parcel): LatestLaunches {
            return LatestLaunches(parcel)
        }

        /**
         * Every slot starts as null.
         */
        override fun newArray(size: Int): Array<LatestLaunches?> {
            return arrayOfNulls(size)
        }
    }
}
