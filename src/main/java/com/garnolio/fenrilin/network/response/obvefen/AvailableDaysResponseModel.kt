/*
 * Holds a message and an optional list of day strings parsed by Gson, and parcels them with the
 * platform's string-list methods.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AvailableDaysResponseModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val daysList: List<String>?
) : Parcelable {
    /**
     * createStringArrayList reads what writeStringList wrote and returns null when the written
     * list was null, so daysList stays null across the parcel. The message must be non-null, or
     * the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeStringList(daysList)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvailableDaysResponseModel> {
            override fun createFromParcel(parcel: Parcel): AvailableDaysResponseModel {
                return AvailableDaysResponseModel(parcel)
            }

            override fun newArray(size: Int): Array<AvailableDaysResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
