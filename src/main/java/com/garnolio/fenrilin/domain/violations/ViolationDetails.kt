/*
 * Pairs a message with an optional Violation for Parcel transfer: the message string goes first,
 * then an int flag, then the Violation's own fields only when the flag is 1.
 */
package com.garnolio.fenrilin.domain.violations

import android.os.Parcel
import android.os.Parcelable

data class ViolationDetails(
    var message: String? = null,
    var data: Violation? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ViolationDetails> {
        override fun createFromParcel(parcel: Parcel): ViolationDetails {
            return ViolationDetails(parcel)
        }

        override fun newArray(size: Int): Array<ViolationDetails?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            (parcel.readInt().takeIf { it != 0 }?.run { Violation.createFromParcel(parcel) })
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        data.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
