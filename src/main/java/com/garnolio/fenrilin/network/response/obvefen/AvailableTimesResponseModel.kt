/*
 * Holds a message and an optional list of time strings parsed by Gson, and parcels them in the
 * same order they are read back.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AvailableTimesResponseModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val timesList: List<String>?
) : Parcelable {
    /**
     * A null timesList is written as a null list and comes back as null from
     * createStringArrayList. A null message string makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeStringList(timesList)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AvailableTimesResponseModel> {
            override fun createFromParcel(parcel: Parcel): AvailableTimesResponseModel {
                return AvailableTimesResponseModel(parcel)
            }

            override fun newArray(size: Int): Array<AvailableTimesResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
