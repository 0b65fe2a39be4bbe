/*
 * Carries a message and a list of UnitUser entries through an Android Parcel. writeToParcel writes
 * the message, then the list length, then each entry through its own writeToParcel, and CREATOR
 * reads them back in that same order, so both sides must change together.
 */
package com.garnolio.fenrilin.domain.management

import android.os.Parcel
import android.os.Parcelable

data class UnitUsers(
    var message: String,
    var unitUsers: ArrayList<UnitUser>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UnitUsers> {
        override fun createFromParcel(parcel: Parcel): UnitUsers {
            // The non-null assertion throws if the parcel holds a null string here.
            val message = parcel.readString()!!
            val size = parcel.readInt()
            val unitUsers = ArrayList<UnitUser>(size)
            for (i in 0 until size) {
                unitUsers.add(UnitUser.CREATOR.createFromParcel(parcel))
            }
            return UnitUsers(message, unitUsers)
        }

        override fun newArray(size: Int): Array<UnitUsers?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(unitUsers.size)
        for (item in unitUsers) {
            item.writeToParcel(parcel, flags)
        }
    }
}
