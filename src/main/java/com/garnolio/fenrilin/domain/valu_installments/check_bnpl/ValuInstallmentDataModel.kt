/*
 * Pairs an installment id with an optional nested ValuInstallmentResultModel and parcels both. The
 * nested model is written inline into the same Parcel through its own writeToParcel and read back
 * through its CREATOR. Its write and read order must therefore match exactly, or the outer read
 * drifts.
 */
package com.garnolio.fenrilin.domain.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

data class ValuInstallmentDataModel(var valuInstallmentId : String? = null,
                                    var valuInstallmentResultModel : ValuInstallmentResultModel? = null
                              ) : Parcelable{
    companion object CREATOR : Parcelable.Creator<ValuInstallmentDataModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentDataModel {
            // The flag is read first, and the nested model is read only when the flag is 1.
            return ValuInstallmentDataModel(parcel.readString(),
                    if (parcel.readInt() == 0) null else ValuInstallmentResultModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ValuInstallmentDataModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * out is declared nullable, but the !! below throws NullPointerException if it is null.
     */
    override fun writeToParcel(out: Parcel?, flags: Int) {
        out!!.writeString(valuInstallmentId)
        // Presence flag (0 = null, 1 = value) followed by the nested model's fields
        valuInstallmentResultModel?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
    }
}
