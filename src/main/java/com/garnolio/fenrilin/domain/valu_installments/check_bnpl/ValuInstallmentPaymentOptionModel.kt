/*
 * Carries a payment option as four optional strings plus an optional nested data model, all
 * flattened into one Parcel. Reading and writing follow the same order: action, then the presence
 * flag with the data model, then method, type and error. The constructor therefore depends on the
 * layout that writeToParcel produces.
 */
package com.garnolio.fenrilin.domain.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

data class ValuInstallmentPaymentOptionModel(

    val action: String? = null,

    val valuInstallmentPaymentOptionDataModel: ValuInstallmentPaymentOptionDataModel? = null,

    val method: String? = null,

    val type: String? = null,

    val error: String? = null

) : Parcelable {
    /**
     * The nested model is read inline from the same Parcel. Its reads must consume exactly what
     * its writeToParcel wrote, or method, type and error are read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else ValuInstallmentPaymentOptionDataModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        // 0 marks a missing data model, 1 is followed by its contents
        val dataModel = valuInstallmentPaymentOptionDataModel
        if (dataModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dataModel.writeToParcel(parcel, flags)
        }
        parcel.writeString(method)
        parcel.writeString(type)
        parcel.writeString(error)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuInstallmentPaymentOptionModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentPaymentOptionModel {
            return ValuInstallmentPaymentOptionModel(parcel)
        }

        override fun newArray(size: Int): Array<ValuInstallmentPaymentOptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
