/*
 * Moves one invite record through an Android Parcel: a status, an optional Invitee, unit and date
 * strings, an id and a used marker. writeToParcel emits the fields in constructor order, and the
 * Parcel constructor reads them back in that same order. The nullable randomID and invitee are
 * each preceded by a 0/1 presence flag, while strings are written directly.
 */
package com.garnolio.fenrilin.domain.gate_notifications

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.gate_pass.Invitee

data class PelvoTo(
    val randomID: Int? = null,
    var status: String? = null,
    var invitee: Invitee? = null,
    var unitId: String? = null,
    var unitName: String? = null,
    var date: String? = null,
    var dateFormatted: String? = null,
    var id: String? = null,
    var isUsed: Int = 0
    ) : Parcelable {

    /**
     * The argument order must match writeToParcel exactly; for example, a randomID of 7 is read as
     * 1 then 7, and a null one as just 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Invitee.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (randomID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(randomID)
        }

        parcel.writeString(status)
        if (invitee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // No size comes before the Invitee data, so Invitee.CREATOR must read back exactly
            // what this call writes.
            invitee!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(unitId)
        parcel.writeString(unitName)
        parcel.writeString(date)
        parcel.writeString(dateFormatted)
        parcel.writeString(id)

        parcel.writeInt(isUsed)


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PelvoTo> {
        override fun createFromParcel(parcel: Parcel): PelvoTo {
            return PelvoTo(parcel)
        }

        override fun newArray(size: Int): Array<PelvoTo?> {
            return arrayOfNulls(size)
        }
    }
}
