/*
 * Wraps a message string and an optional list of PassTypeItem entries as a Parcelable. Because a
 * Parcel has no built-in form for a nullable list of nullable items, writeToParcel writes integer
 * flags and a size around the items. The private readPassTypeItems helper reads back that same
 * layout when the CREATOR rebuilds a PassType.
 */
package com.garnolio.fenrilin.domain.gate_pass

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class PassType(
    var message: String? = null,
    var passTypeItems: ArrayList<PassTypeItem?>? = null
):Parcelable {
    /**
     * message is read first because writeToParcel writes it before the list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        readPassTypeItems(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        val items = passTypeItems
        if (items == null) {
            parcel.writeInt(0)
        } else {
            // presence flag, then size, then a null flag before each item
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            // Null entries are kept with a 0 flag, so the list's size and the position of each
            // item survive the round trip.
            for (item in items) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassType> {
        override fun createFromParcel(parcel: Parcel): PassType {
            return PassType(parcel)
        }

        override fun newArray(size: Int): Array<PassType?> {
            return arrayOfNulls(size)
        }

        /**
         * For example, a list [a, null] is written as 1, 2, 1, then a's fields, then 0. This reads
         * 1 (list present), size 2, flag 1 (so a is read), then flag 0 (null). A leading 0 means
         * the list itself was null.
         */
        private fun readPassTypeItems(parcel: Parcel): ArrayList<PassTypeItem?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<PassTypeItem?>(size)
            for (i in 0 until size) {
                list.add(if (parcel.readInt() == 0) null else PassTypeItem.createFromParcel(parcel))
            }
            return list
        }
    }
}
