/*
 * Holds a meter's serial number and type, read from the JSON keys meterSerial and meterType into
 * the properties id and type. It also travels between Android components as a Parcelable.
 */
package com.garnolio.fenrilin.network.response.utilities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

data class UtilityResponseModel(
    @SerializedName("meterSerial")
    var id: String? = null,
    @SerializedName("meterType")
    var type: String? = null
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes id before type, the order the Parcel constructor reads them in, so swapping one side
     * alone would swap the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UtilityResponseModel> {
        override fun createFromParcel(parcel: Parcel): UtilityResponseModel {
            return UtilityResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<UtilityResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
