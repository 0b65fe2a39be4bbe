/*
 * Carries a response message, an optional list of Balance entries and a beneficiary id, and moves
 * them across Android process or component boundaries through a Parcel. writeToParcel writes the
 * fields in a fixed order and the Parcel constructor reads them back in that same order, so any
 * field added or reordered must change in both places.
 */
package com.garnolio.fenrilin.domain.utilities

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class NorlaTra(
        var message: String? = null,
        var data: ArrayList<Balance>? = null,
        var beneficiaryId: String? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // A leading 0 flag restores null rather than an empty list, so a null list and an
                // empty list stay distinct after the round trip.
                val size = parcel.readInt()
                ArrayList<Balance>(size).apply {
                    repeat(size) { add(Balance.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            data!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(beneficiaryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NorlaTra> {
        override fun createFromParcel(parcel: Parcel): NorlaTra {
            return NorlaTra(parcel)
        }

        override fun newArray(size: Int): Array<NorlaTra?> {
            return arrayOfNulls(size)
        }
    }
}
