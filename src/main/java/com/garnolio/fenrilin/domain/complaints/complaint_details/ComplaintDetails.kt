/*
 * Packs a complaint detail, an optional capacity flag plus an optional complaint item, into an
 * Android Parcel and back. writeToParcel and the private parcel constructor, reached via CREATOR,
 * share one field order, and each nullable field is preceded by an int saying whether a value
 * follows.
 */
package com.garnolio.fenrilin.domain.complaints.complaint_details

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.domain.complaints.all_complaints.ComplaintsItem

data class ComplaintDetails(
    val maxCapacity: Boolean? = null,
    val post: ComplaintsItem? = null
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly, because reading one int too few or too many here
     * shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        // A presence flag precedes the item
        parcel.run { if (readInt() != 0) ComplaintsItem.CREATOR.createFromParcel(this) else null }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Null becomes a single 0, true becomes 1 then 1, and false becomes 1 then 0.
            if (maxCapacity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (maxCapacity) 1 else 0)
            }
        }
        parcel.run {
            if (post == null) {
                writeInt(0)
            } else {
                writeInt(1)
                post.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ComplaintDetails> {
        override fun createFromParcel(parcel: Parcel): ComplaintDetails {
            return ComplaintDetails(parcel)
        }

        override fun newArray(size: Int): Array<ComplaintDetails?> {
            return arrayOfNulls(size)
        }
    }
}
