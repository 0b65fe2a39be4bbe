/*
 * Holds an hours and days pair parsed by Gson, and parcels it with a presence flag before each
 * present Int. It is also written and read inline inside ScheduleItemResponseModel's parcel, so
 * its writer and reader must change together.
 */
package com.garnolio.fenrilin.network.response.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleTimeResponseModel(
        @SerializedName("hours")
        val hours: Int? = null,

        @SerializedName("days")
        val days: Int? = null
) : Parcelable {
    /**
     * Reads hours and then days, matching the write order; a zero flag gives null without reading
     * a value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // hours = 3 writes 1, 3, while null writes only 0.
        parcel.writeInt(hours?.let { parcel.writeInt(1); it } ?: 0)
        parcel.writeInt(days?.let { parcel.writeInt(1); it } ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduleTimeResponseModel> {
        override fun createFromParcel(parcel: Parcel): ScheduleTimeResponseModel {
            return ScheduleTimeResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleTimeResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
