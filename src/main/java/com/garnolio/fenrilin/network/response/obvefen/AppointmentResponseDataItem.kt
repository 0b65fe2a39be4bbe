/*
 * Carries one appointment as parsed by Gson, with every field optional, and parcels it for
 * Android. writeToParcel and the parcel constructor must walk the fields in the same order: day,
 * time, branch, customer info, service, then ticket number. Each nested object is preceded by an
 * int flag, 0 for null and 1 for present, so the reader knows whether to call that type's CREATOR.
 */
package com.garnolio.fenrilin.network.response.obvefen

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppointmentResponseDataItem (
    @SerializedName("AppointmentDay")
    val appointmentDay: String? = null,
    @SerializedName("AppointmentTime")
    val appointmentTime: String? = null,
    @SerializedName("Branch")
    val branch: BranchResponseItem? = null,
    @SerializedName("CustomerInfo")
    val customerInfo: CustomerInfoResponse? = null,
    @SerializedName("Service")
    val service: ServiceObveFenResponseItem? = null,
    @SerializedName("TicketNumber")
    val ticketNumber: String? = null
) : Parcelable {
    /**
     * Each flag is read before its object. A non-zero flag makes the nested CREATOR consume the
     * bytes that follow, while zero leaves the argument null and the read position on the next
     * field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { BranchResponseItem.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { CustomerInfoResponse.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { ServiceObveFenResponseItem.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appointmentDay)
        parcel.writeString(appointmentTime)
        // For example, a null branch writes only 0, so the next int the reader sees is
        // customerInfo's flag.
        if (branch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            branch.writeToParcel(parcel, flags)
        }
        if (customerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerInfo.writeToParcel(parcel, flags)
        }
        if (service == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            service.writeToParcel(parcel, flags)
        }
        parcel.writeString(ticketNumber)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppointmentResponseDataItem> {
            override fun createFromParcel(parcel: Parcel): AppointmentResponseDataItem {
                return AppointmentResponseDataItem(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentResponseDataItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
