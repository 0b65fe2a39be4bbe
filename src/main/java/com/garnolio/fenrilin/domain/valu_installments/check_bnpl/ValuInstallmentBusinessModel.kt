/*
 * Carries a business id and name as a Parcelable. writeToParcel writes id then name, and
 * createFromParcel reads them back in that order, so both methods must change together.
 */
package com.garnolio.fenrilin.domain.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

data class ValuInstallmentBusinessModel(var id : String? = null,
                                        var name : String? = null
                                  ) : Parcelable{
    companion object CREATOR : Parcelable.Creator<ValuInstallmentBusinessModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentBusinessModel {
            // Kotlin evaluates arguments left to right, so the first string read becomes id.
            return ValuInstallmentBusinessModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ValuInstallmentBusinessModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }
}
