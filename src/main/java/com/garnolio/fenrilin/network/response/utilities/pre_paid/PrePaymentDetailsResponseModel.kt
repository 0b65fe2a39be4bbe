/*
 * Holds an invoice amount and a paid amount as nullable strings and flattens them into an Android
 * Parcel. writeToParcel writes the two strings in constructor order, and CREATOR reads them back
 * in that same order, so any change to one of these methods must be matched in the other.
 */
package com.garnolio.fenrilin.network.response.utilities.pre_paid

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PrePaymentDetailsResponseModel(
    @SerializedName("invoiceAmount") val invoiceAmount: String? = null,
    @SerializedName("paidAmount") var paidAmount: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.invoiceAmount)
        parcel.writeString(this.paidAmount)
    }

    companion object CREATOR : Parcelable.Creator<PrePaymentDetailsResponseModel> {
        override fun createFromParcel(parcel: Parcel): PrePaymentDetailsResponseModel {
            return PrePaymentDetailsResponseModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PrePaymentDetailsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
