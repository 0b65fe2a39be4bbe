/*
 * Wraps a list of maintenance bill items plus a message. It parcels them as an item count, then
 * the items back to back, then the message, and the Parcel constructor reads them back in that
 * same sequence.
 */
package com.garnolio.fenrilin.domain.maintenance

import android.os.Parcel
import android.os.Parcelable

data class MaintenanceBills(
    var `data`: ArrayList<MaintenanceBillItem> = ArrayList(),
    var message: String? = ""
) : Parcelable {
    /**
     * The items must be read before the message because writeToParcel puts the message last.
     */
    constructor(parcel: Parcel) : this(
        readItems(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Item count followed by each item, without per-item null markers
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaintenanceBills> {
            override fun createFromParcel(parcel: Parcel): MaintenanceBills {
                return MaintenanceBills(parcel)
            }

            override fun newArray(size: Int): Array<MaintenanceBills?> {
                return arrayOfNulls(size)
            }
        }

        private fun readItems(parcel: Parcel): ArrayList<MaintenanceBillItem> {
            // The count is the one writeToParcel wrote. For two items, the loop runs with i at 0
            // and 1 and leaves the parcel positioned at the message.
            val count = parcel.readInt()
            val list = ArrayList<MaintenanceBillItem>(count)
            var i = 0
            while (i != count) {
                list.add(MaintenanceBillItem.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
