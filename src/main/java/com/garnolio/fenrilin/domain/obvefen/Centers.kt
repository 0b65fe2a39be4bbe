/*
 * Wraps an optional message and an optional list of centers for passing through a Parcel. The list
 * is written with a presence flag and then a count, so null and empty lists stay distinct after a
 * round trip.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class Centers(
    val message: String? = null,
    val centersList: List<CenterItem>? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<CenterItem>().apply {
            parcel.readInt().apply {
                for (i in 0 until this) {
                    add(CenterItem.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        centersList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach{center->
                center.writeToParcel(parcel,flags)
            }
        } ?: parcel.writeInt(0)


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Centers> {
        override fun createFromParcel(parcel: Parcel): Centers {
            return Centers(parcel)
        }

        override fun newArray(size: Int): Array<Centers?> {
            return arrayOfNulls(size)
        }
    }

}
