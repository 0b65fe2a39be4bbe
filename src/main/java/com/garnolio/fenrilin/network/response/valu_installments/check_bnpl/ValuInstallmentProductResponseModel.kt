/*
 * Holds string fields and an optional list of tenure models, filled by Gson under the JSON keys
 * named in @SerializedName, and lets the object travel through an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel share one fixed layout: four strings, a presence flag with the
 * list, then toUAmount. Changing the order or adding a field in only one of the two methods shifts
 * every later read.
 */
package com.garnolio.fenrilin.network.response.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ValuInstallmentProductResponseModel(
    @SerializedName("cashbackAmount")
    var cashbackAmount: String? = null,
    @SerializedName("financedAmount")
    var financedAmount: String? = null,
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("productPrice")
    var productPrice: String? = null,
    @SerializedName("tenureList")
    var valuInstallmentTenureResponseModelList: ArrayList<ValuInstallmentTenureResponseModel>? = null,
    @SerializedName("toUAmount")
    var toUAmount: String? = null
): BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cashbackAmount)
        parcel.writeString(financedAmount)
        parcel.writeString(orderId)
        parcel.writeString(productPrice)
        // 0 marks a missing list; otherwise 1, the size, then each entry
        val list = valuInstallmentTenureResponseModelList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                // Each entry writes itself inline with no type name, so the reader must already
                // know every element is a ValuInstallmentTenureResponseModel.
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(toUAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuInstallmentProductResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentProductResponseModel {
            val cashbackAmount = parcel.readString()
            val financedAmount = parcel.readString()
            val orderId = parcel.readString()
            val productPrice = parcel.readString()
            val list: ArrayList<ValuInstallmentTenureResponseModel>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var index = 0
                // The loop reads exactly size entries, so size 0 gives an empty list, kept
                // distinct from a null list.
                while (index != size) {
                    list.add(ValuInstallmentTenureResponseModel.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            // toUAmount is read last because the writer puts it after the list.
            val toUAmount = parcel.readString()
            return ValuInstallmentProductResponseModel(cashbackAmount, financedAmount, orderId, productPrice, list, toUAmount)
        }

        override fun newArray(size: Int): Array<ValuInstallmentProductResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
