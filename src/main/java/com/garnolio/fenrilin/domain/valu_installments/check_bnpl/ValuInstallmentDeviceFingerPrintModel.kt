/*
 * Wraps a single nullable session id as a Parcelable, written and read as one string so that a
 * null value survives the round trip.
 */
package com.garnolio.fenrilin.domain.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

data class ValuInstallmentDeviceFingerPrintModel(var sessionId : String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ValuInstallmentDeviceFingerPrintModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentDeviceFingerPrintModel {
            return ValuInstallmentDeviceFingerPrintModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<ValuInstallmentDeviceFingerPrintModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This single string is the whole parcel layout, so createFromParcel reads exactly one
        // string back.
        out.writeString(sessionId)
    }
}
