/*
 * Holds one bill record that Gson fills from JSON through the SerializedName keys, and lets it be
 * passed between Android components as a Parcelable. writeToParcel writes the twelve string
 * properties one after another. CREATOR.createFromParcel reads them back by position into the
 * constructor, so both sides depend on using the same order.
 */
package com.garnolio.fenrilin.network.response.utilities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class BillResponseModel(
    @SerializedName("invoiceNumber") var invoiceNumber: String? = null,
    @SerializedName("meterSerial") var meterSerial: String? = null,
    @SerializedName("issueDate") var issueDate: String? = null,
    @SerializedName("invoiceDate") var invoiceDate: String? = null,
    @SerializedName("consumptionValue") var consumptionValue: String? = null,
    @SerializedName("totalAmount") var totalAmount: String? = null,
    @SerializedName("paidAmount") var paidAmount: String? = null,
    @SerializedName("openAmount") var openAmount: String? = null,
    @SerializedName("serviceType") var serviceType: String? = null,
    @SerializedName("invoiceStatus") var invoiceStatus: String? = null,
    @SerializedName("balanceBefore") var balanceBefore: String? = null,
    @SerializedName("balanceAfter") var balanceAfter: String? = null
) : BaseResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString also records null, so a property that was missing from the JSON comes back as
     * null rather than as an empty string. Only the properties declared in this class go into the
     * parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceNumber)
        parcel.writeString(meterSerial)
        parcel.writeString(issueDate)
        parcel.writeString(invoiceDate)
        parcel.writeString(consumptionValue)
        parcel.writeString(totalAmount)
        parcel.writeString(paidAmount)
        parcel.writeString(openAmount)
        parcel.writeString(serviceType)
        parcel.writeString(invoiceStatus)
        parcel.writeString(balanceBefore)
        parcel.writeString(balanceAfter)
    }

    companion object CREATOR : Parcelable.Creator<BillResponseModel> {
        override fun createFromParcel(parcel: Parcel): BillResponseModel {
            // Arguments are read in declaration order. Every property is a String, so swapping any
            // two writes or reads would not fail; it would silently put, for example, paidAmount
            // into totalAmount.
            return BillResponseModel(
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

        override fun newArray(size: Int): Array<BillResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
