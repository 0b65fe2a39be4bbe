/*
 * Carries card and payment-method attributes, all nullable Strings, through a Parcel. writeString
 * and readString encode null themselves, so no presence flags are needed. The thirteen writes and
 * thirteen reads pair up only by position. Adding, removing or reordering a property needs the
 * same change in both the constructor and writeToParcel.
 */
package com.garnolio.fenrilin.domain.utilities.payment_status

import android.os.Parcel
import android.os.Parcelable

data class PaymentDetails(
    val instrument: String? = null,
    val mode: String? = null,
    val integratorAccount: String? = null,
    val paymentInfo: String? = null,
    val paymentMechanism: String? = null,
    val brand: String? = null,
    val scheme: String? = null,
    val expiryMonth: String? = null,
    val expiryYear: String? = null,
    val isNetworkToken: String? = null,
    val cardType: String? = null,
    val cardCountry: String? = null,
    val cardCountryName: String? = null
) : Parcelable {
    /**
     * The first string read becomes instrument and the thirteenth becomes cardCountryName. The
     * parcel carries no field names, so a mismatch silently assigns values to the wrong properties
     * instead of failing.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(instrument)
        writeString(mode)
        writeString(integratorAccount)
        writeString(paymentInfo)
        writeString(paymentMechanism)
        writeString(brand)
        writeString(scheme)
        // Expiry month and year stay strings, so no parsing or range check happens here.
        writeString(expiryMonth)
        writeString(expiryYear)
        // isNetworkToken is a String, not a Boolean, and passes through unchanged.
        writeString(isNetworkToken)
        writeString(cardType)
        writeString(cardCountry)
        writeString(cardCountryName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetails> = object :
                Parcelable.Creator<PaymentDetails> {
            override fun createFromParcel(source: Parcel): PaymentDetails = PaymentDetails(source)
            // Returns a null-filled array of the requested size for the framework to populate.
            override fun newArray(size: Int): Array<PaymentDetails?> = arrayOfNulls(size)
        }
    }
}
