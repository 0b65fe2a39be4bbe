/*
 * Wraps an optional list of product models so it can travel in a Parcel. writeToParcel writes a
 * presence marker, then the list size, and hands each item to that item's own writeToParcel. The
 * Parcel constructor mirrors this and rebuilds each item through
 * ValuInstallmentProductModel.CREATOR.
 */
package com.garnolio.fenrilin.domain.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

data class ValuInstallmentPaymentOptionDataModel(
    var valuInstallmentProductModelList: ArrayList<ValuInstallmentProductModel>? = null

) : Parcelable {

    // A leading 0 marks a null list; otherwise 1, the size and the items follow
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            // Any nonzero marker counts as present, although the writer only ever writes 1.
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<ValuInstallmentProductModel>(size)
            repeat(size) {
                list.add(ValuInstallmentProductModel.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = valuInstallmentProductModelList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 then 0, so it is read back as an empty list rather than null.
            // A two-item list writes 1, then 2, then both items' data.
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<ValuInstallmentPaymentOptionDataModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentPaymentOptionDataModel {
            return ValuInstallmentPaymentOptionDataModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<ValuInstallmentPaymentOptionDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
