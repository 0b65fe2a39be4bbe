/*
 * Holds three nullable shortcut strings and moves them through Android Parcels, writing them in
 * field order and reading them back through Creator, which CREATOR exposes to the platform.
 */
package com.garnolio.fenrilin.domain.authentication

import android.os.Parcel
import android.os.Parcelable

import com.garnolio.fenrilin.network.response.BaseResponse

data class Shortcuts(
    var shortcut1: String? = null,
    var shortcut2: String? = null,
    var shortcut3: String? = null
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.shortcut1)
        out.writeString(this.shortcut2)
        out.writeString(this.shortcut3)
    }

    class Creator : Parcelable.Creator<Shortcuts> {
        override fun createFromParcel(parcel: Parcel): Shortcuts {
            // Positional arguments fill shortcut1, shortcut2 and shortcut3 in turn, matching the
            // write order; a null string written comes back as null.
            return Shortcuts(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Shortcuts?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shortcuts> = Shortcuts.Creator()
    }

}
