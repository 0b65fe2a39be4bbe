/*
 * Holds one attached document's url, name and optional index and passes it through an Android
 * Parcel; writeToParcel and the nested Creator must write and read the fields in the same order.
 */
package com.garnolio.fenrilin.domain.requests

import android.os.Parcel
import android.os.Parcelable

/**
 * class holds an attached document
 */
data class AttachDocs(
    var url: String? = null,
    var name: String? = null,
    var index: Int?= null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachDocs> = Creator()
    }

    class Creator : Parcelable.Creator<AttachDocs> {
        override fun createFromParcel(parcel: Parcel): AttachDocs {
            return AttachDocs(
                parcel.readString(),
                parcel.readString(),
                // a 0 flag marks a null index
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AttachDocs?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(name)
        // The local copy lets the mutable property smart-cast to Int; index 3 is written as 1 then
        // 3, while null is a lone 0.
        val index = index
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
