/*
 * Describes one service entry whose fields are all optional, and moves it through an Android
 * Parcel. writeToParcel and createFromParcel walk the fields in the same fixed order.
 * ServiceObveFen relies on each item consuming exactly what it wrote, so that consecutive items
 * stay aligned.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class ServiceObveFenItem(
    val availableForAppointment: Boolean? = null,
    val availableForWalking: Boolean? = null,
    val departmentID: Int? = null,
    val id: Int? = null,
    val name: String? = null,
    val serviceGroupID: Int? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (availableForAppointment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean becomes 1 or 0 after the presence flag, so a true value takes two ints:
            // 1 and 1.
            parcel.writeInt(if (availableForAppointment) 1 else 0)
        }
        if (availableForWalking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (availableForWalking) 1 else 0)
        }
        if (departmentID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(departmentID)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // name has no presence flag because writeString and readString carry null themselves.
        parcel.writeString(name)
        if (serviceGroupID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceGroupID)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServiceObveFenItem> {
        override fun createFromParcel(parcel: Parcel): ServiceObveFenItem {
            // Named arguments are evaluated in source order, and each flag read decides whether a
            // value int follows. For example, a null departmentID writes only 0, so the next int
            // read is the flag for id.
            return ServiceObveFenItem(
                availableForAppointment = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                availableForWalking = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                departmentID = if (parcel.readInt() == 0) null else parcel.readInt(),
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                serviceGroupID = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ServiceObveFenItem?> {
            return arrayOfNulls(size)
        }
    }
}
