/*
 * Top-level model with a message and optional data, parcelled as the message, a presence flag, and
 * then the nested data fields. Unlike the other models, its CREATOR is a property of an unnamed
 * companion rather than the companion itself.
 */
package com.garnolio.fenrilin.domain.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

data class ValuInstallmentModel(var message : String? = null,
                                var data : ValuInstallmentDataModel? = null
                          ) : Parcelable{
    companion object {
        @JvmField
        final val CREATOR = object : Parcelable.Creator<ValuInstallmentModel> {
            override fun createFromParcel(parcel: Parcel): ValuInstallmentModel {
                return ValuInstallmentModel(parcel.readString(),
                        if (parcel.readInt() == 0) null else ValuInstallmentDataModel.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ValuInstallmentModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel?, flags: Int) {
        // The !! throws NullPointerException if out is null.
        out!!.writeString(message)
        // Presence flag (0 = null, 1 = value) followed by the nested model's fields
        data?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: out.writeInt(0)
    }
}
