/*
 * Passes a message, an optional raw list of times and a required formatted list through a Parcel.
 * The fields are written and read in the same order. A list written as null comes back as null,
 * which the raw list allows but the formatted list asserts against.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class AvailableTimes(
    val message: String,
    val timesList: List<String>?,
    val formattedTimesList: List<String>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AvailableTimes> {
        override fun createFromParcel(parcel: Parcel): AvailableTimes {
            return AvailableTimes(
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AvailableTimes?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // Writing a null list records its absence, so createStringArrayList returns null for it.
        dest.writeStringList(timesList)
        dest.writeStringList(formattedTimesList)
    }
}
