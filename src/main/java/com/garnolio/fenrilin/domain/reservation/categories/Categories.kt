/*
 * Holds a message and an optional list of category entries and passes them through an Android
 * Parcel, with writeToParcel and the nested Creator using the same layout: the message, then a 0
 * flag for a null list or a 1 flag, the size and each entry.
 */
package com.garnolio.fenrilin.domain.reservation.categories

import android.os.Parcel
import android.os.Parcelable

data class Categories(
    var message: String? = null,
    var data: ArrayList<CategoryData>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Categories> = Creator()
    }

    class Creator : Parcelable.Creator<Categories> {
        override fun createFromParcel(parcel: Parcel): Categories {
            val message = parcel.readString()
            // a 0 flag marks a null list, otherwise the size and the items follow
            val data: ArrayList<CategoryData>?
            if (parcel.readInt() == 0) {
                data = null
            } else {
                // For two entries the parcel holds 1, 2, then each entry's own fields, which
                // CategoryData's CREATOR consumes in turn.
                val size = parcel.readInt()
                data = ArrayList(size)
                repeat(size) {
                    data.add(CategoryData.CREATOR.createFromParcel(parcel))
                }
            }
            return Categories(message, data)
        }

        override fun newArray(size: Int): Array<Categories?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // The local copy lets the mutable property smart-cast to a non-null list.
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.run {
                writeInt(1)
                writeInt(data.size)
                data.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
