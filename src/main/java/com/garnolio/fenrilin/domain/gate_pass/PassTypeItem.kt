/*
 * Holds a pass type entry with string fields and two nullable Int fields, and makes it Parcelable.
 * Each Int is preceded by a 0/1 presence flag, so a null value and a zero stay distinct. The
 * Parcel constructor reads the layout that writeToParcel writes, in the same order.
 */
package com.garnolio.fenrilin.domain.gate_pass

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PassTypeItem(
    var _id: String? = null,
    var allowance: Int? = null,
    var days: Int? = null,
    var name: String? = null,
    var name_ar: String? = null,
    var passTypeName: String? = null
):Parcelable {
    /**
     * The read order is _id, allowance flag and value, days flag and value, then three strings. A
     * flag of 0 means no value follows, so that Int is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        // Copying the mutable var into a local lets it be smart-cast to Int after the null check.
        val allowance = allowance
        if (allowance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allowance)
        }
        val days = days
        if (days == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(days)
        }
        parcel.writeString(name)
        parcel.writeString(name_ar)
        parcel.writeString(passTypeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassTypeItem> {
        override fun createFromParcel(parcel: Parcel): PassTypeItem {
            return PassTypeItem(parcel)
        }

        override fun newArray(size: Int): Array<PassTypeItem?> {
            return arrayOfNulls(size)
        }
    }
}
