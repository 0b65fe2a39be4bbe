/*
 * Wraps a message and an optional list of RentOpenRequestItem for parceling. A presence marker
 * keeps a null list distinct from an empty one, and each item is written and read through
 * RentOpenRequestItem's own parcel code.
 */
package com.garnolio.fenrilin.domain.brokerage

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds together the message and mutable list of RentOpenRequestItem.
 */
data class RentOpenRequests(
    var message: String? = null,
    var data: ArrayList<RentOpenRequestItem>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(message)
        // Copying the var property into a local lets the null check smart-cast it, since the
        // property could otherwise change between check and use.
        val data = data
        // A 0/1 marker tells whether the list is present, then its count and items
        if (data == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(data.size)
            data.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<RentOpenRequests> {
        override fun createFromParcel(source: Parcel): RentOpenRequests {
            val message = source.readString()
            // Any nonzero marker means a list follows, so an empty list is written as 1 then 0 and
            // comes back as an empty list rather than null.
            val data = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                ArrayList<RentOpenRequestItem>(size).apply {
                    repeat(size) { add(RentOpenRequestItem.CREATOR.createFromParcel(source)) }
                }
            }
            return RentOpenRequests(message, data)
        }

        override fun newArray(size: Int): Array<RentOpenRequests?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentOpenRequests> = Creator()
    }
}
