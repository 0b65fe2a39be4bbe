/*
 * Holds nine nullable string fields and makes them Parcelable so Android can pass them between
 * components. writeToParcel writes the fields in a fixed order, and the CREATOR companion rebuilds
 * an Invitee through the Parcel constructor, which reads them back in that same order.
 */
package com.garnolio.fenrilin.domain.gate_pass

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Invitee(
    var name: String? = null,
    var start_date: String? = null,
    var startDateFormatted: String? = null,
    var pass_type: String? = null,
    var pass_type_ar: String? = null,
    var passType: String? = null,
    var pass_days: String? = null,
    var remarks: String? = null,
    var guest_NID: String? = null
):Parcelable {
    /**
     * Reads the strings by position, so their order must match writeToParcel exactly; a swap would
     * not fail but would put later values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Every field is written, nulls included, so the reader always consumes exactly nine strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(start_date)
        parcel.writeString(startDateFormatted)
        parcel.writeString(pass_type)
        parcel.writeString(pass_type_ar)
        parcel.writeString(passType)
        parcel.writeString(pass_days)
        parcel.writeString(remarks)
        parcel.writeString(guest_NID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Invitee> {
        override fun createFromParcel(parcel: Parcel): Invitee {
            return Invitee(parcel)
        }

        override fun newArray(size: Int): Array<Invitee?> {
            return arrayOfNulls(size)
        }
    }
}
