/*
 * Carries one schedule entry, filled by Gson from the JSON keys in @SerializedName, and flattens
 * it into an Android Parcel and back. writeToParcel and the Parcel constructor must walk the nine
 * fields in the same order with the same flag layout, or each later field is read from the wrong
 * position. The two nested ScheduleTimeResponseModel values are handled inline by that class's own
 * writer and CREATOR.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleItemResponseModel(
        @SerializedName("start_time")
        val startTime: String? = null,

        @SerializedName("before")
        val beforeResponseModel: ScheduleTimeResponseModel? = null,

        @SerializedName("number_of_slots")
        val numberOfSlots: Int? = null,

        @SerializedName("day_off")
        val dayOff: Boolean? = null,

        @SerializedName("cut_off_time")
        val cutOffTime: String? = null,

        @SerializedName("_id")
        val id: String? = null,

        @SerializedName("after")
        val afterResponseModel: ScheduleTimeResponseModel? = null,

        @SerializedName("time_interval")
        val timeInterval: Int? = null,

        @SerializedName("day")
        val day: Int? = null
) : Parcelable {
    /**
     * Reads each field in the order writeToParcel wrote it; a zero flag yields null and skips the
     * value read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { ScheduleTimeResponseModel.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { ScheduleTimeResponseModel.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    ) {
    }

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings take no flag, because writeString and readString carry null themselves.
        parcel.writeString(startTime)
        parcel.writeInt(beforeResponseModel?.let { 1 } ?: 0)
        beforeResponseModel?.writeToParcel(parcel, flags)
        // The argument is evaluated first, so the let block writes flag 1 before the outer
        // writeInt writes the value: 5 gives 1, 5 and null gives a single 0.
        parcel.writeInt(numberOfSlots?.let { parcel.writeInt(1); it } ?: 0)
        // false becomes 1, 0 and true becomes 1, 1; the reader restores the Boolean with != 0.
        parcel.writeInt(dayOff?.let { parcel.writeInt(1); if (it) 1 else 0 } ?: 0)
        parcel.writeString(cutOffTime)
        parcel.writeString(id)
        parcel.writeInt(afterResponseModel?.let { 1 } ?: 0)
        afterResponseModel?.writeToParcel(parcel, flags)
        parcel.writeInt(timeInterval?.let { parcel.writeInt(1); it } ?: 0)
        parcel.writeInt(day?.let { parcel.writeInt(1); it } ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleItemResponseModel> {
        override fun createFromParcel(parcel: Parcel): ScheduleItemResponseModel {
            return ScheduleItemResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleItemResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
