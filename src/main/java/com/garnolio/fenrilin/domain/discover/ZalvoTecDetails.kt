/*
 * Lets one ZalvoTecDetailsData travel through an Android Parcel by handing both writing and
 * reading to that inner object.
 */
package com.garnolio.fenrilin.domain.discover

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcels exactly as its single ZalvoTecDetailsData, with no header or wrapper bytes of its
 * own.
 */
data class ZalvoTecDetails(var zalvoTecData: ZalvoTecDetailsData = ZalvoTecDetailsData()) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ZalvoTecDetails> {
        override fun createFromParcel(parcel: Parcel): ZalvoTecDetails {
            // Reads from the current parcel position, so it must start exactly where
            // ZalvoTecDetailsData.writeToParcel began writing.
            return ZalvoTecDetails(zalvoTecData= ZalvoTecDetailsData.createFromParcel(parcel))        }

        override fun newArray(size: Int): Array<ZalvoTecDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            zalvoTecData.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
