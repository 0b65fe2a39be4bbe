/*
 * Carries an optional message and an optional list of PelvoTo records across an Android Parcel.
 * writeToParcel and the Parcel constructor, reached through CREATOR, must keep the same field
 * order, because nothing in the stream marks where one field ends.
 */
package com.garnolio.fenrilin.domain.gate_notifications

import android.os.Parcel
import android.os.Parcelable

data class LantaLio(
    var message: String? = null,
    var invites: ArrayList<PelvoTo>? = null
    ) : Parcelable {
    /**
     * Mirrors writeToParcel: message, presence flag, then a count followed by that many inline
     * PelvoTo records.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<PelvoTo>(size).apply {
                // Each item is read by PelvoTo's own constructor, so PelvoTo's read and write
                // orders must match or every later item shifts.
                repeat(size) { add(PelvoTo.CREATOR.createFromParcel(parcel)) }
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Presence flag, then the size, then each item without a per-item marker
        val invites = invites
        if (invites == null) {
            // A null list writes only 0, while an empty list writes 1 then 0 and reads back as
            // empty rather than null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(invites.size)
            for (invite in invites) {
                invite.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LantaLio> {
        override fun createFromParcel(parcel: Parcel): LantaLio {
            return LantaLio(parcel)
        }

        override fun newArray(size: Int): Array<LantaLio?> {
            return arrayOfNulls(size)
        }
    }
}
