/*
 * Holds one appointment's day, time and ticket number plus optional nested branch, customer and
 * service objects, and flattens them into a Parcel and rebuilds them from it. The creator reads in
 * exactly the order writeToParcel writes: day, time, then a flag and a body for each nested
 * object, then the ticket number. Nested objects use their own creators and writeToParcel, so
 * their layouts must stay paired too.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class AppointmentDataItem(
    val appointmentDay: String? = null,
    val appointmentTime: String? = null,
    val branch: BranchItem? = null,
    val customerInfo: CustomerInfo? = null,
    val service: ServiceObveFenItem? = null,
    val ticketNumber: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AppointmentDataItem> {
        override fun createFromParcel(parcel: Parcel): AppointmentDataItem {
            // Arguments are read left to right in write order, so swapping two string arguments
            // would silently swap their values.
            return AppointmentDataItem(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BranchItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CustomerInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ServiceObveFenItem.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppointmentDataItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString stores null itself, so the nullable strings need no presence flag.
        dest.writeString(appointmentDay)
        dest.writeString(appointmentTime)
        // each nested object is preceded by 0 (absent) or 1 (present)
        if (branch == null) dest.writeInt(0) else {
            dest.writeInt(1)
            branch.writeToParcel(dest, flags)
        }
        if (customerInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            customerInfo.writeToParcel(dest, flags)
        }
        if (service == null) dest.writeInt(0) else {
            dest.writeInt(1)
            service.writeToParcel(dest, flags)
        }
        // The ticket number comes after the service body, matching the last read in
        // createFromParcel.
        dest.writeString(ticketNumber)
    }

    override fun describeContents() = 0
}
