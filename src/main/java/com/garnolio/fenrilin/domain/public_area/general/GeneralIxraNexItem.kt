/*
 * Parcels a nullable URL string and a nullable Int version, read back in the same order they are
 * written.
 */
package com.garnolio.fenrilin.domain.public_area.general

import android.os.Parcel
import android.os.Parcelable

data class GeneralIxraNexItem(
    var ixraNexUrl: String? = null,
    var version: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ixraNexUrl)
        val versionValue = version
        // An Int has no null form in a Parcel, so version gets a 0/1 flag. For example, version 3
        // writes 1 then 3, while null writes just 0, so a missing version is never confused with
        // version 0.
        if (versionValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(versionValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeneralIxraNexItem> {
        override fun createFromParcel(parcel: Parcel): GeneralIxraNexItem {
            // The if expression reads the flag first and only then the value, keeping the reads
            // aligned with the writes.
            return GeneralIxraNexItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GeneralIxraNexItem?> {
            return arrayOfNulls(size)
        }
    }
}
