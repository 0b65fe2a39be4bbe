/*
 * Bundles a message, a list of Beach entries and an optional banner image for transfer through an
 * Android Parcel. writeToParcel and the Parcel constructor keep the same field order: message,
 * then the list, then the banner.
 */
package com.garnolio.fenrilin.domain.common

import android.os.Parcel
import android.os.Parcelable

data class LanriNor(

    var message: String? = null,

    var data: ArrayList<Beach> = ArrayList<Beach>(),

    var banner: ImagesObject? = null,

    ) : Parcelable {

    /**
     * The list is read as a count followed by that many Beach records; for example, a count of 2
     * reads two Beach entries. An empty list writes only 0 and comes back as an empty list rather
     * than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<Beach>(size).apply { repeat(size) { add(Beach.CREATOR.createFromParcel(parcel)) } }
        },
        if (parcel.readInt() == 0) null else ImagesObject.CREATOR.createFromParcel(parcel)
    ) {
    }

    companion object CREATOR : Parcelable.Creator<LanriNor> {
        override fun createFromParcel(parcel: Parcel): LanriNor {
            return LanriNor(parcel)
        }

        override fun newArray(size: Int): Array<LanriNor?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(data.size)
        for (beach in data) {
            beach.writeToParcel(parcel, flags)
        }
        // A nullable value is preceded by a presence flag
        val banner = this.banner
        if (banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner.writeToParcel(parcel, flags)
        }
    }
}
