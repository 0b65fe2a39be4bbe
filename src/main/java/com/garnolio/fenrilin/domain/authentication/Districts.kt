/*
 * Wraps a message, an optional list of District entries and a communityInfo string so they can
 * pass through an Android Parcel. writeToParcel writes the message, then the list as flag, size
 * and items, then communityInfo. createFromParcel reads the fields in that order and delegates
 * each District to District.CREATOR.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable

data class Districts(var message: String? = null, var cities: ArrayList<District>? = null, var communityInfo: String? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Districts> {
        override fun createFromParcel(parcel: Parcel): Districts {
            val message = parcel.readString()
            // A 0 marks a null list; otherwise the size and the items follow
            val cities: ArrayList<District>?
            if (parcel.readInt() == 0) {
                cities = null
            } else {
                val size = parcel.readInt()
                cities = ArrayList(size)
                for (i in 0 until size) {
                    cities.add(District.CREATOR.createFromParcel(parcel))
                }
            }
            // communityInfo is read last, after the whole list, to match its place at the end of
            // writeToParcel.
            return Districts(
                message,
                cities,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Districts?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        val cities = cities
        if (cities == null) {
            parcel.writeInt(0)
        } else {
            // The 1 flag comes before the size so a reader can tell an empty list from a null one.
            parcel.writeInt(1)
            parcel.writeInt(cities.size)
            for (city in cities) {
                city.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(communityInfo)
    }
}
