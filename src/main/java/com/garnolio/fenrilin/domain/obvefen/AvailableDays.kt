/*
 * Passes a message, an optional raw list of days and a required formatted list through a Parcel.
 * The fields are written and read in the same order. A list written as null comes back as null,
 * which the raw list allows but the formatted list asserts against.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class AvailableDays(
    val message: String,
    val daysList: List<String>?,
    val formattedDaysList: List<String>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AvailableDays> {
        override fun createFromParcel(parcel: Parcel): AvailableDays {
            return AvailableDays(
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AvailableDays?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // Writing a null list records its absence, so createStringArrayList returns null for it.
        dest.writeStringList(daysList)
        dest.writeStringList(formattedDaysList)
    }
}
