/*
 * Wraps an optional purchase-data model and parcels it as a 0/1 presence flag followed by the
 * nested model's own fields. CREATOR reads the flag and either yields null or hands the same
 * parcel to the nested creator, so the nested writer and reader must consume matching fields.
 */
package com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ValuAuthReceiptAdditionalDataResponseModel(
    @SerializedName("purchaseData") var purchaseData: ValuAuthReceiptPurchaseDataResponseModel? = null
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the mutable property be smart-cast to non-null before the nested
        // write.
        val purchaseData = this.purchaseData
        // Presence flag followed by the nested model
        if (purchaseData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            purchaseData.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ValuAuthReceiptAdditionalDataResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuAuthReceiptAdditionalDataResponseModel {
            // Reading starts at the flag written by writeToParcel, and a flag of 0 leaves
            // purchaseData null.
            return ValuAuthReceiptAdditionalDataResponseModel(
                if (parcel.readInt() == 0) null
                else ValuAuthReceiptPurchaseDataResponseModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ValuAuthReceiptAdditionalDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
