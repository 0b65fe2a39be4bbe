/*
 * Holds a list of supported card brand names and an optional CVV-required flag parsed by Gson, and
 * writes them to a Parcel in a fixed order: the string list, then the boolean.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import java.util.ArrayList

data class PaymentOptionsDataResponseModel(
        @SerializedName("supportedCardBrands")
        val supportedCardBrands: ArrayList<String>? = null,
        @SerializedName("cvvRequired")
        val cvvRequired: Boolean? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(supportedCardBrands)
        // presence flag, then the value as 0/1
        if (cvvRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (cvvRequired) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentOptionsDataResponseModel> {
        override fun createFromParcel(parcel: Parcel): PaymentOptionsDataResponseModel {
            return PaymentOptionsDataResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<PaymentOptionsDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
