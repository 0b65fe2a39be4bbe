/*
 * Holds one newsletter entry with a link and an app_id, and makes it passable as a Parcel.
 * writeToParcel writes six strings, then images and __v, each preceded by a presence flag. The
 * private constructor reads them back in exactly that order, so the two must change together.
 */
package com.garnolio.fenrilin.domain.public_area.brisavan

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject

data class Newsletters (

    var _id:  String? = null,
    var title:  String? = null,
    var title_ar:  String? = null,
    var titleText:  String? = null,
    var link:  String? = null,
    var app_id:  String? = null,
    var images: ImagesObject? = null,
    var __v: Int? = null

) : Parcelable {
    /**
     * A 0 flag yields null and skips any payload. For example, a non-null images reads 1 and then
     * the nested object's data.
     */
    private constructor(parcel: Parcel) : this(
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
        parcel.writeString(link)
        parcel.writeString(app_id)
        // 0 means images was null; 1 is followed by the nested object's own parcel data.
        images.let {

            if (it == null) {
                parcel.writeInt(0)

            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }


        }

        // Without the flag, a null __v could not be told apart from 0 on read.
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
     * Returns 0 because no special contents are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Newsletters> {
        override fun createFromParcel(parcel: Parcel): Newsletters {
            return Newsletters(parcel)
        }

        /**
         * Slots start null.
         */
        override fun newArray(size: Int): Array<Newsletters?> {
            return arrayOfNulls(size)
        }
    }
}
