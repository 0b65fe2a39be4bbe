/*
 * Wraps the product list from JSON key productList and flattens it into a Parcel, using one layout
 * for both writing and reading: an int flag for null versus present, then the count, then each
 * product through its own writeToParcel and CREATOR.
 */
package com.garnolio.fenrilin.network.response.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ValuInstallmentPaymentOptionDataResponseModel(
    @SerializedName("productList") var valuInstallmentProductResponseModelList: ArrayList<ValuInstallmentProductResponseModel>? = null
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the size, then each product without its own flag
        val list = valuInstallmentProductResponseModelList
        // The flag keeps null apart from empty: null writes just 0, while an empty list writes 1
        // and then 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (product in list) {
                product.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuInstallmentPaymentOptionDataResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentPaymentOptionDataResponseModel {
            val list: ArrayList<ValuInstallmentProductResponseModel>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                // A size of 0 skips the loop and yields an empty, non-null list.
                while (i != size) {
                    list.add(ValuInstallmentProductResponseModel.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return ValuInstallmentPaymentOptionDataResponseModel(list)
        }

        override fun newArray(size: Int): Array<ValuInstallmentPaymentOptionDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
