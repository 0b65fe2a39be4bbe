/*
 * Holds the payment key reply, whose JSON message, token and iframe fields map to status,
 * paymentToken and iframe, and moves it through a Parcel. writeToParcel writes the three nullable
 * strings, and the private constructor, called by CREATOR, reads them back by position, so their
 * order must match.
 */
package com.garnolio.fenrilin.network.response.bills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Defines the schema of payment key response from the server.
 */
data class PaymentKeyResponseModel(

    @SerializedName("message")
    var status: String? = null,

    @SerializedName("token")
    var paymentToken: String? = null,

    @SerializedName("iframe")
    var iframe: String? = null

) : BaseResponse(), Parcelable {
    /**
     * Reads in write order: status, paymentToken, iframe. Swapping any two would put values in the
     * wrong fields without an error.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(paymentToken)
        parcel.writeString(iframe)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentKeyResponseModel> = object : Parcelable.Creator<PaymentKeyResponseModel> {
            override fun createFromParcel(parcel: Parcel): PaymentKeyResponseModel {
                return PaymentKeyResponseModel(parcel)
            }

            override fun newArray(size: Int): Array<PaymentKeyResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
