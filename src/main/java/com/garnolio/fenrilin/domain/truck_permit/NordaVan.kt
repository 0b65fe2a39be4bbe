/*
 * Holds a message plus an optional list of NordaVanData, and converts both to and from an Android
 * Parcel. writeToParcel writes the message, then a 0 or 1 flag for whether the list exists, then
 * its size and elements. The Parcel constructor reads them in that order, and CREATOR hands that
 * constructor to the framework.
 */
package com.garnolio.fenrilin.domain.truck_permit

import android.os.Parcel
import android.os.Parcelable

data class NordaVan(
    var message: String? = null,
    var data: ArrayList<NordaVanData>? = null
): Parcelable {
    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<NordaVan> {
            override fun createFromParcel(out: Parcel) = NordaVan(out)
            override fun newArray(size: Int) = arrayOfNulls<NordaVan>(size)
        }
    }

    // List layout: presence flag, then size, then each element
    constructor(out: Parcel): this(
        out.readString(),
        if(out.readInt() == 0) null else out.readInt().let { size ->
            ArrayList<NordaVanData>(size).also { list ->
                repeat(size) { list.add(NordaVanData.CREATOR.createFromParcel(out)) }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        val data = this.data
        // A null list writes only the 0 flag, so null and empty stay distinct: an empty list comes
        // back as flag 1 and size 0.
        if(data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(data.size)
            for (item in data) {
                // Each element is written inline, so reading depends on NordaVanData consuming
                // exactly what it wrote.
                item.writeToParcel(out, flags)
            }
        }
    }
}
