/*
 * Sends a message and a list of Violation objects through a Parcel by writing the message, then
 * the list size, then each element's fields in order.
 */
package com.garnolio.fenrilin.domain.violations

import android.os.Parcel
import android.os.Parcelable

data class Violations(
        var message: String? = null,
        var data: ArrayList<Violation> = arrayListOf()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Violations> {
        override fun createFromParcel(parcel: Parcel): Violations {
            return Violations(parcel)
        }

        override fun newArray(size: Int): Array<Violations?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            arrayListOf<Violation>().apply {
                // The count read here sets how many Violation records are read; a count of 0 gives
                // an empty list rather than null.
                repeat(parcel.readInt()) {
                    add(Violation.createFromParcel(parcel))
                }
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
