/*
 * Holds one utility entry, with numeric and string identifiers, a name and two enum values, and
 * parcels it. Nullable Int and enum fields are written as a 1 or 0 presence flag followed by the
 * value, while strings go straight through writeString. Enums travel as their constant name and
 * are rebuilt with valueOf, which throws on a name the reading side does not know.
 */
package com.garnolio.fenrilin.domain.utilities

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.utils.UtilitiesMemberType
import com.garnolio.fenrilin.utils.UtilitiesType

data class Utility(
        val randomID: Int? = null,
        var id: String? = null,
        var type: String? = null,
        var name: String? = null,
        var utilityType: UtilitiesType? = null,
        var memberType: UtilitiesMemberType? = null
) : Parcelable {
    /**
     * Reads must mirror writeToParcel: for example randomID 7 with utilityType null is read as
     * ints 1 and 7, three strings, then an int 0 with no name after it.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else UtilitiesType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else UtilitiesMemberType.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (randomID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(randomID)
        }
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(name)
        if (utilityType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(utilityType!!.name)
        }

        // The flag must always be written, even for null, or the reader would take the next value
        // as the presence flag.
        if (memberType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(memberType!!.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Utility> {
        override fun createFromParcel(parcel: Parcel): Utility {
            return Utility(parcel)
        }

        override fun newArray(size: Int): Array<Utility?> {
            return arrayOfNulls(size)
        }
    }
}
