/*
 * Holds the telephone and mobile number lists from a response and parcels them as two string
 * lists. The constructor reads them back in the same order they are written.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.garnolio.fenrilin.network.response.BaseResponse

import java.util.ArrayList

data class PhonesDataResponseModel
    (
    @SerializedName("telephone") var telephone: ArrayList<String>? = null,
    @SerializedName("mobile") var mobile: ArrayList<String>? = null
)  : BaseResponse() , Parcelable  {
    // createStringArrayList gives null for a list written as null, so an absent list stays null
    // after a round trip.
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    // Telephone must be written before mobile, because the constructor reads the first list into
    // telephone.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(telephone)
        parcel.writeStringList(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhonesDataResponseModel> {
        override fun createFromParcel(parcel: Parcel): PhonesDataResponseModel {
            return PhonesDataResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<PhonesDataResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
