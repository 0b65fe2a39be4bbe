/*
 * Holds the purchase and loan figures of an installment receipt as twelve nullable strings. Gson
 * fills them from JSON through the serialized names, and the class travels between Android
 * components as a Parcelable. The secondary constructor reads the strings back in exactly the
 * order writeToParcel writes them. CREATOR unparcels through that constructor, so both sequences
 * must change together whenever a field is added, removed or reordered.
 */
package com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Amounts and dates stay as raw strings with no parsing, and a key missing from the response
 * leaves its field null.
 */
data class ValuAuthReceiptPurchaseDataResponseModel(
    @SerializedName("transactionId") var transactionId: String? = null,
    @SerializedName("loanNumber") var loanNumber: String? = null,
    @SerializedName("dueAmount") var dueAmount: String? = null,
    @SerializedName("firstEmiDueDate") var firstEmiDueDate: String? = null,
    @SerializedName("adminFees") var adminFees: String? = null,
    @SerializedName("tenure") var tenure: String? = null,
    @SerializedName("emi") var emi: String? = null,
    @SerializedName("downPayment") var downPayment: String? = null,
    @SerializedName("pricing") var pricing: String? = null,
    @SerializedName("cashbackAmount") var cashbackAmount: String? = null,
    @SerializedName("toUAmount") var toUAmount: String? = null,
    @SerializedName("lastInstallmentDate") var lastInstallmentDate: String? = null

) : BaseResponse(), Parcelable {

    /**
     * Reads the twelve strings by position into the primary constructor; readString gives back
     * null where writeString wrote null, so empty fields survive the round trip.
     */
    constructor(parcel: Parcel) : this(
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
    ) {
    }

    /**
     * For example, transactionId comes back as the first string read and lastInstallmentDate as
     * the twelfth. Moving a write without moving its read shifts every later value into the wrong
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(loanNumber)
        parcel.writeString(dueAmount)
        parcel.writeString(firstEmiDueDate)
        parcel.writeString(adminFees)
        parcel.writeString(tenure)
        parcel.writeString(emi)
        parcel.writeString(downPayment)
        parcel.writeString(pricing)
        parcel.writeString(cashbackAmount)
        parcel.writeString(toUAmount)
        parcel.writeString(lastInstallmentDate)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValuAuthReceiptPurchaseDataResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuAuthReceiptPurchaseDataResponseModel {
            return ValuAuthReceiptPurchaseDataResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ValuAuthReceiptPurchaseDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
