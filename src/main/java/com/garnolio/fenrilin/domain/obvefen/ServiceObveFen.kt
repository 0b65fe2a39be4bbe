/*
 * Carries a message and a list of service items through an Android Parcel. writeToParcel writes
 * the message, then the item count, then each item through its own writeToParcel. createFromParcel
 * reads them back in that exact order, so both sides must change together.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class ServiceObveFen(
    val message: String,
    val servicesList: List<ServiceObveFenItem>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Item count followed by each item's own fields, without per-item null markers
        parcel.writeInt(servicesList.size)
        for (item in servicesList) {
            item.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServiceObveFen> {
        override fun createFromParcel(parcel: Parcel): ServiceObveFen {
            val message = parcel.readString()!!
            val count = parcel.readInt()
            val servicesList = ArrayList<ServiceObveFenItem>(count)
            var index = 0
            while (index != count) {
                // Each item read consumes exactly the fields its writeToParcel produced, which
                // leaves the parcel at the start of the next item.
                servicesList.add(ServiceObveFenItem.createFromParcel(parcel))
                index++
            }
            return ServiceObveFen(
                message = message,
                servicesList = servicesList
            )
        }

        override fun newArray(size: Int): Array<ServiceObveFen?> {
            return arrayOfNulls(size)
        }
    }
}
