/*
 * Represents one attendee record, with ids, e-mail, name, member type, optional images and event
 * details, and implements Parcelable so it can be passed between Android components. writeToParcel
 * fixes the field order, and createFromParcel reads by position in that same order. Only
 * imagesObject carries a presence flag, because Parcel's string methods already carry null.
 */
package com.garnolio.fenrilin.domain.social

import android.os.Parcel
import android.os.Parcelable
import com.garnolio.fenrilin.domain.common.ImagesObject

data class GoingItem(
    var posId: String? = null,
    var user_id: String? = null,
    var user_email: String? = null,
    var userName: String? = null,
    var memberType: String? = null,
    var imagesObject: ImagesObject? = null,
    val eventId: String? = null,
    val title: String? = null,
) : Parcelable {

    /**
     * The layout is five strings, then a flag with the optional images, then eventId and title.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(posId)
        writeString(user_id)
        writeString(user_email)
        writeString(userName)
        writeString(memberType)

        // A leading 0/1 flag marks whether the images object follows
        if (imagesObject == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // ImagesObject.CREATOR must read exactly what this call writes, or eventId and title
            // will be misread.
            imagesObject!!.writeToParcel(parcel, flags)
        }

        writeString(eventId)
        writeString(title)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GoingItem> {
        override fun createFromParcel(parcel: Parcel): GoingItem {
            // The first five reads fill posId through memberType, then comes the flagged images,
            // then eventId and title.
            return GoingItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else ImagesObject.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * This builds arrays for parcelled lists, with every entry starting as null.
         */
        override fun newArray(size: Int): Array<GoingItem?> {
            return arrayOfNulls(size)
        }
    }
}
