/*
 * Carries a Gson-parsed message, a list of UtilityResponseModel entries and an optional integer
 * utilitiesProvider, and makes them Parcelable. Fields are written in the order message, list,
 * provider, and createFromParcel reads them in that order. List items are written by each item's
 * writeToParcel and come back through UtilityResponseModel.CREATOR.
 */
package com.garnolio.fenrilin.network.response.utilities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class UtilitiesResponseModel(
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ArrayList<UtilityResponseModel>? = null,
    @SerializedName("utilities_provider") var utilitiesProvider: Int? = null
) : BaseResponse(), Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Nullable values are written as a presence flag followed by the value
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
        val utilitiesProvider = utilitiesProvider
        // A flag is needed because writeInt cannot hold null. For a provider of 3 the parcel gets
        // 1 then 3; for null it gets only 0.
        if (utilitiesProvider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(utilitiesProvider)
        }
    }

    companion object CREATOR : Parcelable.Creator<UtilitiesResponseModel> {
        override fun createFromParcel(parcel: Parcel): UtilitiesResponseModel {
            val message = parcel.readString()
            val data: ArrayList<UtilityResponseModel>?
            if (parcel.readInt() == 0) {
                data = null
            } else {
                val size = parcel.readInt()
                data = ArrayList(size)
                for (i in 0 until size) {
                    data.add(UtilityResponseModel.CREATOR.createFromParcel(parcel))
                }
            }
            // A nonzero flag such as 1 makes the next int the provider. A flag of 0 yields null
            // without reading further, matching the single int written for null.
            val utilitiesProvider = if (parcel.readInt() != 0) parcel.readInt() else null
            return UtilitiesResponseModel(
                message,
                data,
                utilitiesProvider
            )
        }

        override fun newArray(size: Int): Array<UtilitiesResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
