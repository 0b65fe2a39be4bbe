/*
 * Carries a center's name and id as a Parcelable pair. The parcel constructor reads the two
 * strings back in the order they are written and applies a non-null assertion to each.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class CenterItem(val name: String , val id : String ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )
    /**
     * Name is written before id, and the constructor reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CenterItem> {
        override fun createFromParcel(parcel: Parcel): CenterItem {
            return CenterItem(parcel)
        }

        override fun newArray(size: Int): Array<CenterItem?> {
            return arrayOfNulls(size)
        }
    }

}
