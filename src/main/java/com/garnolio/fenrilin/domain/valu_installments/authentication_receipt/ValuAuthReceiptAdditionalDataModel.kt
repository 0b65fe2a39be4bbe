/*
 * Wraps an optional purchase-data model and moves it through an Android Parcel by hand:
 * writeToParcel emits an int marker and then the nested model's own fields, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.garnolio.fenrilin.domain.valu_installments.authentication_receipt

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class ValuAuthReceiptAdditionalDataModel(
    var purchaseData: ValuAuthReceiptPurchaseDataModel? = null
) :
    Parcelable {
    // A presence flag (0 or 1) is written before each nested model
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<ValuAuthReceiptPurchaseDataModel>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied to a local because a var property cannot be smart-cast to
        // non-null, so the null check and the nested write both use this one snapshot.
        val purchaseData = this.purchaseData
        if (purchaseData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            purchaseData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuAuthReceiptAdditionalDataModel> {
        override fun createFromParcel(parcel: Parcel): ValuAuthReceiptAdditionalDataModel {
            return ValuAuthReceiptAdditionalDataModel(parcel)
        }

        override fun newArray(size: Int): Array<ValuAuthReceiptAdditionalDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
