/*
 * Holds the payment details part of a receipt response as four nullable strings, each filled from
 * the JSON key given in its SerializedName. writeToParcel writes them in a fixed order and CREATOR
 * reads them back in that same order, so the two lists must change together.
 */
package com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ValuAuthReceiptPaymentDetailsResponseModel(@SerializedName("instrument") var instrument: String? = null,
                                                      @SerializedName("integratorAccount") var integratorAccount: String? = null,
                                                      @SerializedName("mode") var mode: String? = null,
                                                      @SerializedName("paymentInfo") var paymentInfo: String? = null)
    : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so missing fields need no presence flag, unlike the nested
        // models in the data model.
        parcel.writeString(instrument)
        parcel.writeString(integratorAccount)
        parcel.writeString(mode)
        parcel.writeString(paymentInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuAuthReceiptPaymentDetailsResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuAuthReceiptPaymentDetailsResponseModel {
            // Reads map to constructor parameters by position. Swapping two reads would not fail;
            // it would silently swap values, for example mode and paymentInfo.
            return ValuAuthReceiptPaymentDetailsResponseModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ValuAuthReceiptPaymentDetailsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
