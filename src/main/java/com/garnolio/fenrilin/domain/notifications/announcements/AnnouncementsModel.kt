/*
 * Wraps a message, a capacity string and an optional list of announcements so they can pass
 * through a Parcel. Each item's layout comes from AnnouncementsItemDetails, so this layout repeats
 * that one once per item. The reader must mirror the writer's order field for field.
 */
package com.garnolio.fenrilin.domain.notifications.announcements

import android.os.Parcel
import android.os.Parcelable

data class AnnouncementsModel(
    val message: String? = null,
    val maxCapacity: String? = null,
    val announcements: ArrayList<AnnouncementsItemDetails>? = null,

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(maxCapacity)
        // A leading 0/1 marks whether the list follows, then its size and items
        val announcements = this.announcements
        if (announcements == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many to read. A list of two
            // writes 1, 2, then both items. An empty list writes 1, 0 and reads back as an empty
            // list, not null.
            parcel.writeInt(announcements.size)
            for (item in announcements) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementsModel> {
        override fun createFromParcel(parcel: Parcel): AnnouncementsModel {
            val message = parcel.readString()
            val maxCapacity = parcel.readString()
            val announcements: ArrayList<AnnouncementsItemDetails>?
            if (parcel.readInt() == 0) {
                announcements = null
            } else {
                val size = parcel.readInt()
                // The capacity is set from the stored size so the list does not grow while the
                // items are read.
                announcements = ArrayList(size)
                var i = 0
                while (i != size) {
                    announcements.add(AnnouncementsItemDetails.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // Message and capacity can be null here, since writeString accepts null and readString
            // returns it.
            return AnnouncementsModel(message, maxCapacity, announcements)
        }

        override fun newArray(size: Int): Array<AnnouncementsModel?> {
            return arrayOfNulls(size)
        }
    }

}
