/*
 * Carries a message and an optional list of appointment items between Android components by
 * flattening them into a Parcel and rebuilding them. writeToParcel and createFromParcel must stay
 * in step: first the message, then the list flag, then the count and each item's own encoding,
 * which AppointmentDataItem's creator reads back.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class Appointment(
    val message: String,
    val appointmentsList: List<AppointmentDataItem>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Appointment> {
        override fun createFromParcel(parcel: Parcel): Appointment {
            // Kotlin evaluates arguments left to right, so the message is read before the list
            // flag, which matches the write order.
            return Appointment(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else mutableListOf<AppointmentDataItem>().apply {
                    repeat(parcel.readInt()) {
                        // Each item reads exactly the fields it wrote, so the parcel position
                        // stays aligned for the next item.
                        add(AppointmentDataItem.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Appointment?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // 0 marks a missing list, 1 is followed by the size and the items
        if (appointmentsList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(appointmentsList.size)
            // Items are written in list order, so the rebuilt list keeps the same order.
            appointmentsList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents() = 0
}
