/*
 * Pairs a message with optional appointment data and writes both to a Parcel. The nested item is
 * marked with a 1/0 presence flag, so a missing appointment is restored as null.
 */
package com.garnolio.fenrilin.domain.obvefen

import android.os.Parcel
import android.os.Parcelable

data class CreateAppointment(val message: String, val appointmentData: AppointmentDataItem?): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        {
            if (parcel.readInt() != 0)
                AppointmentDataItem.CREATOR.createFromParcel(parcel)
            else null
        }()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        appointmentData?.run {
            parcel.writeInt(1)
            writeToParcel(parcel,flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateAppointment> {
        override fun createFromParcel(parcel: Parcel): CreateAppointment {
            return CreateAppointment(parcel)
        }

        override fun newArray(size: Int): Array<CreateAppointment?> {
            return arrayOfNulls(size)
        }
    }

}
