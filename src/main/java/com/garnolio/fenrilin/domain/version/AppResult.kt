/*
 * Holds two optional version strings and writes them into a Parcel as two strings in a fixed
 * order.
 */
package com.garnolio.fenrilin.domain.version

import android.os.Parcel
import android.os.Parcelable

data class AppResult(var minSupportedAppVersion: String? = null, var currentPlayStoreVersion: String? = null) : Parcelable{

    companion object CREATOR : Parcelable.Creator<AppResult> {

        override fun createFromParcel(parcel: Parcel): AppResult {
            // The read order must match writeToParcel, minimum supported version first and then
            // the store version; swapping either side would silently swap the values.
            return AppResult(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AppResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(minSupportedAppVersion)
        parcel.writeString(currentPlayStoreVersion)
    }
}
