/*
 * Holds one order record that Gson fills from the JSON keys named in each SerializedName and that
 * Android can pass in a Parcel. writeToParcel writes the eleven nullable strings in constructor
 * order, and CREATOR reads them back by position into the same slots. Adding or moving a field in
 * one list but not the other shifts every later value into the wrong property.
 */
package com.garnolio.fenrilin.network.response.valu_installments.check_bnpl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class ValuInstallmentOrderResponseModel(
    @SerializedName("message") var amount: String? = null,
    @SerializedName("category") var category: String? = null,
    @SerializedName("channel") var channel: String? = null,
    @SerializedName("creationTime") var creationTime: String? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("errorCode") var errorCode: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("reference") var reference: String? = null,
    @SerializedName("status") var status: String? = null,
): BaseResponse(), Parcelable {

    /**
     * A null field is written as null and read back as null, not as an empty string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(category)
        parcel.writeString(channel)
        parcel.writeString(creationTime)
        parcel.writeString(currency)
        parcel.writeString(description)
        parcel.writeString(errorCode)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(reference)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the factory that rebuilds this object through the static CREATOR field, which
     * a companion object of that name provides.
     */
    companion object CREATOR : Parcelable.Creator<ValuInstallmentOrderResponseModel> {
        override fun createFromParcel(parcel: Parcel): ValuInstallmentOrderResponseModel {
            return ValuInstallmentOrderResponseModel(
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
                parcel.readString())
        }

        /**
         * For example, newArray(3) returns an array of three nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ValuInstallmentOrderResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
