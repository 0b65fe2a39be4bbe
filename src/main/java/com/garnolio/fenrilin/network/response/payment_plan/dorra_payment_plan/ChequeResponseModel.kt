/*
 * Holds one cheque entry of a payment-plan response, filled from JSON by the keys in Gson's
 * SerializedName annotations. The class can also be passed through an Android Parcel:
 * writeToParcel writes the thirteen strings in constructor order, and CREATOR reads them back by
 * position.
 */
package com.garnolio.fenrilin.network.response.payment_plan.dorra_payment_plan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

/**
 * Each field is a nullable String that defaults to an empty string. The default applies only when
 * an argument is left out, so a null read back from a parcel stays null.
 */
data class ChequeResponseModel(
    @SerializedName("unitId")
    var unitId: String?="",
    @SerializedName("value")
    var value: String?="",
    @SerializedName("currCode")
    var currCode: String?="",
    @SerializedName("currencyName")
    var currencyName: String?="",
    @SerializedName("controlName")
    var controlName: String?="",
    @SerializedName("paper")
    var paper: String?="",
    @SerializedName("paperName")
    var paperName: String?="",
    @SerializedName("dueDate")
    var dueDate: String?="",
    @SerializedName("no")
    var no: String?="",
    @SerializedName("bankDrownon")
    var bankDrownon: String?="",
    @SerializedName("collectionValue")
    var collectionValue: String?="",
    @SerializedName("collectedAt")
    var collectedAt: String?="",
    @SerializedName("paymentNote")
    var paymentNote: String?=""
):BaseResponse(), Parcelable {

    /**
     * The strings carry no tags, so adding or reordering a field needs the same change in
     * createFromParcel. Otherwise every later field lands in the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(unitId)
            writeString(value)
            writeString(currCode)
            writeString(currencyName)
            writeString(controlName)
            writeString(paper)
            writeString(paperName)
            writeString(dueDate)
            writeString(no)
            writeString(bankDrownon)
            writeString(collectionValue)
            writeString(collectedAt)
            writeString(paymentNote)
        }

    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChequeResponseModel> {
        override fun createFromParcel(parcel: Parcel): ChequeResponseModel {
            // Arguments fill constructor parameters by position, so the Nth readString restores
            // the Nth string written, from unitId through paymentNote.
            return ChequeResponseModel(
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

        override fun newArray(size: Int): Array<ChequeResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
