/*
 * Wraps a message and an optional list of appointments parsed by Gson, and parcels them. The list
 * is written as a presence flag, then a count, then each item through its own writeToParcel. The
 * parcel constructor reads these back in the same order and rebuilds each item with its CREATOR.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppointmentsResponseModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val appointmentResponse: List<AppointmentResponseDataItem>?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            // Element count followed by the items themselves
            val size = parcel.readInt()
            ArrayList<AppointmentResponseDataItem>(size).apply {
                repeat(size) { add(AppointmentResponseDataItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        if (appointmentResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appointmentResponse!!.size)
            appointmentResponse!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppointmentsResponseModel> {
            override fun createFromParcel(parcel: Parcel): AppointmentsResponseModel {
                return AppointmentsResponseModel(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentsResponseModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
