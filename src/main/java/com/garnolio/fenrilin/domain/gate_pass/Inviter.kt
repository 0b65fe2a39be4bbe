/*
 * Holds five nullable string fields and makes them Parcelable. writeToParcel writes them in
 * declaration order, and the CREATOR companion rebuilds an Inviter through the Parcel constructor,
 * which reads them back in that same order.
 */
package com.garnolio.fenrilin.domain.gate_pass

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Inviter(

    var id: String? = null,
    var name: String? = null,
    var email: String? = null,
    var unit_name: String? = null,
    var unit_id: String? = null

):Parcelable {
    /**
     * Values are read by position in the order id, name, email, unit_name, unit_id, which must
     * stay in step with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(unit_name)
        parcel.writeString(unit_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Inviter> {
        override fun createFromParcel(parcel: Parcel): Inviter {
            return Inviter(parcel)
        }

        override fun newArray(size: Int): Array<Inviter?> {
            return arrayOfNulls(size)
        }
    }
}
