/*
 * Holds the payment-method details of a payment status response, filled from the JSON keys named
 * in the annotations, and moves them through an Android Parcel. writeToParcel writes the thirteen
 * string fields one after another. The CREATOR companion reads them back in the same order and
 * passes them positionally to the constructor, so the write order, the read order and the
 * constructor parameter order must stay aligned.
 */
package com.garnolio.fenrilin.network.response.utilities.payment_status

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Every field is a nullable String defaulting to null, so a key absent from the JSON leaves its
 * property null.
 */
data class PaymentDetailsResponseModel (
    @SerializedName("instrument")
    val instrument: String? = null,
    @SerializedName("mode")
    val mode: String? = null,
    @SerializedName("integratorAccount")
    val integratorAccount: String? = null,
    @SerializedName("paymentInfo")
    val paymentInfo: String? = null,
    @SerializedName("paymentMechanism")
    val paymentMechanism: String? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("scheme")
    val scheme: String? = null,
    @SerializedName("expiryMonth")
    val expiryMonth: String? = null,
    @SerializedName("expiryYear")
    val expiryYear: String? = null,
    @SerializedName("isNetworkToken")
    val isNetworkToken: String? = null,
    @SerializedName("cardType")
    val cardType: String? = null,
    @SerializedName("cardCountry")
    val cardCountry: String? = null,
    @SerializedName("cardCountryName")
    val cardCountryName: String? = null
) : BaseResponse(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel.writeString accepts null and readString returns it back, so absent values survive the
     * round trip without a presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(instrument)
        out.writeString(mode)
        out.writeString(integratorAccount)
        out.writeString(paymentInfo)
        out.writeString(paymentMechanism)
        out.writeString(brand)
        out.writeString(scheme)
        out.writeString(expiryMonth)
        out.writeString(expiryYear)
        out.writeString(isNetworkToken)
        out.writeString(cardType)
        out.writeString(cardCountry)
        out.writeString(cardCountryName)
    }

    companion object CREATOR : Parcelable.Creator<PaymentDetailsResponseModel> {
        override fun createFromParcel(parcel: Parcel): PaymentDetailsResponseModel {
            // The arguments are positional, so the thirteenth readString fills cardCountryName
            // only because cardCountryName was written thirteenth. A new field has to go in the
            // same slot in the constructor, in writeToParcel and here, or every later value shifts
            // into the wrong property.
            return PaymentDetailsResponseModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The framework fills this null-initialised array with instances when it unparcels an
         * array of this type.
         */
        override fun newArray(size: Int): Array<PaymentDetailsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
