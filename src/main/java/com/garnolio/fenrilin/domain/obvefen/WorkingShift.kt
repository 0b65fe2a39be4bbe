/*
 * Moves a shift's from and to strings through an Android Parcel, writing and reading them in that
 * order.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class WorkingShift(
    val from: String,
    val to: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeString(to)
    }

    companion object CREATOR : Parcelable.Creator<WorkingShift> {
        override fun createFromParcel(parcel: Parcel): WorkingShift {
            return WorkingShift(
                from = parcel.readString()!!,
                to = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkingShift?> {
            return arrayOfNulls(size)
        }
    }
}
