/*
 * Carries an optional AppResult across an Android Parcel, putting an int flag before its fields so
 * that a null result round-trips as null.
 */
package com.garnolio.fenrilin.domain.version

import android.os.Parcel
import android.os.Parcelable

data class AppInformation(var appResult: AppResult? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AppInformation> {

        override fun createFromParcel(parcel: Parcel): AppInformation {
            // A flag of 0 yields null and reads nothing further; any nonzero flag lets AppResult
            // read its two strings from the same position.
            return AppInformation((parcel.readInt().takeIf { it != 0 }?.let { AppResult.createFromParcel(parcel) }))
        }

        override fun newArray(size: Int): Array<AppInformation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        appResult.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
    }
}
