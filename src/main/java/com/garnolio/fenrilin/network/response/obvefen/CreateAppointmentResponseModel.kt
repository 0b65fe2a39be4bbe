/*
 * Holds the message and the optional appointment returned when an appointment is created. It
 * parcels the appointment behind a 1 or 0 presence marker so that null survives the round trip.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreateAppointmentResponseModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val appointmentData: AppointmentResponseDataItem?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        // A 0 marker stands for a missing appointment
        if (parcel.readInt() == 0) null else AppointmentResponseDataItem.CREATOR.createFromParcel(parcel)) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Writing only the marker for null keeps the reader from consuming appointment fields that
        // are not there. When data is present, the stream is the message, then 1, then the
        // appointment's own fields.
        if (appointmentData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            appointmentData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateAppointmentResponseModel> {
        override fun createFromParcel(parcel: Parcel): CreateAppointmentResponseModel {
            return CreateAppointmentResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<CreateAppointmentResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
