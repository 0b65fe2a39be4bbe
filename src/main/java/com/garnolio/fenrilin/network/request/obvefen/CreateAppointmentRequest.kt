/*
 * Carries the branch, service, day, time and mobile of an appointment request, serialized to JSON
 * under the snake_case keys in the annotations and passed between Android components as a
 * Parcelable.
 */
package com.garnolio.fenrilin.network.request.obvefen

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreateAppointmentRequest(
    @SerializedName("branch_id")
    var branchId: Int? = null,
    @SerializedName("service_id")
    var serviceId: Int? = null,
    @SerializedName("day")
    var day: String? = null,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateAppointmentRequest> =
            object : Parcelable.Creator<CreateAppointmentRequest> {
                override fun createFromParcel(parcel: Parcel): CreateAppointmentRequest {
                    // Reads fields in the same order writeToParcel wrote them: each Int has an int
                    // flag first and a value only when the flag is nonzero.
                    return CreateAppointmentRequest(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<CreateAppointmentRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Int can't be written directly, so a flag goes first; e.g. branchId 7 writes 1
        // then 7, while null writes only 0.
        branchId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        serviceId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        // The strings follow in the order createFromParcel reads them, and reordering either side
        // shifts every later field.
        out.writeString(day)
        out.writeString(time)
        out.writeString(mobile)
    }
}
